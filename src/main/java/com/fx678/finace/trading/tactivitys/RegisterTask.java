/*
 * Registers a new trading user off the main thread, using the same steps as password recovery.
 * onPreExecute sets up a progress dialog and a TradingClient for the current market code.
 * doInBackground calls register with the NotifySettings user id and token, the market code and the
 * adjusted Unix time. onPostExecute closes the dialog and passes the reply to handleSavedAccount.
 */
package com.fx678.finace.trading.tactivitys;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.trading.common.TradingClient;
import com.fx678.finace.util.TimeUtils;

/**
 * 注册新用户
 */
final class RegisterTask extends AsyncTask<String, Void, String> {
    private final TLoginA owner;
    private ProgressDialog dialog;
    private TradingClient service ;

    RegisterTask(TLoginA owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(owner);
        service = new TradingClient(owner.getApplicationContext(), owner.marketCode);
        owner.loginHelper.showDialog(dialog, "注册中...");
    }

    @Override
    protected String doInBackground(final String... params) {
        return registerUser(params);
    }

    @Override
    protected void onPostExecute(final String result) {
        showRegisterResult(result);
    }

    protected String registerUser(final String[] params) {
        return service.register(NotifySettings.getUserId(owner), NotifySettings.getToken(owner), owner.marketCode, TimeUtils.getAdjustedUnixTime(owner));
    }

    protected void showRegisterResult(final String lt) {
    	owner.loginHelper.dismissDialog(dialog);
        owner.handleSavedAccount(lt);
    }
}
