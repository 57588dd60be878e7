/*
 * Wraps the account endpoints of a remote HTTP service. Each public method builds its own
 * HttpClient with 30-second connect and read timeouts, posts a UTF-8 form with a key field, and
 * reads the whole reply as text. The key is an MD5 of an identifier, a value derived from time,
 * and SIGN_KEY. Most methods parse the reply as a JSON object and copy its code and msg into a new
 * LoginData; login and findPassword also copy a nested user object, while modifyName and
 * modifyPassword echo the caller's new value. Calls share only the constant key, so they can run
 * in any order, and exceptions in both try blocks are printed and swallowed.
 */
package com.fx678.finace.user;

import com.fx678.finace.account.model.LoginData;
import com.fx678.finace.account.model.User;
import com.fx678.finace.util.Md5Util;
import com.fx678.finace.util.TimeUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds no instance state, so one instance can serve many calls; each call creates and drops its
 * own client.
 */
public class UserApi {

	// 签名密钥
	private static final String SIGN_KEY = "YOUR_SIGN_KEY";

	/**
	 * 注册手机验证码
	 * @param mobile 手机号
	 * @param time 时间
	 */
	public LoginData requestMobileVerify(String mobile,String time){
		// Starts empty and is returned as is when the reply is not HTTP 200 or the request throws
		// before code and msg are set, so callers must cope with unset fields.
		LoginData loginData =new LoginData();
		String url="http://api.example/society/user/create_mobile_verify.php";
		HttpPost httpRequest = new HttpPost(url);
		HttpClient httpclient = new DefaultHttpClient();
		// Both limits are in milliseconds: 30 * 1000 gives 30 seconds to connect and 30 seconds of
		// socket silence before execute throws, which the second catch turns into an empty result.
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 30 * 1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 30 * 1000);
		try {
			// The capacity is only a starting size; the list grows to hold the four fields added
			// below.
			List<NameValuePair> params = new ArrayList<NameValuePair>(2);
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("time", time));
			// The signature concatenates mobile, the result of TimeUtils.lastSixChars(time) and
			// SIGN_KEY with no separators, so for mobile m and suffix s the hashed text is m + s +
			// SIGN_KEY; the same time string goes both into the form and into this hash.
			params.add(new BasicNameValuePair("key", 
					Md5Util.md5(mobile+TimeUtils.lastSixChars(time)+SIGN_KEY)));
			params.add(new BasicNameValuePair("platform", "android"));
			httpRequest.addHeader("Context-Type", "text/html");
			httpRequest.addHeader("charset", "UTF-8");
			// Encodes the pairs as a UTF-8 url-encoded form body; the handler below only logs, so
			// if building the form throws, the POST in the next block still runs.
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		// Kept apart from the form building so that a failure above still reaches execute and the
		// method still returns its LoginData.
		try {
			//执行httpPost
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			//下面的过程将返回的结果解析为一串字符串以方便反映给用户
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// Reached only for a 200 reply; any other status skips parsing and leaves the
				// result empty.
				StringBuilder sb = new StringBuilder();
				String line = "";
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						httpResponse.getEntity().getContent()));
				// readLine strips line terminators, so a body sent over two lines such as
				// {"code":"0", then "msg":"ok"} is joined into one string before parsing; the
				// bytes are decoded with the platform default charset.
				line = reader.readLine(); 
				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}
				// The cast throws ClassCastException if the body is a JSON array or bare value
				// rather than an object; the catch prints it and the LoginData goes back with
				// nothing set.
				JSONObject jsonObject = (JSONObject) new JSONTokener(sb.toString()).nextValue();
				// getString throws if its key is missing, so a reply with code but no msg leaves
				// code set and msg unset.
				loginData.setCode(jsonObject.getString("code"));
				loginData.setMsg(jsonObject.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// code and msg are returned exactly as the server sent them; nothing here checks whether
		// code means success.
		return loginData;
	}
	
	/**
	 * 登录
	 * @param mobile 手机号
	 */
	public LoginData login(String mobile,String password,String time){
		// Same request pattern as requestMobileVerify, with the password added to the form and the
		// nested user object parsed from the reply.
		LoginData loginData=new LoginData();
		String url="http://api.example/society/user/login.php";
		HttpPost httpRequest = new HttpPost(url);
		HttpClient httpclient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 30 * 1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 30 * 1000);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(3);
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("time", time));
			// The password is sent in the form but left out of this signature, which hashes
			// mobile, the time suffix and SIGN_KEY exactly as requestMobileVerify does.
			params.add(new BasicNameValuePair("key", 
					Md5Util.md5(mobile+TimeUtils.lastSixChars(time)+SIGN_KEY)));
			params.add(new BasicNameValuePair("platform", "android"));
			httpRequest.addHeader("Context-Type", "text/html");
			httpRequest.addHeader("charset", "UTF-8");
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		try {
			//执行httpPost
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			//下面的过程将返回的结果解析为一串字符串以方便反映给用户
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder sb = new StringBuilder();
				String line = "";
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						httpResponse.getEntity().getContent()));
				line = reader.readLine(); 
				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}
				JSONObject jsonObject = (JSONObject) new JSONTokener(sb.toString()).nextValue();
				loginData.setCode(jsonObject.getString("code"));
				loginData.setMsg(jsonObject.getString("msg"));
				
				//user对象赋值
				User user= new User();
 				// The user entry is read as text and parsed again with JSONTokener; if it is
 				// absent, getString throws and the result keeps code and msg but no user.
 				String userStr=jsonObject.getString("user");
 				JSONObject userObject = (JSONObject)new JSONTokener(userStr).nextValue();
 				// All eleven fields below are required: one missing key throws and stops the
 				// filling, and since setUser runs only after every read, a partly filled User is
 				// never attached.
 				user.setAvatarOriginal(userObject.getString("avatar_original"));
 				user.setAvatarSmall(userObject.getString("avatar_small"));
 				user.setCreatedTime(userObject.getString("created_time"));
 				user.setUserId(userObject.getString("user_id"));
 				user.setMail(userObject.getString("mail"));
 				user.setMobile(userObject.getString("mobile"));
 				user.setName(userObject.getString("name"));
 				user.setPassword(userObject.getString("password"));
 				user.setToken(userObject.getString("token"));
 				user.setType(userObject.getString("type"));
 				user.setUpdateTime(userObject.getString("update_time"));
 				// Computed locally from the arguments, not taken from the reply: it hashes mobile,
 				// the plain password and SIGN_KEY with no time part, so it is the same on every
 				// login with the same credentials.
 				String key=Md5Util.md5((mobile+password+SIGN_KEY));
 				user.setKey(key);
 				// Reached only after all eleven reads succeeded, so a User found on the result has
 				// every field copied from the reply.
 				loginData.setUser(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return loginData;
	}
	
	
	/**
	 * 创建手机用户
	 * @param mobile 手机号
	 * @param password 密码
	 * @param verifyCode 手机验证码
	 * @param time 时间
	 * @return 登录对象
	 */
	public LoginData createMobileUser(String mobile,String password,String verifyCode,String time){
		// Sends mobile, password and the verify code; only code and msg are kept, and no User is
		// built here even when the server reports success.
		LoginData loginData =new LoginData();
		String url="http://api.example/society/user/create_mobile_user.php";
		HttpPost httpRequest = new HttpPost(url);
		HttpClient httpclient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 30 * 1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 30 * 1000);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(4);
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("verify_code", verifyCode));
			params.add(new BasicNameValuePair("time", time));
			// As in login, neither the password nor verify_code enters the signature; only mobile
			// and the time suffix are hashed with SIGN_KEY.
			params.add(new BasicNameValuePair("key", 
					Md5Util.md5(mobile+TimeUtils.lastSixChars(time)+SIGN_KEY)));
			params.add(new BasicNameValuePair("platform", "android"));
			httpRequest.addHeader("Context-Type", "text/html");
			httpRequest.addHeader("charset", "UTF-8");
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		try {
			//执行httpPost
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			//下面的过程将返回的结果解析为一串字符串以方便反映给用户
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder sb = new StringBuilder();
				String line = "";
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						httpResponse.getEntity().getContent()));
				line = reader.readLine(); 
				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}
				JSONObject jsonObject = (JSONObject) new JSONTokener(sb.toString()).nextValue();
				loginData.setCode(jsonObject.getString("code"));
				loginData.setMsg(jsonObject.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return loginData;
	}
	
	/**
	 * 找回密码验证短信
	 * @param mobile  手机号码
	 * @param time 时间
	 */
	public LoginData findPasswordVerify(String mobile,String time){
		// Same form fields and signature as requestMobileVerify, posted to a different URL; only
		// code and msg come back.
		LoginData loginData =new LoginData();
		String url="http://api.example/society/user/find_mobile_password_verify.php";
		HttpPost httpRequest = new HttpPost(url);
		HttpClient httpclient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 30 * 1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 30 * 1000);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(
					2);
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("time", time));
			// Held in a local before being added, but it is the same value requestMobileVerify
			// computes inline.
			String key=Md5Util.md5(mobile+TimeUtils.lastSixChars(time)+SIGN_KEY);
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("platform", "android"));
			httpRequest.addHeader("Context-Type", "text/html");
			httpRequest.addHeader("charset", "UTF-8");
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		try {
			//执行httpPost
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			//下面的过程将返回的结果解析为一串字符串以方便反映给用户
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder sb = new StringBuilder();
				String line = "";
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						httpResponse.getEntity().getContent()));
				line = reader.readLine(); 
				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}
				JSONObject jsonObject = (JSONObject) new JSONTokener(sb.toString()).nextValue();
				loginData.setCode(jsonObject.getString("code"));
				loginData.setMsg(jsonObject.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return loginData;
	}
	
	/**
	 * 修改名称/姓名
	 * @param token	用户唯一标示
	 * @param userId 用户id
	 * @param name	姓名
	 * @param time 时间
	 */
	public LoginData modifyName(String token,String userId,String name,String time){
		// Identifies the account by token and user_id rather than by mobile, and signs over the
		// token.
		LoginData loginData =new LoginData();
		String url="http://api.example/society/user/modify_name.php";
		HttpPost httpRequest = new HttpPost(url);
		HttpClient httpclient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 30 * 1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 30 * 1000);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(
					4);
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("name", name));
			params.add(new BasicNameValuePair("time", time));
			// Signed as token + time suffix + SIGN_KEY; user_id and the new name travel in the
			// form but are not part of the hash.
			String key=Md5Util.md5(token+TimeUtils.lastSixChars(time)+SIGN_KEY);
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("platform", "android"));
			httpRequest.addHeader("Context-Type", "text/html");
			httpRequest.addHeader("charset", "UTF-8");
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		try {
			//执行httpPost
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			//下面的过程将返回的结果解析为一串字符串以方便反映给用户
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder sb = new StringBuilder();
				String line = "";
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						httpResponse.getEntity().getContent()));
				line = reader.readLine(); 
				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}
				JSONObject jsonObject = (JSONObject) new JSONTokener(sb.toString()).nextValue();
				loginData.setCode(jsonObject.getString("code"));
				loginData.setMsg(jsonObject.getString("msg"));
				
				// The User carries only the name passed in, not anything from the reply, and is
				// attached on any 200 reply whose code and msg parsed, whatever code says, so
				// callers should check code first.
				User user =new User();
				user.setName(name);
				loginData.setUser(user);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginData;
	}
	
	
	/**
	 * 注销
	 * @param userId 用户id
	 * @param token	用户唯一标示
	 * @param time 时间
	 * @return 服务器返回的原始内容
	 */
	public String logout(String userId,String token,String time){
		// Replaced by the raw body only on a 200 reply, so an empty return covers a thrown
		// request, any other status and an empty body alike.
		String code="";
		String url="http://api.example/society/user/logout.php";
		HttpPost httpRequest = new HttpPost(url);
		HttpClient httpclient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 30 * 1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 30 * 1000);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(
					3);
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("time", time));
			// Signed over token as in modifyName; user_id is sent but not hashed.
			String key=Md5Util.md5(token+TimeUtils.lastSixChars(time)+SIGN_KEY);
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("platform", "android"));
			httpRequest.addHeader("Context-Type", "text/html");
			httpRequest.addHeader("charset", "UTF-8");
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		try {
			//执行httpPost
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			//下面的过程将返回的结果解析为一串字符串以方便反映给用户
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder sb = new StringBuilder();
				String line = "";
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						httpResponse.getEntity().getContent()));
				line = reader.readLine(); 
				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}
				// The joined body is returned unparsed, so reading its code or msg is left to the
				// caller.
				code=sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}
	
	/**
	 * 找回密码
	 * @param mobile 手机号
	 * @param verifyCode 手机找回密码验证码
	 * @param time 时间
	 */
	public LoginData findPassword(String mobile,String verifyCode,String time){
		// Posts mobile and verifyCode signed over mobile, and on a 200 reply parses the same
		// eleven user fields as login.
		LoginData loginData =new LoginData();
		String url="http://api.example/society/user/find_mobile_password.php";
		HttpPost httpRequest = new HttpPost(url);
		HttpClient httpclient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 30 * 1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 30 * 1000);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(
					3);
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("verify_code", verifyCode));
			params.add(new BasicNameValuePair("time", time));
			String key=Md5Util.md5(mobile+TimeUtils.lastSixChars(time)+SIGN_KEY);
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("platform", "android"));
			httpRequest.addHeader("Context-Type", "text/html");
			httpRequest.addHeader("charset", "UTF-8");
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		try {
			//执行httpPost
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			//下面的过程将返回的结果解析为一串字符串以方便反映给用户
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder sb = new StringBuilder();
				String line = "";
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						httpResponse.getEntity().getContent()));
				line = reader.readLine(); 
				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}
				JSONObject jsonObject = (JSONObject) new JSONTokener(sb.toString()).nextValue();
				loginData.setCode(jsonObject.getString("code"));
				loginData.setMsg(jsonObject.getString("msg"));
				
				//user对象赋值
				User user= new User();
 				// The same failure rules apply as in login: a missing user entry or any missing
 				// field leaves the result without a User.
 				String userStr=jsonObject.getString("user");
 				JSONObject userObject = (JSONObject)new JSONTokener(userStr).nextValue();
 				user.setAvatarOriginal(userObject.getString("avatar_original"));
 				user.setAvatarSmall(userObject.getString("avatar_small"));
 				user.setCreatedTime(userObject.getString("created_time"));
 				user.setUserId(userObject.getString("user_id"));
 				user.setMail(userObject.getString("mail"));
 				user.setMobile(userObject.getString("mobile"));
 				user.setName(userObject.getString("name"));
 				user.setPassword(userObject.getString("password"));
 				user.setToken(userObject.getString("token"));
 				user.setType(userObject.getString("type"));
 				user.setUpdateTime(userObject.getString("update_time"));
 				// Unlike login, setKey is never called here, because no password is passed in to
 				// hash.
 				loginData.setUser(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginData;
	}
	
	/**
	 * 修改密码
	 * @param token	用户唯一标示
	 * @param userId 用户用id
	 * @param password 密码
	 * @param time 时间
	 */
	public LoginData modifyPassword(String token,String userId,String password,String time){
		// Identifies the account by token and user_id, like modifyName, and sends the new
		// password.
		LoginData loginData =new LoginData();
		String url="http://api.example/society/user/modify_password.php";
		HttpPost httpRequest = new HttpPost(url);
		HttpClient httpclient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 30 * 1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 30 * 1000);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(
					4);
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("time", time));
			// Signed over token; the new password travels in the form but is not part of the hash.
			String key=Md5Util.md5(token+TimeUtils.lastSixChars(time)+SIGN_KEY);
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("platform", "android"));
			httpRequest.addHeader("Context-Type", "text/html");
			httpRequest.addHeader("charset", "UTF-8");
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		try {
			//执行httpPost
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			//下面的过程将返回的结果解析为一串字符串以方便反映给用户
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder sb = new StringBuilder();
				String line = "";
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						httpResponse.getEntity().getContent()));
				line = reader.readLine(); 
				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}
				JSONObject jsonObject = (JSONObject) new JSONTokener(sb.toString()).nextValue();
				loginData.setCode(jsonObject.getString("code"));
				loginData.setMsg(jsonObject.getString("msg"));
				// The User holds only the password passed in, not a value read from the reply, and
				// the key login derived from the old password is not recomputed here.
				User user= new User();
				user.setPassword(password);
				loginData.setUser(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginData;
	}
	
}
