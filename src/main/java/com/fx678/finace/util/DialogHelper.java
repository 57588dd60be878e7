/*
 * Shows a cancelable, indeterminate spinner ProgressDialog with a message, and dismisses one while
 * ignoring a null dialog or any exception that dismiss throws.
 */
package com.fx678.finace.util;

import android.app.ProgressDialog;

public class DialogHelper {
	/**
	 * 关闭对话框
	 *
	 * @param pd
	 */
	public void dismissDialog(ProgressDialog pd) {
		if (pd != null) {
			try {
				pd.dismiss();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 显示状态提示框
	 *
	 * @param pd
	 * @param strInfo
	 */
	public void showDialog(ProgressDialog pd, String strInfo) {
		pd.setIndeterminate(true);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setCancelable(true);
		pd.setMessage(strInfo);
		pd.show();
	}
}
