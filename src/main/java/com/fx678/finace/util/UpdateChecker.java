/*
 * checkForUpdate keeps the context and flag for handleUpgradeResult. A "1:" reply offers a
 * download dialog. Otherwise a toast appears only when reportLatest is set: "0:" reports up to
 * date, and anything else, null included, reports failure.
 */
package com.fx678.finace.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 检查更新: 服务器回复 "1:" 加下载地址表示有新版本, "0:" 表示已是最新版本.
 */
public class UpdateChecker {

	Context context;
	private boolean reportLatest;

	/**
	 * @param reportLatest also say so when this is already the newest version
	 */
	public void checkForUpdate(Context context, boolean reportLatest) {
		this.context = context;
		this.reportLatest = reportLatest;
		// The context is stored before the task starts, because handleUpgradeResult builds its
		// dialog and toasts from it.
		new UpgradeCheckTask(this).execute();
	}

	void handleUpgradeResult(String result) {
		if (result != null && result.startsWith("1:")) {
			new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("是否下载新版本？")
					.setPositiveButton("立即更新", new OpenUrlDialogListener(this, new Intent(Intent.ACTION_VIEW), result))
					.setNegativeButton("以后再说", new DismissDialogListener(this)).show();
		} else if (reportLatest) {
			Toast.makeText(context, result != null && result.startsWith("0:") ? "已是最新版本" : "无法检查更新,请稍候重试",
					Toast.LENGTH_SHORT).show();
		}
	}
}
