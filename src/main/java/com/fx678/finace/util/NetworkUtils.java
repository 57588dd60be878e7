/*
 * Network helpers: a short toast, a connectivity check, and HTTP calls built on the Apache
 * HttpClient. fetchLiveNews and fetchSynthesisNews add a key, the Md5Util.md5 hash of request
 * parameters plus a fixed salt, and go through httpGet; postServerConfig sends time and its key as
 * a form POST. Each HTTP helper returns "" when the status is not 200 or a caught I/O error
 * occurs.
 */
package com.fx678.finace.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

/**
 * 网络相关工具类
 */
public class NetworkUtils {

    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public static void showToast(Context mContext,final String message) {
        Toast.makeText(mContext,message, Toast.LENGTH_SHORT).show();
    }

	/**
	 * Returns false for a null context or when there is no active network; otherwise the active
	 * network's isAvailable() decides.
	 */
	public static boolean isNetworkAvailable(Context context){
		boolean ret = false;
		if(context != null){
			ConnectivityManager mConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);  
	        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();  
	        if (mNetworkInfo != null) { 
	        	ret = mNetworkInfo.isAvailable();
	        }
		}
		return ret;
	}

    /**
     * HTTP GET 方法
     *
     * @param urlString 请求URL
     * @return
     */
    public String httpGet(String urlString) {
        String resultStr = "";

        String inputStr;
        HttpGet httpGet = new HttpGet(urlString);
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpParams httpParams = httpClient.getParams();
            // Both the connect and read waits are capped at 30 seconds; a timeout surfaces as an
            // IOException and yields "".
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);

            HttpResponse httpResponse = httpClient.execute(httpGet);

            if (httpResponse.getStatusLine().getStatusCode() == 200) {

                StringBuilder responseBuilder = new StringBuilder();
                BufferedReader streamReader = new BufferedReader(
                        new InputStreamReader(httpResponse.getEntity().getContent()));

                // 读取HTTP响应内容
                while ((inputStr = streamReader.readLine()) != null) {
                    responseBuilder.append(inputStr);
                }

                // 获得返回的字符串
                resultStr = responseBuilder.toString().trim();

                // 释放资源
                httpGet.abort();
                streamReader.close();
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultStr;
    }
    
    /**
     * 发起新闻实时更新的请求
     *
     * @param time 请求时间
     * @param nid  新闻ID
     * @return
     */
    public String fetchLiveNews(String time, String nid) {
        // time and nid go into the query as given, without URL encoding.
        String url = "http://api.newsfeed.example/news/live.php?&time=" + time + "&nid=" + nid;
        // The key hashes nid, then TimeUtils.lastSixChars(time), then the salt, in that order;
        // changing the order or the salt changes every key.
        String key = Md5Util.md5(nid + TimeUtils.lastSixChars(time) + "<news-key-salt>");
        return httpGet(url + "&key=" + key);
    }

    /**
     * 发起http请求,获取综合新闻数据
     *
     * @param time 请求时间
     * @return
     */
    public String fetchSynthesisNews(String time) {
        // Same scheme without nid: the hash of lastSixChars(time) followed by the salt.
        String key = Md5Util.md5(TimeUtils.lastSixChars(time) + "<news-key-salt>");
        String url = "http://api.newsfeed.example/news/home/synthesis.php?time=" + time + "&key=" + key;
        return httpGet(url);
    }

    public String postServerConfig(String time) {

        // Uses a different salt from the news requests.
        String key = Md5Util.md5(TimeUtils.lastSixChars(time) + "<society-key-salt>");

        HttpPost httpPost = new HttpPost("http://api.newsfeed.example/society/simulated_trade//server_config.php?");
        String strResult = "";

        try {
            // The initial capacity of 1 is only a hint; the list grows to hold both pairs.
            List<NameValuePair> params = new ArrayList<NameValuePair>(1);
            params.add(new BasicNameValuePair("time", time));
            params.add(new BasicNameValuePair("key", key));
            httpPost.addHeader("Context-Type", "text/html");
            httpPost.addHeader("charset", HTTP.UTF_8);
            // If building the entity throws, the error is swallowed and the POST is still sent,
            // without the form body.
            httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
        } catch (Exception e) {
        }

        try {
            // A fresh client with default parameters, without the 30-second limits that httpGet
            // sets.
            HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {

                StringBuilder strbuf = new StringBuilder();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(httpResponse.getEntity().getContent()));

                // 读取HTTP响应内容
                String strLine;
                while ((strLine = reader.readLine()) != null) {
                    strbuf.append(strLine);
                }
                // Unlike httpGet, the result is not trimmed.
                strResult = strbuf.toString();
            }
        } catch (Exception e) {
        }

        return strResult;

    }
}
