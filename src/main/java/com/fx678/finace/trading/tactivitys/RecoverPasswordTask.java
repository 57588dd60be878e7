/*
 * Asks the server to recover the trading password off the main thread. onPreExecute shows a
 * progress dialog and builds a TradingClient for the current market code. doInBackground sends
 * findPassword with the user id and token stored in NotifySettings, the market code and the
 * adjusted Unix time. onPostExecute closes the dialog and hands the reply to handleSavedAccount.
 */
package com.fx678.finace.trading.tactivitys;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.trading.common.TradingClient;
import com.fx678.finace.util.TimeUtils;

/**
 * 找回密码
 */
final class RecoverPasswordTask extends AsyncTask<String, Void, String> {
    private final TLoginA owner;
    private ProgressDialog dialog;
    private TradingClient service ;

    RecoverPasswordTask(TLoginA owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(owner);
        service = new TradingClient(owner.getApplicationContext(), owner.marketCode);
        owner.loginHelper.showDialog(dialog, "找回密码中...");
    }

    @Override
    protected String doInBackground(final String... params) {
        return fetchPassword(params);
    }

    @Override
    protected void onPostExecute(final String result) {
        showPasswordResult(result);
    }

    protected String fetchPassword(final String[] params) {
        // The identity comes from NotifySettings, not from the username typed on the login screen.
        return service.findPassword(NotifySettings.getUserId(owner), NotifySettings.getToken(owner), owner.marketCode, TimeUtils.getAdjustedUnixTime(owner));
    }

    protected void showPasswordResult(final String lt) {
    	owner.loginHelper.dismissDialog(dialog);
        owner.handleSavedAccount(lt);
    }
}
