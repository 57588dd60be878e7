/*
 * Turns a pushed live-news JSON string, delivered as the "onUDP_push" extra of a broadcast, into a
 * system notification. onReceive parses the text into a FreshNew and packs that one item into the
 * list extras NewsDetailViewFA reads. It wraps them in a PendingIntent, then posts a notification
 * whose sound, and whether it appears at all, depend on NotifySettings.
 */
package com.fx678.finace.m1005.model;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.data.FreshNew;
import com.fx678.finace.m1010.ui.NewsDetailViewFA;
import com.fx678.finace.util.JsonParser;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;

public class M1005LiveR extends BroadcastReceiver {
	@SuppressLint("ServiceCast")
	@Override
	public void onReceive(final Context context, Intent intent) {
		final String jsonData = intent.getStringExtra("onUDP_push");
		if (jsonData == null) {
			return;
		}
		 FreshNew freshNew=null;	
		 // Cheap guard: the trimmed text only has to contain a '{' and a '}' somewhere; any parser
		 // exception is swallowed, so malformed input leaves freshNew null and the method returns
		 // without doing anything.
		 if (jsonData.trim().indexOf("{")>=0 && jsonData.trim().indexOf("}")>=0) {
				JsonParser jsonParser = new JsonParser();
				try {
					freshNew = jsonParser.parseNews(jsonData.trim());
				} catch (Exception e) {

				}
		}
		
		if (freshNew == null) {
			return;
		}
		// The detail screen takes parallel lists, and each holds exactly one entry here, so
		// position "0" points at this item and its image slot is an empty string.
		ArrayList<String> newsData_ids=new ArrayList<String>();
		newsData_ids.add(freshNew.getNewsid());
		ArrayList<String> newsData_titles=new ArrayList<String>();
		newsData_titles.add(freshNew.getNewstitle());
		ArrayList<String> newsData_times=new ArrayList<String>();
		newsData_times.add(freshNew.getPublishtime());
		ArrayList<String> newsData_images=new ArrayList<String>();
		newsData_images.add("");
		ArrayList<String> newsData_columns=new ArrayList<String>();
		newsData_columns.add("NEWS_KUAI_XUN");
		String news_column="NEWS_KUAI_XUN";
		String position="0";
		
		Intent newsDetailIntent = new Intent(context, NewsDetailViewFA.class);
		newsDetailIntent.putStringArrayListExtra("newsData_ids", newsData_ids);
		newsDetailIntent.putStringArrayListExtra("newsData_titles", newsData_titles);
		newsDetailIntent.putStringArrayListExtra("newsData_times", newsData_times);
		newsDetailIntent.putStringArrayListExtra("newsData_images", newsData_images);
		newsDetailIntent.putStringArrayListExtra("newsData_columns", newsData_columns);
		
		// 栏目ID
		newsDetailIntent.putExtra("news_column", news_column);
		// 新闻位置
		newsDetailIntent.putExtra("news_position", position);
		// With CLEAR_TOP and SINGLE_TOP, a detail activity already on top is reused instead of a
		// second copy being stacked.
		newsDetailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The same fixed number serves as the request code here and as the notification id below,
		// so each new push replaces the previous notification, and FLAG_UPDATE_CURRENT swaps in
		// the new extras.
		PendingIntent newsDetailPendingIntent = PendingIntent.getActivity(context,
				131618, newsDetailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		
		NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ht_default_notify)
				.setTicker(freshNew.getNewstitle())
				.setContentTitle(context.getResources().getString(R.string.app_name)+"-快讯直播")
				.setContentText(freshNew.getNewstitle())
				.setContentIntent(newsDetailPendingIntent)
				.setAutoCancel(true)
				.setLights(Color.BLUE, 300, 2000)
		        .setStyle(new NotificationCompat.BigTextStyle()
	                .bigText(freshNew.getNewstitle())).setAutoCancel(true);
		String notifiSound = NotifySettings.getNotifySound(context);
		// A custom sound is attached only when a non-empty sound URI is stored and sound is
		// switched on; otherwise setSound is never called.
		if(!"".equals(notifiSound)&&NotifySettings.isSoundEnabled(context)){
			notificationCompat.setSound(Uri.parse(notifiSound));
		}
		// Do-not-disturb suppresses posting entirely; only outside it does isNotifyEnabled decide
		// whether the built notification is shown.
		if (NotifySettings.isDoNotDisturb(context)) {
		} else {
			if(NotifySettings.isNotifyEnabled(context)){
				NotificationManagerCompat.from(context).notify(131618, notificationCompat.build());
			}
		}

	}
}
