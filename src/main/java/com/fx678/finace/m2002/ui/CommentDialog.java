/*
 * A themed Dialog whose content is the m2002_dialog_comment layout, set in onCreate, so its child
 * views can be looked up only once the dialog has been created or shown.
 */
package com.fx678.finace.m2002.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.yuanyoudashi.finace.R;

public class CommentDialog extends Dialog {
	Context context;
	
	public CommentDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m2002_dialog_comment);
	}
}
