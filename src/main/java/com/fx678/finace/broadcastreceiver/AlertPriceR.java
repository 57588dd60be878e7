/*
 * Handles a fired price alert delivered as a broadcast: it reads the alert type, the quote figures
 * and the serialized AlertPrice and PriceData from the extras. The triggered threshold is cleared
 * and written back through AlertPriceDao. A notification is posted whose actions open the quote
 * screen or the message box, and the same title and text are saved through AlertMsgDao as a
 * history row. Last, AlertPriceS is stopped and started again.
 */
package com.fx678.finace.broadcastreceiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.fx678.finace.activitys.MessageBoxFA;
import com.fx678.finace.activitys.PriceFA;
import com.fx678.finace.data.AlertMsg;
import com.fx678.finace.data.AlertPrice;
import com.fx678.finace.data.Const;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.db.AlertMsgDao;
import com.fx678.finace.db.AlertPriceDao;
import com.fx678.finace.services.AlertPriceS;
import com.yuanyoudashi.finace.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AlertPriceR extends BroadcastReceiver {
	private AlertPriceDao alertPriceDao;
	private AlertMsgDao alertMsgDao;
	
	/**
	 * Indexed by the alerttype extra, so only 0, 1 and 2 are valid; any other type throws while
	 * the message is built.
	 */
	private String[] alertTypeLabels = { "高于", "低于", "达到" };
	
	// 重启AlertPriceService
	private void restartAlertService(Context context) {
		// Stopping first destroys a running instance, so the start creates a new one instead of
		// only delivering another start command to the old one.
		Intent intentserver = new Intent(context, AlertPriceS.class);
		context.stopService(intentserver);
		context.startService(intentserver);
	}
	
	// 将秒级时间戳转换为字符串(东八区)
	public String formatTimestamp(String timeStr) {
		// Appending "000" turns seconds into milliseconds, e.g. "60" becomes 60000; null or
		// non-numeric input fails to parse and an empty string is returned.
		String tim = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm:ss");
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			long time = Long.valueOf(timeStr + "000");
			tim = dateFormat.format(new Date(time));
		} catch (Exception e) {
		}
		return tim;
	}

	/**
	 * Each DAO constructor below already opens its database. chang100 must parse as a double and
	 * both serialized extras must be present, or the code throws before anything is stored or
	 * shown.
	 */
	@SuppressLint("ServiceCast")
	@Override
	public void onReceive(Context context, Intent intent) {
		
		alertPriceDao = new AlertPriceDao(context);
		alertMsgDao = new AlertMsgDao(context);
		
		int type											= intent.getIntExtra("alerttype", 0);// 0为高于，1为低于，2为涨跌幅
		String last									 		= intent.getStringExtra("last");
		String chang100 									= intent.getStringExtra("chang100");
		String alertprice									= intent.getStringExtra("alertprice");
		String tim											= intent.getStringExtra("time");
		
		AlertPrice alertPrice 								= (AlertPrice) intent.getSerializableExtra("alertPrice");
		PriceData priceData 								= (PriceData) intent.getSerializableExtra("priceData");
		String time 										= formatTimestamp(tim);
		
		// The same text is used as ticker, body, expanded text and stored message.
		String msg = "涨跌幅" + Const.df2.format(Double.parseDouble(chang100)) + "%" + "," + alertTypeLabels[type] + "设置的" + alertprice + ",时间:"+ time;
		
		String title 	= "[" + alertPrice.getName() + "]"+ ",最新" + last;
		
		// Clearing only the triggered threshold to "0" with its state false makes that alert fire
		// once and leaves the other two untouched.
		if (type == 0) {// 高于
			alertPrice.setAlertabove("0");
			alertPrice.setAlertabove_state(false);
		}
		else if (type == 1) { // 低于
			alertPrice.setAlertbelow("0");
			alertPrice.setAlertbelow_state(false);
		}
		else if (type == 2) { // 涨跌幅
			alertPrice.setAlertchange100("0");
			alertPrice.setAlertchange100_state(false);
		}
		alertPriceDao.open();
		// Matched by the unique code, so exactly this instrument's stored alert is overwritten.
		alertPriceDao.update(alertPrice.getCode(), alertPrice);
		alertPriceDao.close();
		
		// 点击通知跳转到行情页
		Intent notificationIntent = new Intent(context, PriceFA.class);
		notificationIntent.putExtra("code", alertPrice.getCode());
		notificationIntent.putExtra("name", alertPrice.getName());
		notificationIntent.putExtra("selected", alertPrice.getKey());
		notificationIntent.putExtra("ex", alertPrice.getKey());
		notificationIntent.putExtra("decimal", alertPrice.getDf());
		notificationIntent.putExtra("come4", "notification");
		notificationIntent.putExtra("lastclose", priceData.getPrice_lastclose());
		notificationIntent.putExtra("p_start", priceData.getP_start());
		notificationIntent.putExtra("p_middle", priceData.getP_middle());
		notificationIntent.putExtra("p_end", priceData.getP_end());
		notificationIntent.putExtra("p_draw", priceData.getP_draw());
		notificationIntent.putExtra("last", priceData.getPrice_last());
		notificationIntent.putExtra("open", priceData.getPrice_open());
		notificationIntent.putExtra("high", priceData.getPrice_high());
		notificationIntent.putExtra("low", priceData.getPrice_low());
		notificationIntent.putExtra("updown", priceData.getPrice_updown());
		notificationIntent.putExtra("updownrate", priceData.getPrice_updownrate());
		notificationIntent.putExtra("time", priceData.getPrice_quotetime());
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a tap
		// shows this alert's figures; the message box intent names another activity, so sharing
		// request code 0 does not merge the two.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// 跳转到消息盒子
		Intent messageBIntent = new Intent(context, MessageBoxFA.class);
		messageBIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent messageBoxIntent = PendingIntent.getActivity(context, 0, messageBIntent, 0);

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(context)
					.setSmallIcon(R.drawable.ht_default_notify)
					.setTicker(msg)
					.setContentTitle(title)
					.setContentText(msg)
					.setContentIntent(contentIntent)
					.setAutoCancel(true)
					.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
					.addAction(R.drawable.ic_notify_hangqing, context.getString(R.string.home_btn_14), contentIntent)
					.addAction(R.drawable.homeimg_13, context.getString(R.string.home_btn_13), messageBoxIntent)
					.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
					.setAutoCancel(true);
		
		Notification notification = mBuilder.build();
		// Set on the built Notification; without FLAG_SHOW_LIGHTS the colour and the 300 ms on,
		// 1000 ms off timing are ignored.
		notification.ledARGB = Color.BLUE;
		notification.ledOnMS = 300;
		notification.ledOffMS = 1000;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
		// A fixed id makes each new alert replace the previous one on screen, while every alert
		// still gets its own history row.
		notificationManager.notify(131617, notification);
		
		alertMsgDao.open();
		AlertMsg alertMsg = new AlertMsg();
		alertMsg.setTitle(title);
		alertMsg.setMsg(msg);
		alertMsg.setTime(time);
		alertMsg.setAlerttype(""+type);
		alertMsgDao.insert(alertMsg);
		alertMsgDao.close();
		
		restartAlertService(context);
	}

}
