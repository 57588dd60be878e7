/*
 * Runs the login check off the main thread. onPreExecute shows a progress dialog and builds a
 * TradingClient for the owner's current market code. doInBackground calls login with the owner's
 * username and password. onPostExecute closes the dialog and passes the server's reply string to
 * handleLoginResult. The execute parameters are not read.
 */
package com.fx678.finace.trading.tactivitys;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fx678.finace.trading.common.TradingClient;

/**
 * 验证登录
 */
final class LoginVerifyTask extends AsyncTask<String, Void, String> {
    private final TLoginA owner;
    private ProgressDialog dialog;
    private TradingClient service;

    LoginVerifyTask(TLoginA owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(owner);
        service = new TradingClient(owner.getApplicationContext(), owner.marketCode);
        owner.loginHelper.showDialog(dialog, "登录验证中...");
    }

    @Override
    protected String doInBackground(final String... params) {
        return verifyLogin(params);
    }

    @Override
    protected void onPostExecute(final String result) {
        showLoginResult(result);
    }

    protected String verifyLogin(final String[] params) {
        return service.login(owner.username, owner.password);
    }

    protected void showLoginResult(final String lt) {
    	owner.loginHelper.dismissDialog(dialog);
        owner.handleLoginResult(lt);
    }
}
