/*
 * Holds stateless UI helpers for trading screens. They show and dismiss a spinner progress dialog,
 * raise a fixed network-error alert that only its button can close, hide the soft keyboard, and
 * check whether an active network connection is available.
 */
package com.fx678.finace.trading.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UiHelper {
    public void dismissDialog(ProgressDialog dialog) {
        // Dismissing is skipped when no dialog was created.
        if (dialog != null) dialog.dismiss();
    }

    /**
     * The dialog is configured before the null check below, so callers must pass a non-null
     * dialog.
     */
    public void showDialog(ProgressDialog dialog, final String message){
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(true);
        dialog.setMessage(message);
        if (dialog != null)
            dialog.show();
    }

    public void showNetworkError(Context context){
        // setCancelable(false) means back-press does not close this alert; only the confirm button
        // does.
        new AlertDialog.Builder(context)
        .setTitle("注意：")
        .setCancelable(false)
        .setMessage("无法加载数据,请检查网络连接")
        .setPositiveButton("确认", new DismissListener(this)).create().show();
    }

    public void hideKeyboard(Context context, View fromLayout) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard without any extra hide conditions; the view's window token
        // identifies which window owns the input.
        imm.hideSoftInputFromWindow(fromLayout.getWindowToken(), 0);
    }

    /**
     * Returns false when the context is null or there is no active network; otherwise it returns
     * that network's isAvailable().
     */
    public boolean isNetworkAvailable(Context context) {
        boolean netWorking = false;
        if (context == null){
            return netWorking;
        }
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if(info != null){
            netWorking = info.isAvailable();
        }
        return netWorking;
    }
}
