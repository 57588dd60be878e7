/*
 * Closes the error dialog only. The owning M2005MainA keeps its state, and nothing is retried.
 */
package com.fx678.finace.m2005.ui;

import android.content.DialogInterface;

/**
 * 错误提示的确认按钮
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

	final M2005MainA owner;

	ConfirmClickListener(M2005MainA owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
