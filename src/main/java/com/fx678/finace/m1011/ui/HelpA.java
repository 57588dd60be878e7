/*
 * Runs the help screen, whose taps reach three contact routes by view id. One shows a confirm
 * dialog before dialing the support number, one opens a mail composer chooser with a fixed
 * recipient, copy and subject, and one opens the suggestion screen. The dialog buttons are this
 * package's listener classes, which either call back into dialPhone or close the dialog. Lifecycle
 * callbacks report to the two analytics libraries in matching pairs.
 */
package com.fx678.finace.m1011.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fx678.finace.util.AnalyticsHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

public class HelpA extends ActionBarActivity {

    @InjectView(R.id.my_awesome_toolbar)
    Toolbar toolbar;

    /**
     * The same number is shown in the call dialog and used in the tel: URI, so both always match.
     */
    private String supportPhone = "021-00000000";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    private void showCallDialog() {
        // The later setCancelable(true) replaces the earlier false, so the back key can still
        // close the dialog.
        new AlertDialog.Builder(this).setMessage(
                "\n      确定拨打技术支持电话：\n      \n      " + supportPhone + " 吗？\n").setCancelable(false)
                .setPositiveButton("好", new CallClickListener(this))
                .setNegativeButton("取消", new CancelClickListener(this))
                .setCancelable(true).create().show();

    }

    /**
     * Package-private so CallClickListener can call it. ACTION_DIAL only fills in the dialer, and
     * a device with no dialer throws, which becomes a toast.
     */
    final void dialPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + supportPhone));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "(｡•ˇ‸ˇ•｡) 您的设备貌似不能打电话...", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendEmail() {

        try {
            Uri uri = Uri.parse("mailto:feedback@support.example");
            String[] styCC = {"copy@support.example"};
            Intent e_intent = new Intent(Intent.ACTION_SENDTO, uri);
            e_intent.putExtra(Intent.EXTRA_CC, styCC);
            e_intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " 意见反馈(Android客户端V1.0.1)");
            e_intent.putExtra(Intent.EXTRA_TEXT, "意见正文：");
            // Wrapping the intent in a chooser lets the user pick the mail app. If starting it
            // throws, the catch shows a notice with a dismiss button.
            startActivity(Intent.createChooser(e_intent, "请选择邮件类应用"));
        } catch (Exception e) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("无邮件账户，请设置邮件账户来发送电子邮件")
                    .setNegativeButton("确认", new DismissClickListener(this)).show();

            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_phone:
                showCallDialog();
                break;
            case R.id.about_email:
                sendEmail();
                break;
            case R.id.about_suggest:
                // SuggestA is started on top of this screen, which stays in the back stack.
                startActivity(new Intent(this, SuggestA.class));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainviewhelp);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        // This follows the about screen's order: the layout first, then injection, then the
        // toolbar becomes the action bar so home-as-up has a bar to act on.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AnalyticsHelper.init(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handlerValue = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return handlerValue;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Called when the activity is about to become visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    /**
     * Called when the activity is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);

    }
}
