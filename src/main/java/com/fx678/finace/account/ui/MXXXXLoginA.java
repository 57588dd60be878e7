/*
 * Runs the account screen. The click handler turns every view other than back into a background
 * account request, carrying the trimmed mobile, password and verify code fields plus an adjusted
 * Unix time as four string parameters. The task picks the UserApi call from the clicked view id.
 * On the UI thread it then shows a network error or the server message, or it saves the returned
 * user to NotifySettings and closes the screen.
 */
package com.fx678.finace.account.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.fx678.finace.account.model.LoginData;
import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.user.UserApi;
import com.fx678.finace.util.TimeUtils;
import com.yuanyoudashi.finace.R;

/**
 * 账户登录: 手机号和密码登录, 用短信验证码注册, 用短信验证码找回密码.
 */
public class MXXXXLoginA extends Activity {

    private EditText mobileEdit, passwordEdit, codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_login);
        mobileEdit = (EditText) findViewById(R.id.mobile);
        passwordEdit = (EditText) findViewById(R.id.password);
        codeEdit = (EditText) findViewById(R.id.verify_code);
    }

    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else {
            // The parameter order is fixed: p[0] is mobile, p[1] password, p[2] code and p[3]
            // time, and doInBackground reads them by these indices. executeOnExecutor lets the
            // request run on the thread pool instead of queuing behind other tasks.
            new AccountTask(v.getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    text(mobileEdit), text(passwordEdit), text(codeEdit), TimeUtils.getAdjustedUnixTime(this));
        }
    }

    /**
     * 向账户服务器发一个请求; 返回了用户的请求 (登录, 找回密码) 成功后保存该用户并关闭本界面.
     */
    private class AccountTask extends AsyncTask<String, Void, LoginData> {
        private final int action;

        AccountTask(int action) {
            this.action = action;
        }

        @Override
        protected LoginData doInBackground(String... p) {
            UserApi api = new UserApi();
            // Any view id other than the four listed falls to default, which calls findPassword
            // with mobile, code and time.
            switch (action) {
                case R.id.login:
                    return api.login(p[0], p[1], p[3]);
                case R.id.register_code:
                    return api.requestMobileVerify(p[0], p[3]);
                case R.id.register:
                    return api.createMobileUser(p[0], p[1], p[2], p[3]);
                case R.id.forget_code:
                    return api.findPasswordVerify(p[0], p[3]);
                default:
                    return api.findPassword(p[0], p[2], p[3]);
            }
        }

        @Override
        protected void onPostExecute(LoginData result) {
            // A null code is reported as a poor network. Code "0" means success, and any other
            // code shows the server's message.
            if (result.getCode() == null) {
                Toast.makeText(MXXXXLoginA.this, "（●—●）您的网络环境比较差...", Toast.LENGTH_SHORT).show();
            } else if (!"0".equals(result.getCode())) {
                Toast.makeText(MXXXXLoginA.this, result.getMsg(), Toast.LENGTH_SHORT).show();
            } else if (result.getUser() != null) {
                NotifySettings.saveUser(MXXXXLoginA.this, result.getUser().getUserId(), result.getUser().getToken());
                Toast.makeText(MXXXXLoginA.this, "登录成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(MXXXXLoginA.this, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
