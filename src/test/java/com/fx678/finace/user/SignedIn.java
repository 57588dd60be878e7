package com.fx678.finace.user;

import android.content.Context;

import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.util.TimeUtils;

import stubserver.Accounts;

/** Signs a new society user up on the stand-in, logs in and keeps the login as the app does. */
public class SignedIn {

    /**
     * Counts users across the whole run, so each test gets a mobile number the server has not
     * registered yet.
     */
    private static int users;

    public static void newUser(Context app) throws Exception {
        // The first user gets 13700000001.
        String mobile = "1370000" + String.format("%04d", ++users);
        UserApi api = new UserApi();
        api.requestMobileVerify(mobile, TimeUtils.getAdjustedUnixTime(app));
        // Uses the code that requestMobileVerify just made the server store.
        api.createMobileUser(mobile, "pw", Accounts.smsCode(mobile), TimeUtils.getAdjustedUnixTime(app));
        String userId = api.login(mobile, "pw", TimeUtils.getAdjustedUnixTime(app)).getUser().getUserId();
        NotifySettings.saveUser(app, userId, Accounts.user(mobile).getString("token"));
    }
}
