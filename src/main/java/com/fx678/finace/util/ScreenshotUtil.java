/*
 * Renders a ScrollView's full content into a bitmap, writes bitmaps as JPEG files, and resolves
 * the public Pictures directory for saving them.
 */
package com.fx678.finace.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtil {
	private static String screenshotLabel = "Listview and ScrollView item 截图:";

	/**
	 * 截取scrollview的屏幕
	 **/
	public static Bitmap captureScrollView(ScrollView scrollView) {
		int h = 0;
		Bitmap bitmap = null;
		// 获取scrollview实际高度
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			h += scrollView.getChildAt(i).getHeight();
		}
		// 创建对应大小的bitmap
		bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
		final Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);
		return bitmap;
	}

	/**
	 * 将图片存储到SD卡
	 **/
	public static void saveBitmap(Bitmap bm, String Name_IMG_Path) {
		File file = new File(Name_IMG_Path);
		// An existing file at the path is left untouched and nothing is written.
		if (file.exists()) {

		} else {
			try {
				FileOutputStream fos = new FileOutputStream(Name_IMG_Path);
				if (null != fos) {
					// Written as JPEG at quality 50 of 100.
					bm.compress(Bitmap.CompressFormat.JPEG, 50, fos);
					fos.flush();
					fos.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();

			}

		}
	}

	public String getPicturesPath(Context con) {
		File file = null;
		String stateString = android.os.Environment.getExternalStorageState();
		if (stateString.equals(android.os.Environment.MEDIA_MOUNTED)) {
			file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		}
		// The directory is created whether or not storage is mounted.
		File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString());

		if (!myDir.exists()) {
			myDir.mkdirs();
		}

		String imageName = "";
		// Returns "" and shows a toast when external storage is not mounted.
		if (file == null) {
			Toast.makeText(con, "没有查找到SD卡", Toast.LENGTH_SHORT).show();
		} else {
			imageName = file.toString();
		}
		return imageName;
	}

}
