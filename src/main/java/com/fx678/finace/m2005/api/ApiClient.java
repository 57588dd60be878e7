/*
 * Talks to a remote trading-game service over HTTP POST and turns its JSON replies into values.
 * Each request method starts from buildCommonParams, which signs the user's token with a
 * time-based key. It then adds its own form fields, sends them UTF-8 encoded through one shared
 * HttpClient, and returns the trimmed body or "error". The parse helpers swallow bad input and
 * return fixed defaults, and the time helpers work in GMT+8 to derive order expiry times in Unix
 * seconds.
 */
package com.fx678.finace.m2005.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.fx678.finace.m2005.data.BinaryPositionInfo;
import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.util.Md5Util;
import com.fx678.finace.util.TimeUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
	
	/**
	 * Source of the preferences, token, user id and adjusted time used to sign requests.
	 */
	private Context context;
	HttpClient client;
	HttpParams params;
	
	/**
	 * Overwritten by each request method, so it holds only the most recent response.
	 */
	private HttpResponse lastResponse;
	
	public ApiClient(Context ctx) {
		this.context = ctx;
		params = new BasicHttpParams();
		// Both connect and read waits are capped at 30 seconds; a timeout raises an exception that
		// the request methods turn into "error".
		HttpConnectionParams.setConnectionTimeout(params, 30000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		client = new DefaultHttpClient(params);
	}
	
	/**
	 * Returns "" instead of throwing when the key is absent, so callers get a string for every
	 * field.
	 */
	private String getJsonString(JSONObject o, String k) {
		String r = "";
		try {
			r = o.getString(k);
		} catch (JSONException e) {
		}
		return r;
	}
	
	public int parseResultCode(String result) {
		// 1111 is the fallback when the text is not a JSON object or has no integer "code".
		int c = 1111;
		try {
			JSONObject o = new JSONObject(result);
			c = o.getInt("code");
		} catch (Exception e) {
		}
		return c;
	}
	
	public String getUserName() {
		// Multi-process mode makes the file be re-read if another process changed it; "" is
		// returned when no name is stored.
		SharedPreferences prefs = context.getSharedPreferences("tlogin_config", Context.MODE_MULTI_PROCESS);
		return prefs.getString("name", "");
	}
	
	/**
	 * 获取持仓信息
	 */
	public String fetchPositions(int positionState, int lastId) {
		// Stays "error" unless the server answers HTTP 200; any exception, including a timeout,
		// also yields "error".
		String r = "error";
		HttpPost p = new HttpPost("http://data.example/society/game_options/positions_query.php");
		try {
			List<NameValuePair> nameValues = buildCommonParams();
			nameValues.add(new BasicNameValuePair("position_state", String.valueOf(positionState)));
			nameValues.add(new BasicNameValuePair("last_id", String.valueOf(lastId)));
			p.setEntity(new UrlEncodedFormEntity(nameValues, HTTP.UTF_8));
			lastResponse = client.execute(p);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder builder = new StringBuilder();
				// Lines are joined without separators and the result is trimmed, so line breaks in
				// the body are lost.
				BufferedReader in = new BufferedReader(new InputStreamReader(lastResponse.getEntity().getContent()));
				String b = in.readLine();
				while (b != null) {
					builder.append(b);
					b = in.readLine();
				}
				r = builder.toString().trim();
			}
		} catch (Exception e) {
		}
		return r;		
	}
	
	/**
	 * 开仓
	 */
	public String submitOrder(BinaryPositionInfo pos) {
		// Follows the same "error" convention as fetchPositions; the form carries the order fields
		// from pos after the signed common fields.
		String r = "error";
		HttpPost p = new HttpPost("http://data.example/society/game_options/positions_order.php");
		String orderUrl = "http://data.example/society/game_options/positions_order.php" + "?excode=" + pos.getExcode() + "&excode_name=" + pos.getExcodeName() +
				"&code=" + pos.getCode() + "&code_name=" + pos.getCodeName() + "&expiryunixtime=" + pos.getExpiryTime() + 
				"&direction=" + pos.getDirection() + "&price=" + pos.getPrice() + "&potentialpayout=" + pos.getPotentialPayout() + 
				"&investment=" + pos.getInvestment();
		try {
			List<NameValuePair> nameValues = buildCommonParams();
			nameValues.add(new BasicNameValuePair("excode", pos.getExcode()));
			nameValues.add(new BasicNameValuePair("excode_name", pos.getExcodeName()));
			nameValues.add(new BasicNameValuePair("code", pos.getCode()));
			nameValues.add(new BasicNameValuePair("code_name", pos.getCodeName()));
			nameValues.add(new BasicNameValuePair("expiryunixtime", String.valueOf(pos.getExpiryTime())));
			nameValues.add(new BasicNameValuePair("direction", String.valueOf(pos.getDirection())));
			nameValues.add(new BasicNameValuePair("price", pos.getOrderPrice()));
			nameValues.add(new BasicNameValuePair("potentialpayout", pos.getPotentialPayout()));
			nameValues.add(new BasicNameValuePair("investment", pos.getInvestment()));
			p.setEntity(new UrlEncodedFormEntity(nameValues, HTTP.UTF_8));
			lastResponse = client.execute(p);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder builder = new StringBuilder();
				BufferedReader in = new BufferedReader(new InputStreamReader(lastResponse.getEntity().getContent()));
				String b = in.readLine();
				while (b != null) {
					builder.append(b);
					b = in.readLine();
				}
				r = builder.toString().trim();
			}
		} catch (Exception e) {
		}
		return r;
	}
	
	/**
	 * 时间戳转字符串
	 * @param unixTimestamp
	 * @param pattern
	 */
	public String formatTimestamp(String unixTimestamp, String pattern) {
		// The timestamp is in seconds and is multiplied by 1000 for Date; a non-numeric string
		// throws NumberFormatException to the caller.
		Long timestamp = Long.parseLong(unixTimestamp) * 1000L;
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		// Output is always in GMT+8 whatever the device zone; for example, timestamp 0 with
		// "HH:mm" gives "08:00".
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return dateFormat.format(new Date(timestamp));
	}
	
	/**
	 * 获取用户信息（包括余额）
	 */
	public String fetchUserInfo() {
		// Sends only the signed common fields; parseBalance reads user_info from this reply.
		String r = "error";
		HttpPost p = new HttpPost("http://data.example/society/game_options/user_info.php");
		try {
			List<NameValuePair> nameValues = buildCommonParams();
			p.setEntity(new UrlEncodedFormEntity(nameValues, HTTP.UTF_8));
			lastResponse = client.execute(p);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder builder = new StringBuilder();
				BufferedReader in = new BufferedReader(new InputStreamReader(lastResponse.getEntity().getContent()));
				String b = in.readLine();
				while (b != null) {
					builder.append(b);
					b = in.readLine();
				}
				r = builder.toString().trim();
			}
		} catch (Exception e) {
		}
		return r;		
	}
	
	/**
	 * 从用户信息中提取余额
	 * @param infoResult
	 */
	public String parseBalance(String infoResult) {
		// "0" is returned when the reply is not JSON or lacks user_info.balance, so a failed fetch
		// reads as a zero balance.
		String b = "0";
		try {
			JSONObject o = new JSONObject(infoResult);
			JSONObject u = o.getJSONObject("user_info");
			b = u.getString("balance");				
		} catch (Exception e) {
		}
		return b;
	}
	
	/**
	 * 从字符串对象提取时间
	 * @param dateString
	 * @param pattern
	 */
	public Date parseDate(String dateString, String pattern) {
		// Parses in GMT+8 to mirror formatTimestamp; only the leading part that matches the
		// pattern is read, so trailing text such as seconds is ignored.
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		Date date = null;
		try {
			// On a parse failure the stack trace is printed and null is returned.
			date = dateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	public String parseMessage(String result) {
		// Returns "" when the text is not JSON or has no "msg".
		String res = "";
		try {
			JSONObject o = new JSONObject(result);
			res = o.getString("msg");
		} catch (Exception e) {
			
		}
		return res;
	}
	
	
	// 构造重复参数
	public List<NameValuePair> buildCommonParams() {
		// A fresh list is built on each call, so callers can append their own fields without
		// affecting other requests.
		List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
		String uid = NotifySettings.getToken(context);
		String t = TimeUtils.getAdjustedUnixTime(context);
		// The key hashes the token, the last six characters of the adjusted time and a fixed salt;
		// that same t is also sent as "time".
		String spuid = Md5Util.md5(uid + TimeUtils.lastSixChars(t) + "YOUR_API_SALT");
		String logonUserId = NotifySettings.getUserId(context);
		nameValues.add(new BasicNameValuePair("user_id", logonUserId));
		nameValues.add(new BasicNameValuePair("time", t));
		nameValues.add(new BasicNameValuePair("token", uid));
		nameValues.add(new BasicNameValuePair("key", spuid));
		return nameValues;
	}
	
	/**
	 * 构造持仓列表
	 * @param result
	 */
	public List<BinaryPositionInfo> parsePositions(String result) {
		// Returns null, not an empty list, if the reply is not JSON, lacks "positions", or has an
		// entry whose direction or position_state is not an integer. An empty array gives an empty
		// list.
		List<BinaryPositionInfo> poses = null;
		try {
			JSONObject obj = new JSONObject(result);
			String detail = obj.getString("positions");
			// "positions" is read as a string and then parsed again as an array, so it works
			// whether the value arrives as an array or as array text.
			JSONArray jArray = new JSONArray(detail);
			poses = new ArrayList<BinaryPositionInfo>();
			for (int i=0;i<jArray.length();i++) {
				BinaryPositionInfo pos = new BinaryPositionInfo();
				JSONObject jo = jArray.getJSONObject(i);
				pos.setUserId(getJsonString(jo, "user_id"));
				pos.setExcode(getJsonString(jo, "excode"));
				pos.setExcodeName(getJsonString(jo, "excode_name"));
				pos.setCode(getJsonString(jo, "code"));
				pos.setCodeName(getJsonString(jo, "code_name"));
				pos.setOrderPrice(getJsonString(jo, "price"));
				pos.setOrderTime(getJsonString(jo, "unixtime"));
				// Integer.parseInt fails on the "" that getJsonString returns for a missing field,
				// and that failure discards the whole list.
				pos.setDirection(Integer.parseInt(getJsonString(jo, "direction")));
				pos.setPositionId(getJsonString(jo, "position_id"));
				pos.setPositionState(Integer.parseInt(getJsonString(jo, "position_state")));
				pos.setExpiryTime(getJsonString(jo, "expiryunixtime"));
				pos.setExpiryPrice(getJsonString(jo, "expiryprice"));
				pos.setInvestment(getJsonString(jo, "investment"));
				pos.setPotentialPayout(getJsonString(jo, "potentialpayout"));
				
				poses.add(pos);
			}
		} catch (Exception e) {
			poses = null;
		}
		
		return poses;
	}
	
	//计算一刻钟到期时间(当前时间的一刻钟+剩余的秒)
	public long computeQuarterExpiry(String sUnixTimestamp) {
		// Formats the time and parses it again with a minute pattern, which drops the seconds and
		// leaves date at the start of the current minute in GMT+8.
		String sdate = formatTimestamp(sUnixTimestamp, "yyyy-MM-dd HH:mm:ss");//根据时间戳获得时间字符串
		Date date = parseDate(sdate, "yyyy-MM-dd HH:mm");//根据日期字符串得到日期
		int minute = date.getMinutes();
		// Picks the quarter-hour mark at least six minutes ahead. Minute 7 adds 8 to reach :15,
		// minute 12 adds 18 to reach :30, and minute 57 adds 18 to reach :15 of the next hour.
		if (minute < 10)
			minute = 15 - minute;
		else if (minute < 25)
			minute = 30 - minute;
		else if (minute < 40)
			minute = 45 - minute;
		else if (minute < 55)
			minute = 60 - minute;
		else
			minute = 75 - minute;
		// The result is in Unix seconds; for example, 10:07:40 yields the Unix time of 10:15:00.
		return minute * 60 + date.getTime()/1000;
	}
	
	/**
	 * 计算小时过期时间
	 * @param sUnixTimestamp
	 */
	public long computeHourExpiry(String sUnixTimestamp) {
		String sdate = formatTimestamp(sUnixTimestamp, "yyyy-MM-dd HH:mm:ss");//根据时间戳获得时间字符串
		// Parsing with an hour pattern drops the minutes and seconds, and 7200 adds two hours. So
		// 10:37:20 yields 12:00:00, and the expiry is more than one and at most two hours away.
		Date date = parseDate(sdate, "yyyy-MM-dd HH");//根据日期字符串得到日期
		return date.getTime()/1000 + 7200;
	}
}
