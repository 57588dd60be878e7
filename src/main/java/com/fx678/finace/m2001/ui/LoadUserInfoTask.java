/*
 * Loads the viewed user's profile in the background by posting the auth params and search_user_id.
 * Back on the UI thread it checks the status code, stores the user info and level on the activity,
 * and sends message 111 so the handler fills the header text views. Request failures send message
 * 1 and show a toast.
 */
package com.fx678.finace.m2001.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.fx678.finace.m2001.data.ApiResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LoadUserInfoTask extends AsyncTask {
    
    final M2001PersonalCenter activity;
    
    LoadUserInfoTask(M2001PersonalCenter personalCenter) {
        this.activity = personalCenter;
    }
    
    protected String fetchUserInfo(Void... voids) {
        String resultStr = "";
        try {
            List<NameValuePair> valuePairList = activity.networkClient.buildAuthParams();
            valuePairList.add(new BasicNameValuePair("search_user_id", activity.userId));
            resultStr = activity.networkClient.postForm("http://data.example/society/game_kline/user_info.php", valuePairList);
        } catch (Exception e) {
            e.printStackTrace();
            activity.sendMessage(activity.messageHandler, 1);
            resultStr = "error";
        }
        return resultStr;
    }
    
    protected void onUserInfoLoaded(String resultStr) {
        super.onPostExecute(resultStr);
        if (!resultStr.equals("error")) {
// 判断结果
            String flag = activity.networkClient.parseStatusMessage(resultStr).split(":")[0];
            if (flag.equals("0")) {
                ApiResponse response = activity.networkClient.parseApiResponse(resultStr);
                activity.userInfo = response.getUser_info();
                activity.userLevel = response.getUser_level();
                // The handler's case 111 reads the two fields just set. They have to be assigned
                // before this message is sent.
                activity.messageHandler.sendEmptyMessage(111);
            }
        } else {
            Toast.makeText(activity, "个人信息获取失败!", Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchUserInfo((Void[]) objects);
    }
    
    @Override
    protected void onPostExecute(Object o) {
        onUserInfoLoaded((String) o);
    }
    
    
}
