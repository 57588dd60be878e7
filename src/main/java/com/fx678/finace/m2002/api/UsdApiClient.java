/*
 * Wraps one Apache HttpClient for the vote-game endpoints. Callers build signed form fields with
 * buildCommonParams, send them with postForm, and turn the returned JSON text into models with the
 * parse methods. postForm and the three parse methods catch their own exceptions and return a
 * fallback: "error", an empty list or a blank object. lastResponse is overwritten by each request,
 * so an instance carries state between calls.
 */
package com.fx678.finace.m2002.api;

import android.content.Context;

import com.fx678.finace.m2002.data.ApiResponse;
import com.fx678.finace.m2002.data.USDComment;
import com.fx678.finace.m2002.data.USDToday;
import com.fx678.finace.account.model.NotifySettings;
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

public class UsdApiClient {
    private Context context; 
    
    HttpParams httpParams ;
    
    HttpClient httpClient ;
    
    private static int defaultCode = -1;
    
    private HttpResponse lastResponse;
    
    public UsdApiClient(Context context) {
        super();
        
        this.context = context;
        
        httpParams = new BasicHttpParams();
        // Connect and read waits are both capped at 30000 ms, so a stalled server makes postForm
        // return "error" after about 30 s.
        HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
        HttpConnectionParams.setSoTimeout(httpParams, 30000);
        httpClient = new DefaultHttpClient(httpParams);        
    }
    
    /**
     * Reads unixTime as seconds, scales it to milliseconds and prints it in GMT+8 whatever the
     * device zone is. For example, "0" with "yyyy-MM-dd" gives "1970-01-01". Non-numeric text
     * throws NumberFormatException.
     */
    public String formatUnixTime(String unixTime, String pattern) {
        Long value = Long.parseLong(unixTime) * 1000;
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return dateFormat.format(new Date(value));
    }
    
    public List<NameValuePair> buildCommonParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        
        String token = NotifySettings.getToken(context);
        String timestamp = TimeUtils.getAdjustedUnixTime(context);
        // The key is the MD5 of the token, the last six characters of the same timestamp sent as
        // time, and a fixed suffix, so key, time and token must all come from one call.
        String key = Md5Util.md5(token + TimeUtils.lastSixChars(timestamp)
                + "REPLACE_WITH_SIGNING_SALT");
        params.add(new BasicNameValuePair("user_id",
                NotifySettings.getUserId(context)));
        params.add(new BasicNameValuePair("time", timestamp));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("key", key));
        return params;
    }
    
    /**
     * Returns the trimmed body of a 200 reply. Any other status, or any exception such as a
     * timeout, returns "error". readLine drops line breaks, so a multi-line body comes back
     * joined.
     */
    public String postForm(String url, List<NameValuePair> params) {
        HttpPost request = new HttpPost(url);

        String result = "error";
        try {

            // A null params list sends a POST with no body.
            if (params != null) {
                request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            }

            lastResponse = httpClient.execute(request);

            if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                BufferedReader rd = new BufferedReader(new InputStreamReader(
                        lastResponse.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = "";
                while ((line = rd.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString().trim();

            } else {
                result = "error";
            }
        } catch (Exception e) {}
        return result;
    }
    
    /**
     * Returns the comments in reverse JSON order, so ids 5,4,3 become 3,4,5. Malformed JSON gives
     * an empty list. A reply without a comments field also ends empty, because the failing size()
     * call on null is caught.
     */
    public List<USDComment> parseComments(String json) {
        List<USDComment> result = new ArrayList<USDComment>();
        List<USDComment> list = new ArrayList<USDComment>();
        Type type = new CommentTypeToken(this).getType();
        ApiResponse<USDComment> response = new ApiResponse<USDComment>();
        try {
            response = new Gson().fromJson(json, type);
            result = response.getComments();
        } catch (Exception e) {
            return result;
        }
        try {
            for(int i = result.size() - 1; i >= 0; i--){
                list.add(result.get(i));
            }
        } catch (Exception e) {}
        return list;
    }
    
    /**
     * Returns a blank USDToday when parsing fails, and null when the JSON parses but has no usd
     * field.
     */
    public USDToday parseToday(String json) {
        USDToday result = new USDToday();
        Type type = new TodayTypeToken(this).getType();
        ApiResponse<USDToday> response = new ApiResponse<USDToday>();
        try {
            response = new Gson().fromJson(json, type);
            result = response.getUsd();
        } catch (Exception e) {}
        return result;
    }
    
    /**
     * Joins the reply as code:msg, so code 0 with msg "ok" gives "0:ok". Unparseable input returns
     * "error".
     */
    public String parseStatus(String json) {
        String result = "error";
        Type type = new StatusTypeToken(this).getType();
        ApiResponse<String> response = new ApiResponse<String>();
        try {
            response = new Gson().fromJson(json, type);
            result = response.getCode() + ":" + response.getMsg();
        } catch (Exception e) {
            return result;
        }
        return result;
    }
    
}
