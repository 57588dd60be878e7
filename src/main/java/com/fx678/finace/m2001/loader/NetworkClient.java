/*
 * Sends form-encoded POST requests to the game API through Apache HttpClient and turns the JSON
 * replies into ApiResponse, M2001Data and list objects. Authentication fields come from
 * buildAuthParams, which combines the stored token, a time string and an MD5 digest; callers
 * append their own fields. postForm and postPlayRecord share one client with 30-second timeouts
 * and record the last response, while fetchRandomKline creates its own client. Comment and k-line
 * payloads are parsed by hand with org.json, and leaderboards, play records and status replies
 * with Gson. Failures are caught inside each method, which returns an empty or partial object,
 * null, an empty list or "error", depending on the method.
 */
package com.fx678.finace.m2001.loader;

import android.content.Context;
import android.content.SharedPreferences;

import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.data.KGData;
import com.fx678.finace.m2001.data.M2001Bean;
import com.fx678.finace.m2001.data.M2001Data;
import com.fx678.finace.m2001.data.M2001Kline;
import com.fx678.finace.m2001.data.ApiResponse;
import com.fx678.finace.util.Md5Util;
import com.fx678.finace.util.TimeUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 互动API
 * 
 */
public class NetworkClient {
	/**
	 * Used for SharedPreferences and for reading the stored token and user id.
	 */
	private Context context;
	/**
	 * Shared by postForm and postPlayRecord; both timeouts are set in the constructor.
	 */
	HttpParams httpParams;
	HttpClient httpClient;
	/**
	 * Overwritten by every postForm and postPlayRecord call.
	 */
	private HttpResponse lastResponse;

	public NetworkClient(Context context) {
		this.context = context;
		httpParams = new BasicHttpParams();
		// Both timeouts are in milliseconds.
		int timeoutConnection = 30000;// 连接超时，30秒钟
		HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
		int timeoutSocket = 30000;// 服务器响应超时，30秒钟
		HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
		httpClient = new DefaultHttpClient(httpParams);
	}

	/**
	 * 解析评论
	 * 
	 */
	public ApiResponse parsePublicCommentList(String jsonData) {
		// Sets code and msg first, then adds one M2001PublicComment per element of the "status"
		// array. A missing key or wrong type stops parsing and is swallowed, so the result may
		// carry code and msg but no list. It never returns null.
		ApiResponse data = new ApiResponse();

		try {
			List<M2001Bean.M2001PublicComment> statuses = new ArrayList<M2001Bean.M2001PublicComment>();
			JSONTokener jsonTokener = new JSONTokener(jsonData);
			// A top-level value that is not an object throws ClassCastException here, which the
			// catch below absorbs.
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			data.setCode(jsonObject.getInt("code"));
			data.setMsg(jsonObject.getString("msg"));
			JSONArray jsonArray = jsonObject.getJSONArray("status");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject s_obj = jsonArray.getJSONObject(i);
				M2001Bean.M2001PublicComment pc = new M2001Bean.M2001PublicComment();
				pc.setStatus_id(s_obj.getInt("status_id"));
				pc.setUser_id(s_obj.getInt("user_id"));
				pc.setContent(s_obj.getString("content"));
				pc.setCreated_time(s_obj.getString("created_time"));
				pc.setUser_name(s_obj.getString("user_name"));
				statuses.add(pc);
			}
			data.setPublicComments(statuses);
		} catch (Exception e) {
		}
		return data;
	}

	/**
	 * Posts only the auth fields. The "kline" header goes into M2001Kline and each "kline_data"
	 * row into a KGData with game type 0.
	 */
	public M2001Data fetchRandomKline() {

		HttpPost request = new HttpPost("http://api.example/society/game_kline/single_random.php");
		M2001Data data = new M2001Data();
		try {
			// If building the form fails, the error is printed and the request is still sent
			// without a body.
			List<NameValuePair> params = buildAuthParams();
			request.addHeader("Context-Type", "text/html");
			request.addHeader("charset", "UTF-8");
			request.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// A new default client is created here, so the timeouts set in the constructor do not
			// apply to this request.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(request);

			// A non-200 reply leaves data with only its default fields.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				StringBuilder stringBuilder = new StringBuilder();
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));

				String line = bufferedReader.readLine();

				while (line != null) {
					stringBuilder.append(line);
					line = bufferedReader.readLine();
				}

				JSONTokener jsonTokener = new JSONTokener(stringBuilder.toString());
				JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
				data.setCode(jsonObject.getString("code"));
				data.setMsg(jsonObject.getString("msg"));
				JSONObject jsonObject_kl = jsonObject.getJSONObject("kline");
				M2001Kline kl = new M2001Kline();
				kl.setId(jsonObject_kl.getString("id"));
				kl.setExcode(jsonObject_kl.getString("excode"));
				kl.setCode(jsonObject_kl.getString("code"));
				kl.setExcodeName(jsonObject_kl.getString("excode_name"));
				kl.setCodeName(jsonObject_kl.getString("code_name"));
				kl.setDecimal(jsonObject_kl.getString("decimal"));
				kl.setCreatedTime(jsonObject_kl.getString("created_time"));
				// kline_type is read from the top-level object, not from the "kline" object.
				kl.setKlineType(jsonObject.getString("kline_type"));
				data.setKline(kl);
				JSONArray jsonArray = jsonObject.getJSONArray("kline_data");
				List<KGData> k_array = new ArrayList<KGData>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject s_obj = jsonArray.getJSONObject(i);
					KGData k = new KGData();
					k.setK_timeLong(s_obj.getString("UpdateTime"));
					k.setK_open(s_obj.getString("Open"));
					k.setK_high(s_obj.getString("High"));
					k.setK_low(s_obj.getString("Low"));
					k.setK_close(s_obj.getString("Close"));
					k.setK_volume(s_obj.getString("Volume"));
					k.setKgame_type(0);
					k_array.add(k);
				}
				data.setKlineList(k_array);
			}

		} catch (Exception e) {
			// A failure partway through leaves data partially filled, for example code and msg set
			// but no k-line list.
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * 提交游戏记录
	 * 
	 * <br>
	 * start_time (游戏看到蜡烛图的开始时间)<br>
	 * score (得分)<br>
	 * excode、code 、excode_name 、code_name、kline_type、play_type、rate <br>
	 * 请求发送方式： http post <br>
	 * api uri： play_record.php <br>
	 * 出错时返回 "error"
	 * 
	 */
	public String postPlayRecord(String start_time,int score, String excode, String code, String excode_name, String code_name, String kline_type,
			String play_type, float rate) {
		// Stays empty when the status is not 200; it becomes "error" only when an exception is
		// thrown.
		String result = "";
		HttpPost request = new HttpPost("http://api.example/society/game_kline/play_record.php");
		
		String debug_url = "http://api.example/society/game_kline/play_record.php"
				+ "?start_time=" + start_time
				+ "&score=" + score
				+ "&excode=" + excode
				+ "&code=" + code
				+ "&excode_name=" + excode_name
				+ "&code_name=" + code_name
				+ "&kline_type=" + kline_type
				+ "&play_type=" + play_type
				+ "&rate=" + rate;
		
		try {

			// 加载验证字段
			List<NameValuePair> params = buildAuthParams();
			// Game fields follow the four auth fields; score and rate go through String.valueOf,
			// so rate 1.5f is sent as "1.5".
			params.add(new BasicNameValuePair("start_time", start_time));
			params.add(new BasicNameValuePair("score", String.valueOf(score)));
			params.add(new BasicNameValuePair("excode", excode));
			params.add(new BasicNameValuePair("code", code));
			params.add(new BasicNameValuePair("excode_name", excode_name));
			params.add(new BasicNameValuePair("code_name", code_name));
			params.add(new BasicNameValuePair("kline_type", kline_type));
			params.add(new BasicNameValuePair("play_type", play_type));
			params.add(new BasicNameValuePair("rate", String.valueOf(rate)));
			request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			// 执行post操作并获取返回数据
			lastResponse = httpClient.execute(request);
			// Lines are joined without separators and the result is trimmed.
			if (lastResponse.getStatusLine().getStatusCode() == 200) {
				StringBuilder sb = new StringBuilder();
				BufferedReader reader = new BufferedReader(new InputStreamReader(lastResponse.getEntity().getContent()));
				String line = reader.readLine();
				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}
				result = sb.toString().trim();
			}

		} catch (Exception e) {
			result = "error";
		}
		return result;
	}

	/**
	 * Treats timestamp as Unix seconds and formats it in GMT+8 whatever the device zone is.
	 * Example: "0" with "yyyy-MM-dd HH:mm" gives 1970-01-01 08:00. A non-numeric timestamp throws
	 * NumberFormatException to the caller.
	 */
	public String formatTimestamp(String timestamp, String format) {
		// The multiplication is done in long, so large second counts do not overflow int.
		Long millis = Long.parseLong(timestamp) * 1000;
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return formatter.format(new Date(millis));
	}

	/**
	 * With null params no body is sent. It returns the trimmed body on status 200 and "error" for
	 * any other status or exception.
	 */
	public String postForm(String url, List<NameValuePair> params) {
		HttpPost request = new HttpPost(url);
		String result = "error";
		try {
			if (params != null) {
				request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}

			lastResponse = httpClient.execute(request);
			if (lastResponse.getStatusLine().getStatusCode() == 200) {

				StringBuilder sb = new StringBuilder();

				BufferedReader reader = new BufferedReader(new InputStreamReader(lastResponse.getEntity().getContent()));
				String line = reader.readLine();

				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}
				result = sb.toString().trim();
			} else {
				result = "error";
			}

		} catch (Exception e) {
			result = "error";
		}

		return result;
	}

	/**
	 * Here "status" is a single object. user_name is taken from the locally stored login name, not
	 * from the reply. Unlike parsePublicCommentList, any parse failure returns null.
	 */
	public ApiResponse parsePublicComment(String result) {
		ApiResponse response = new ApiResponse();
		try {
			JSONTokener jsonTokener = new JSONTokener(result);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			response.setCode(jsonObject.getInt("code"));
			response.setMsg(jsonObject.getString("msg"));

			JSONObject obj = jsonObject.getJSONObject("status");
			M2001Bean.M2001PublicComment pc = new M2001Bean.M2001PublicComment();
			pc.setStatus_id(obj.getInt("status_id"));
			pc.setUser_id(obj.getInt("user_id"));
			pc.setContent(obj.getString("content"));
			pc.setCreated_time(obj.getString("created_time"));
			pc.setUser_name(getUserName());

			response.setPublicComment(pc);

		} catch (Exception e) {
			response = null;
		}
		return response;
	}

	/**
	 * Opens "tlogin_config" in multi-process mode so values written by another process are
	 * reloaded; returns an empty string when "name" is absent.
	 */
	public String getUserName() {
		SharedPreferences sharedPref = context.getSharedPreferences("tlogin_config", Context.MODE_MULTI_PROCESS);
		return sharedPref.getString("name", "");

	}

	/**
	 * Same flow as parsePublicComment, with channel_user_id added to the personal comment; returns
	 * null on failure.
	 */
	public ApiResponse parsePersonalComment(String result) {
		ApiResponse response = new ApiResponse();
		try {
			JSONTokener jsonTokener = new JSONTokener(result);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			response.setCode(jsonObject.getInt("code"));
			response.setMsg(jsonObject.getString("msg"));

			JSONObject obj = jsonObject.getJSONObject("status");
			M2001Bean.M2001PersonalComment pc = new M2001Bean.M2001PersonalComment();
			pc.setStatus_id(obj.getInt("status_id"));
			pc.setChannel_user_id(obj.getInt("channel_user_id"));
			pc.setUser_id(obj.getInt("user_id"));
			pc.setContent(obj.getString("content"));
			pc.setCreated_time(obj.getString("created_time"));
			pc.setUser_name(getUserName());

			response.setPersonalComment(pc);

		} catch (Exception e) {
			response = null;
		}
		return response;
	}

	/**
	 * Builds a new mutable list on each call so callers can append to it. key is the MD5 of the
	 * token, the last six characters of the time string and a constant suffix, computed from the
	 * same time value that is sent as "time".
	 */
	public List<NameValuePair> buildAuthParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String key = NotifySettings.getToken(context);
		String time = TimeUtils.getAdjustedUnixTime(context);
		String encKey = Md5Util.md5(key + TimeUtils.lastSixChars(time) + "SOCIETY_KEY_PLACEHOLDER");

		params.add(new BasicNameValuePair("user_id", NotifySettings.getUserId(context)));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("token", key));
		params.add(new BasicNameValuePair("key", encKey));
		return params;
	}

	/** 解析评论 */
	public ApiResponse parsePersonalCommentList(String jsonData) {
		// Like parsePublicCommentList, but it also reads channel_user_id and returns null instead
		// of a partial object on failure.
		ApiResponse data = new ApiResponse();
		try {
			List<M2001Bean.M2001PersonalComment> statuses = new ArrayList<M2001Bean.M2001PersonalComment>();
			JSONTokener jsonTokener = new JSONTokener(jsonData);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			data.setCode(jsonObject.getInt("code"));
			data.setMsg(jsonObject.getString("msg"));
			JSONArray jsonArray = jsonObject.getJSONArray("status");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject s_obj = jsonArray.getJSONObject(i);
				M2001Bean.M2001PersonalComment pc = new M2001Bean.M2001PersonalComment();
				pc.setStatus_id(s_obj.getInt("status_id"));
				pc.setChannel_user_id(s_obj.getInt("channel_user_id"));
				pc.setUser_id(s_obj.getInt("user_id"));
				pc.setContent(s_obj.getString("content"));
				pc.setCreated_time(s_obj.getString("created_time"));
				pc.setUser_name(s_obj.getString("user_name"));
				statuses.add(pc);
			}
			data.setPersonalComments(statuses);
		} catch (Exception e) {
			data = null;
		}
		return data;
	}

	/*
	 * +++++++++++++++++++++++++总排行榜+++++++++++++++++++++++++++++++
	 */

	/**
	 * 排行榜 */
	public List<M2001Bean.M2001Top10> parseTop10List(String jsonData) {
		// Gson deserializes the whole reply into ApiResponse, and its leader_board list is
		// returned. For null or empty input Gson returns null, the getter call then throws, and
		// the initial empty list is returned.
		Type type = new LeaderBoardTypeToken(this).getType();
		ApiResponse data = new ApiResponse();
		List<M2001Bean.M2001Top10> data_array = new ArrayList<M2001Bean.M2001Top10>();

		try {
			Gson gson = new Gson();
			data = gson.fromJson(jsonData, type);
			data_array = data.getLeader_board();
		} catch (Exception e) {
		}
		return data_array;
	}

	public ApiResponse parseApiResponse(String jsonData) {
		// The result is returned directly: null or empty input yields null from Gson, while
		// malformed JSON keeps the fresh empty ApiResponse.
		Type type = new ApiResponseTypeToken(this).getType();
		ApiResponse data = new ApiResponse();
		try {
			Gson gson = new Gson();
			data = gson.fromJson(jsonData, type);

		} catch (Exception e) {
		}
		return data;
	}

	public List<M2001Bean.PersonalPlayRecord> parsePlayRecords(String jsonData) {
		// Same pattern as parseTop10List, returning play_record, or the empty list when parsing
		// fails.
		Type type = new PlayRecordTypeToken(this).getType();
		ApiResponse data = new ApiResponse();
		List<M2001Bean.PersonalPlayRecord> data_array = new ArrayList<M2001Bean.PersonalPlayRecord>();

		try {
			Gson gson = new Gson();
			data = gson.fromJson(jsonData, type);
			data_array = data.getPlay_record();
		} catch (Exception e) {
		}
		return data_array;
	}

	/**
	 * 解析操作是否成功
	 * 
	 */
	public String parseStatusMessage(String jsonData) {
		Type type = new ApiResponseCallback(this).getType();
		ApiResponse data = new ApiResponse();
		String msg="error";
		try {
			Gson gson = new Gson();
			data = gson.fromJson(jsonData, type);
			// Joins code and msg, so code 1 and msg "ok" give "1:ok"; any failure, including a
			// null result from empty input, leaves "error".
			msg = data.getCode() +":"+data.getMsg();

		} catch (Exception e) {
		}
		return msg;
	}

}
