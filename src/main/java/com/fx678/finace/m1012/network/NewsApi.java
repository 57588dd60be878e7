/*
 * Builds signed request URLs for the news list and news detail, downloads a reply as a single
 * string and reads fields from its JSON. Each URL carries a time value from TimeUtils and an MD5
 * key computed over the request parameters. download returns "error" when the request fails. Each
 * parse method falls back to a fixed value when the reply cannot be read: -1 for the code, "error"
 * for the message and null for the list, so callers can check for these values instead of catching
 * exceptions.
 */
package com.fx678.finace.m1012.network;

import android.content.Context;

import com.fx678.finace.m1012.data.NewsModel;
import com.fx678.finace.util.Md5Util;
import com.fx678.finace.util.TimeUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsApi {
    private Context context;

    public NewsApi(Context context) {
        this.context = context;
    }

    /**
     * Lines are appended without separators, so line breaks in the body are dropped; any failure
     * while connecting or reading leaves the result as "error".
     */
    public String download(String url) {
        InputStream is = null;
        String result = "error";
        try {
            URL cookieUrl = new URL(url);
            URLConnection conn = cookieUrl.openConnection();
            is = new BufferedInputStream(conn.getInputStream());
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                line = br.readLine();
            }
            result = sb.toString().trim();
        } catch (Exception e) {
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return result;
    }

    /**
     * The key is the MD5 of column + lastId + the last six characters of the timestamp + a fixed
     * suffix, and the same timestamp is sent as the time parameter.
     */
    public String buildListUrl(String column, String lastId) {
        String timestamp = TimeUtils.getAdjustedUnixTime(this.context);
        String keyPre = column + lastId + TimeUtils.lastSixChars(timestamp) + "NEWS_KEY_PLACEHOLDER";
        return new StringBuffer().append("http://api.example/otcbeta/news.php?").append("column=").append(column).append("&last_id=").append(lastId)
                .append("&time=").append(timestamp).append("&key=").append(Md5Util.md5(keyPre)).toString();
    }

    /**
     * lastId is sent as nid; the key here is the MD5 of lastId + the last six characters of the
     * timestamp + the fixed suffix, with no column.
     */
    public String buildDetailUrl(String column, String lastId, String type) {
        String timestamp = TimeUtils.getAdjustedUnixTime(this.context);
        String keyPre = lastId + TimeUtils.lastSixChars(timestamp) + "NEWS_KEY_PLACEHOLDER";
        return new StringBuffer().append("http://api.example/otcbeta/news_detail.php?").append("nid=").append(lastId)
                .append("&time=").append(timestamp).append("&key=").append(Md5Util.md5(keyPre)).toString();
    }

    /**
     * Returns -1 when the reply is not JSON or has no integer code, which includes the "error"
     * string from download.
     */
    public int parseCode(String response) {
        int code = -1;
        try {
            JSONObject json = new JSONObject(response);
            code = json.getInt("code");
        } catch (Exception e) {
        }
        return code;
    }

    /**
     * The list is created before the loop, so if item i fails to parse, items 0 to i-1 are still
     * returned; null comes back only when the top-level object or the news array cannot be read.
     */
    public synchronized List<NewsModel> parseNewsList(String response, String column) {
        List<NewsModel> list = null;
        try {
            JSONObject json = new JSONObject(response);
            JSONArray newsJSON = json.getJSONArray("news");
            list = new ArrayList<NewsModel>();
            for (int i = 0; i < newsJSON.length(); i++) {
                JSONObject newsItem = newsJSON.getJSONObject(i);
                NewsModel item = new NewsModel();
                item.setNews_id(newsItem.getString("aid"));
                item.setNews_title(newsItem.getString("title"));
                item.setNews_time(formatTime(newsItem.getString("dateline"), "MM/dd HH:mm"));
                item.setNews_image(newsItem.getString("pic"));
                item.setNews_column(column);
                // Every parsed item starts unread and is tagged with the requesting column.
                item.setReadState(0);
                list.add(item);
            }
        } catch (Exception e) {
        }
        return list;
    }


    public String parseMessage(String response) {
        String message = "error";
        try {
            JSONObject json = new JSONObject(response);
            message = json.getString("msg");
        } catch (Exception e) {
        }
        return message;
    }

    /**
     * sTime is in epoch seconds and is scaled to milliseconds; for example, "0" with "MM/dd HH:mm"
     * gives "01/01 08:00" in GMT+8, and a non-numeric value throws NumberFormatException.
     */
    public String formatTime(String sTime, String fVTime) {
        Long longtime = Long.parseLong(sTime) * 1000;
        SimpleDateFormat formatter = new SimpleDateFormat(fVTime);
        formatter.setTimeZone(TimeZone
                .getTimeZone("GMT+8"));
        return formatter.format(new Date(longtime));
    }
}
