/*
 * Closes the error dialog and leaves the position fragment as it is, with no retry.
 */
package com.fx678.finace.m2005.ui;

import android.content.DialogInterface;

/**
 * 错误提示的确认按钮
 */
class ErrorDialogClickListener implements DialogInterface.OnClickListener {

	final PositionFragment owner;

	ErrorDialogClickListener(PositionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
