/*
 * Runs a sticky background service that receives live-news messages through LiveNewsService and
 * re-broadcasts the ones that pass the user's filters. onCreate registers the service as the
 * MessageCallback, and onMessage hands each trimmed JSON string to broadcastIfImportant. That
 * method parses the string, applies importance-level and quiet-hour checks from NotifySettings,
 * and sends a package-scoped broadcast carrying the raw text.
 */
package com.fx678.finace.m1005.model;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.Time;

import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.callback.MessageCallback;
import com.fx678.finace.data.FreshNew;
import com.fx678.finace.quote.LiveNewsService;
import com.fx678.finace.util.JsonParser;
import com.fx678.finace.util.LiveNewsSocket;

/**
 * 接收udp广播
 */
public class M1005LiveS extends Service implements MessageCallback {

	private MessageCallback listener;
	private LiveNewsService altQuoteService;
	
	/**
	 * Levels 1, 2 and 3 each have their own toggle, and any other level passes the level check;
	 * text that fails to parse is never broadcast.
	 */
	private void broadcastIfImportant(String jsonData) {
		Intent  intent = new Intent(); 
		intent.setAction("com.yuanyoudashi.finace.broadcastreceiver.liveudp");
		// setPackage keeps the broadcast inside this app, and the extra key matches the one
		// M1005LiveR reads.
		intent.setPackage(getPackageName());
		intent.putExtra("onUDP_push", jsonData); 
		FreshNew freshNew=null;
		if (jsonData.trim().indexOf("{")>=0 && jsonData.trim().indexOf("}")>=0) {
			JsonParser jsonParser = new JsonParser();
			try {
				freshNew = jsonParser.parseNews(jsonData.trim());
			} catch (Exception e) {

			}
		}
		if (freshNew!=null) {
			int level = freshNew.getImportantlevel();
			boolean bRet = true;
			if(level==1){
				if(!NotifySettings.isLevel1Enabled(getApplicationContext())){
					bRet = false;
				}
			}else if(level==2){
				if(!NotifySettings.isLevel2Enabled(getApplicationContext())){
					bRet = false;
					
				}
			}else if(level==3){
				if(!NotifySettings.isLevel3Enabled(getApplicationContext())){
					bRet = false;
				}
			}
			if(bRet){//当可发地通知的情况下
				if(NotifySettings.isQuietHoursEnabled(getApplicationContext())){
					Time time = new Time();
					time.setToNow();
					int hour = time.hour;
					// Quiet hours cover 22:00 to 07:59: at hour 21 the broadcast still goes out,
					// at hours 22 and 7 the method returns early, and at hour 8 it broadcasts
					// again.
					if (hour>21||hour<8) {
						return ;
					}
				}
				this.sendBroadcast(intent);}
		}
	}
	
	@Override
	public void onMessage(String jsonData) {
		broadcastIfImportant(jsonData.trim());
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		listener = this;
		
		altQuoteService = new LiveNewsService(null, listener, null,null);
		// The socket init runs before resume, and onDestroy stops this same service instance.
		LiveNewsSocket.init();
		altQuoteService.resume();
	}

	@Override
	public void onDestroy() {
		altQuoteService.stop();
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
        // START_STICKY makes the system recreate the service after it is killed, which runs
        // onCreate again and restarts the listener.
        return START_STICKY;   
	}

}
