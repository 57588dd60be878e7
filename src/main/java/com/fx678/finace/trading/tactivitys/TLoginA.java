/*
 * Login screen for a simulated trading account. The exchange list is built from TradingPrefs, and
 * the saved name, password and the two check box states come from tlogin_config. Login, register
 * and password recovery each run in their own task. handleLoginResult takes a login reply: on
 * success it saves the chosen options and opens TMainA with username, token and market code, then
 * finishes. handleSavedAccount fills in an account returned by register or recovery.
 */
package com.fx678.finace.trading.tactivitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.fx678.finace.trading.common.ErrorMessages;
import com.fx678.finace.trading.common.UiHelper;
import com.fx678.finace.trading.model.TradingPrefs;
import com.yuanyoudashi.finace.R;

import org.json.JSONObject;

/**
 * 模拟交易登录: 选择交易所, 输入交易账号和密码; 也可用已登录的用户注册交易账号或找回密码.
 * 记住账号与自动登录保存在 tlogin_config.
 */
public class TLoginA extends Activity {

	/**
	 * After a successful login, usernameFlag is saved as keepname and passwordFlag as autologin;
	 * each also decides whether the name or the password is kept.
	 */
	boolean passwordFlag, usernameFlag, realSimuFlag;
	CheckBox keepNameCheckBox;
	String marketCode, username, password;
	/**
	 * Parallel to the spinner entries: spinner position i selects marketCodes[i].
	 */
	String[] marketCodes;
	final UiHelper loginHelper = new UiHelper();
	private EditText usernameEdit, passwordEdit;
	private SharedPreferences config;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_login);
		config = getSharedPreferences("tlogin_config", Context.MODE_MULTI_PROCESS);

		int count = TradingPrefs.getServerNumber(this);
		marketCodes = new String[count];
		String[] names = new String[count];
		for (int i = 0; i < count; i++) {
			marketCodes[i] = TradingPrefs.getSimuExcode(this, i);
			names[i] = TradingPrefs.getSimuName(this, i);
		}
		Spinner market = (Spinner) findViewById(R.id.market_sp);
		market.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		// The saved position is clamped to the last entry, e.g. position 5 with 3 exchanges gives
		// 2; with no exchanges it gives 0.
		market.setSelection(Math.min(TradingPrefs.getMarketCodePosition(this), Math.max(count - 1, 0)));
		market.setOnItemSelectedListener(new LoginSpinnerListener(this));
		// With no exchanges, marketCode stays null.
		if (count > 0) {
			marketCode = marketCodes[market.getSelectedItemPosition()];
		}
		((RadioGroup) findViewById(R.id.mode_rg)).setOnCheckedChangeListener(new LoginModeListener(this));

		usernameEdit = (EditText) findViewById(R.id.username_et);
		passwordEdit = (EditText) findViewById(R.id.password_et);
		keepNameCheckBox = (CheckBox) findViewById(R.id.keepname_cb);
		keepNameCheckBox.setOnCheckedChangeListener(new LoginCheckListener(this));
		CheckBox autoLogin = (CheckBox) findViewById(R.id.autologin_cb);
		autoLogin.setOnCheckedChangeListener(new LoginAutoLoginListener(this));
		// Restored after the listeners are attached, so setChecked reports each change to them.
		keepNameCheckBox.setChecked(config.getBoolean("keepname", false));
		autoLogin.setChecked(config.getBoolean("autologin", false));
		usernameEdit.setText(config.getString("name", ""));
		passwordEdit.setText(config.getString("password", ""));
		// Auto login runs only when passwordFlag is true after the restore and a saved name is
		// present.
		if (passwordFlag && !"".equals(usernameEdit.getText().toString())) {
			login();
		}
	}

	private void login() {
		// Trimmed values are both sent and, on success, saved.
		username = usernameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		new LoginVerifyTask(this).execute();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			login();
			break;
		case R.id.register_btn:
			new RegisterTask(this).execute();
			break;
		case R.id.findpwd_btn:
			new RecoverPasswordTask(this).execute();
			break;
		// Any other clicked view closes the screen.
		default:
			finish();
			break;
		}
	}

	/**
	 * The trading server answers a login with the session token, or with an error code.
	 */
	void handleLoginResult(String result) {
		// A null or empty reply means the server could not be reached.
		if (result == null || "".equals(result)) {
			Toast.makeText(this, "无法连接交易服务器,请检查网络连接", Toast.LENGTH_SHORT).show();
		} else if (result.startsWith("-")) {
			Toast.makeText(this, new ErrorMessages().translate(result), Toast.LENGTH_SHORT).show();
		} else {
			// An empty string is written when a value is not to be kept, so an earlier saved name
			// or password is cleared; commit writes before the screen is left.
			config.edit().putBoolean("keepname", usernameFlag).putBoolean("autologin", passwordFlag)
					.putString("name", usernameFlag ? username : "").putString("password", passwordFlag ? password : "")
					.commit();
			// The whole reply is passed on as the session token.
			startActivity(new Intent(this, TMainA.class).putExtra("username", username).putExtra("token", result)
					.putExtra("marketcode", marketCode));
			finish();
		}
	}

	/**
	 * Register and find-password answer {code, msg, account, password}: the simulated trading
	 * account of the logged-in user, which is filled in for the login.
	 */
	void handleSavedAccount(String result) {
		try {
			JSONObject reply = new JSONObject(result);
			// The fields are filled only on code 0; msg is shown either way.
			if (reply.getInt("code") == 0) {
				usernameEdit.setText(reply.getString("account"));
				passwordEdit.setText(reply.getString("password"));
			}
			Toast.makeText(this, reply.getString("msg"), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(this, "无法连接服务器,请检查网络连接", Toast.LENGTH_SHORT).show();
		}
	}
}
