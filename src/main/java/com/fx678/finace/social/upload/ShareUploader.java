/*
 * Runs a two-step share on its own thread. It uploads the image file, creates a share for the
 * uploaded file path, and reports a single result to the handler whatever happens. Both requests
 * use the same time value and key, built from the stored user token. The result is the share URL
 * only when both steps return code "0".
 */
package com.fx678.finace.social.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.share.model.ShareUrlResponse;
import com.fx678.finace.share.model.UploadResponse;
import com.fx678.finace.share.net.ShareContentBuilder;
import com.fx678.finace.util.Md5Util;
import com.fx678.finace.util.TimeUtils;

/**
 * 上传分享图片并创建分享, 完成后向handler发送888, obj为分享链接(创建失败时为图片路径).
 */
public class ShareUploader implements Runnable {

	private final Context context;
	private final Handler handler;
	private final String fileKind;
	private final String fileCode;
	private final String text;
	private final String path;

	public ShareUploader(Context context, Handler handler, String fileKind, String fileCode, String text,
			String path) {
		this.context = context;
		this.handler = handler;
		this.fileKind = fileKind;
		this.fileCode = fileCode;
		this.text = text;
		this.path = path;
	}

	public void upload() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		ShareContentBuilder builder = new ShareContentBuilder();
		String userId = NotifySettings.getUserId(context);
		String token = NotifySettings.getToken(context);
		String time = TimeUtils.getAdjustedUnixTime(context);
		// The key combines the token with the last six characters of time, and both requests
		// receive that same time and key pair.
		String key = Md5Util.md5(token + TimeUtils.lastSixChars(time) + "SOCIETY_KEY_PLACEHOLDER");
		// share starts as the local path, so a failed upload or a failed share creation leaves the
		// path as the result.
		String share = path;
		UploadResponse uploaded = builder.parseUploadResult(builder.uploadFile(time, userId, fileKind, fileCode, key, path));
		if ("0".equals(uploaded.getCode())) {
			ShareUrlResponse created = builder.parseShareResult(builder.createGkline(time, userId, text, fileKind,
					fileCode, uploaded.getFilePath(), key, token));
			// The share request is made only after a successful upload, because it needs the
			// uploaded file's server path.
			if ("0".equals(created.getCode()))
				share = created.getShareUrl();
		}
		// The message is delivered on the handler's thread, not on this worker thread, so the
		// receiver can touch views.
		handler.sendMessage(Message.obtain(handler, 888, share));
	}
}
