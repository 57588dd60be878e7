/*
 * Shows the answer-questions layout in a window without a title bar, and closes itself when the
 * back button is tapped.
 */
package com.fx678.finace.m2003.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.yuanyoudashi.finace.R;

public class AnswerQuestionsActivity extends Activity {
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The window feature has to be requested before any content is set, which is why it comes
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m2003_answer_questions);		
	}

	public void onClick(final View v) {
		switch (v.getId()) {
			// Only the back button id reacts; clicks from any other view fall through and are
			// ignored.
			case R.id.backbtn:
				this.finish();
				break;
			default:
		}
	}
	
}
