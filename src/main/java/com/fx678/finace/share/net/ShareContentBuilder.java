/*
 * Talks to the share backend over HTTP with Apache HttpClient. It builds a signed share link,
 * uploads a png or jpg file as a multipart form, posts a share record as a URL-encoded form, and
 * maps JSON text into response objects. The methods share no state. The two network methods block
 * the calling thread and return the raw response body as one string. On a non-200 status or a
 * thrown exception they return an empty string. The parse methods read JSON objects that carry
 * code and msg fields.
 */
package com.fx678.finace.share.net;

import com.fx678.finace.share.model.ShareUrlResponse;
import com.fx678.finace.share.model.UploadResponse;
import com.fx678.finace.util.Md5Util;
import com.fx678.finace.util.TimeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

/**
 * 分享内容构建器
 */
public class ShareContentBuilder {

	/**
	 * 创建分享链接
	 */
	public String buildShareUrl(String newsId, String time) {
		// newsId and time must not contain $ or \, because replaceFirst treats those characters
		// specially in the replacement text.
		String url = "http://data.portal.example/news/share/news.php?news_id=P_NEWSID&time=P_TIME&key=P_KEY";
		url = url.replaceFirst("P_NEWSID", newsId);
		url = url.replaceFirst("P_TIME", time);
		// The key is the MD5 of newsId, then the last six characters of time from
		// TimeUtils.lastSixChars, then a fixed salt, joined in that order with no separator.
		url = url.replaceFirst("P_KEY", 
				Md5Util.md5(newsId + TimeUtils.lastSixChars(time) + "YOUR_NEWS_KEY_SALT"));
		return url;
	}

	/**
	 * 上传分享图片，仅支持 png 和 jpg，其他类型返回 null
	 */
	public String uploadFile(String time, String user_id, String file_kind, String file_code, 
			String key, String upload_filepath){
		File upload_file;
		String rtnString = "";
		
		DefaultHttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		HttpPost httppost =  new HttpPost("http://files.portal.example/fileUpload.php");
		
		upload_file = new File(upload_filepath);
		String filename = upload_file.getName();
		// The suffix is whatever follows the last dot. With no dot, lastIndexOf gives -1 and the
		// whole name becomes the suffix, so "photo" yields "photo" and the method returns null.
		String file_suffix = filename.substring(filename.lastIndexOf(".") + 1);
		String upload_filetype = "";
        // The match ignores case, so "PHOTO.JPG" is accepted. Only png and jpg map to a MIME type;
        // jpeg, gif and every other suffix reach the else branch and return null before a request
        // is sent.
        if ("png".equalsIgnoreCase(file_suffix)) {
            upload_filetype = "image/png";
        } else if ("jpg".equalsIgnoreCase(file_suffix)) {
        	upload_filetype = "image/jpg";
        } else {
        	return null;
        }
		
        MultipartEntity mpe = new MultipartEntity();
        // The file goes in a part named upload_file with the MIME type chosen above. The remaining
        // form fields follow as text parts.
        mpe.addPart("upload_file", new FileBody(upload_file, upload_filetype));
        
        httppost.addHeader("Context-Type", "multipart/form-data");
        
        try {
        	// The StringBody constructor declares UnsupportedEncodingException. If one is thrown,
        	// the parts added so far stay in the entity and the upload still goes out.
        	mpe.addPart("time", new StringBody(time));
            mpe.addPart("user_id", new StringBody(user_id));
            mpe.addPart("file_kind", new StringBody(file_kind));
            mpe.addPart("file_code", new StringBody(file_code));
            mpe.addPart("key", new StringBody(key));
        } catch (UnsupportedEncodingException e) {
        	e.printStackTrace();
        }
        httppost.setEntity(mpe);
		
        try {
        	// Any network or read failure lands in the catch below and leaves rtnString as the
        	// empty string it started with.
        	org.apache.http.HttpResponse response = new DefaultHttpClient().execute(httppost);
        	if (response.getStatusLine().getStatusCode() == 200) {
	        	StringBuilder builder = new StringBuilder();
	        	// InputStreamReader uses the platform default charset here. readLine strips line
	        	// breaks, so a multi-line body comes back joined into one line.
	        	BufferedReader bufferedResponse = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				String temp = bufferedResponse.readLine();
				while (temp != null){
					builder.append(temp);
					temp = bufferedResponse.readLine();
				}
				rtnString = builder.toString();
			} else {
				rtnString = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        // When HttpClient instance is no longer needed,
        // shut down the connection manager to ensure
        // immediate deallocation of all system resources
        httpclient.getConnectionManager().shutdown();
        
        // The result is the response body, or an empty string for a non-200 status or a failure.
        // Only the unsupported-type branch above returns null.
        return rtnString;
	}

	/**
	 * 创建分享
	 */
	public String createGkline(String time, String user_id, String text, String file_kind,
			String file_code, String file_relative_path, String key, String token) {
		// Posts eight form fields and returns the response body, or an empty string on a non-200
		// status or an exception.
		String url = "http://data.portal.example/society/share/gkline_create.php";
		String result = "";
		HttpPost httpost = new HttpPost(url);
		HttpClient httpclient = new DefaultHttpClient();
		// Both the connect timeout and the read timeout are 30000 ms, that is 30 seconds.
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 30000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 30000);
		try {
			List <NameValuePair> nvps = new ArrayList <NameValuePair>(3);
			nvps.add(new BasicNameValuePair("time", time));
			nvps.add(new BasicNameValuePair("user_id", user_id));
			nvps.add(new BasicNameValuePair("text", text));
			nvps.add(new BasicNameValuePair("file_kind", file_kind));
			nvps.add(new BasicNameValuePair("file_code", file_code));
			nvps.add(new BasicNameValuePair("file_relative_path", file_relative_path));
			nvps.add(new BasicNameValuePair("key", key));
			nvps.add(new BasicNameValuePair("token", token));

	        httpost.addHeader("Context-Type", "text/html");
			httpost.addHeader("charset", "UTF-8");
	        
	        // Values are percent-encoded as UTF-8, so non-ASCII characters in text, such as
	        // Chinese, keep their bytes.
	        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nvps, "utf-8");
			
			httpost.setEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			HttpResponse response = httpclient.execute(httpost);
			if (response.getStatusLine().getStatusCode() == 200) {
	        	StringBuilder builder = new StringBuilder();
	        	BufferedReader bufferedResponse = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				String temp = bufferedResponse.readLine();
				while (temp != null){
					builder.append(temp);
					temp = bufferedResponse.readLine();
				}
				result = builder.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 解析分享结果
	 */
	public ShareUrlResponse parseShareResult(String jsonStr) {
		// Fields are read in the order code, msg, share_url. getString throws on a missing key, so
		// fields before the first missing one are kept and later ones stay unset. Malformed JSON
		// yields an object with nothing set.
		ShareUrlResponse ulResp = new ShareUrlResponse();
		try {
			JSONObject jcontent = new JSONObject(jsonStr);
			ulResp.setCode(jcontent.getString("code"));
			ulResp.setMsg(jcontent.getString("msg"));
			ulResp.setShareUrl(jcontent.getString("share_url"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ulResp;
	}
	
	/**
	 * 解析上传结果
	 */
	public UploadResponse parseUploadResult(String jsonStr) {
		// Same pattern as parseShareResult. The JSON key file_relative_path is stored through
		// setFilePath, and fields after a missing key stay unset.
		UploadResponse ulResp = new UploadResponse();
		try {
			JSONObject jcontent = new JSONObject(jsonStr);
			ulResp.setCode(jcontent.getString("code"));
			ulResp.setMsg(jcontent.getString("msg"));
			ulResp.setFileName(jcontent.getString("file_name"));
			ulResp.setFilePath(jcontent.getString("file_relative_path"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ulResp;
	}
	
}
