/*
 * Lets the user tick up to three checkboxes and joins the ticked ones into a colon-terminated
 * string. It shows that string and its item count as toasts, then opens AnswerQuestionsActivity.
 * Both the test and exercise buttons run this same path.
 */
package com.fx678.finace.m2003.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import com.yuanyoudashi.finace.R;

public class SelectViewActivity extends Activity {
	/**
	 * Set in onCreate, so submitSelection can only run after the layout is inflated.
	 */
	CheckBox whBox, gjsBox, gpBox;
	String selection = "";
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m2003_selectview);
		// 获取复选框的引用
		whBox = (CheckBox)findViewById(R.id.m2003_chkb_wh);
		gjsBox = (CheckBox)findViewById(R.id.m2003_chkb_gjs);
		gpBox = (CheckBox)findViewById(R.id.m2003_chkb_gp);
	}
	
	private void submitSelection() {
		// Reset on each submit so that earlier choices never carry over.
		selection = "";
		// Tokens are appended in the fixed order wh, gjs, gp, each followed by ':'; ticking the
		// first and third gives "wh:gp:".
		if (whBox.isChecked())
			selection += "wh:";
		if (gjsBox.isChecked())
			selection += "gjs:";
		if (gpBox.isChecked())
			selection += "gp:";
		
    	android.widget.Toast.makeText(this, selection, 2000).show();
    	// split drops trailing empty strings, so "wh:gp:" counts 2. With nothing ticked, the empty
    	// string still splits into one element and shows 1.
    	android.widget.Toast.makeText(this, String.valueOf(selection.split(":").length), 2000).show();
    	
    	startActivity(new Intent(this, AnswerQuestionsActivity.class));
	}

	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.m2003_btn_test:
				submitSelection();
				break;
			case R.id.m2003_btn_exercise:
				submitSelection();
				break;							
			default:
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this); /** 友盟统计 **/
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this); /** 友盟统计 **/
	}
}
