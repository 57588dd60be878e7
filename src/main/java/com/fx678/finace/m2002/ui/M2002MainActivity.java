/*
 * Voting screen for the USD index. A tap on hand_up or hand_down opens a comment dialog tagged "1"
 * or "2" unless voted is true. btn_showk opens M2002PriceFA with fixed USD extras. onCreate sets
 * dateFormat and userId, then loads the day that M2002LogoView stored under DATE_TODAY.
 * CommentSubmitListener handles submitting the dialog.
 */
package com.fx678.finace.m2002.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fx678.finace.m2002.api.UsdApiClient;
import com.fx678.finace.m2002.data.M2002Constant;
import com.fx678.finace.account.model.NotifySettings;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class M2002MainActivity extends ActionBarActivity {

    UsdApiClient api;
    SharedPreferences prefs;
    /**
     * When true, taps on the hand buttons open nothing.
     */
    boolean voted = false ;

    SimpleDateFormat dateFormat;
    private boolean ready = false;

    String userId = null;
    Date date = null; //vote day data 

    /**
     * Reads DATE_TODAY from this user's preference file. An empty or malformed value throws
     * ParseException, which is caught, so date keeps the current time set in onCreate. dateFormat
     * and userId must be set first.
     */
    private void loadSavedDate(){
        prefs = getSharedPreferences(M2002Constant.PREFS_USDX + userId, MODE_MULTI_PROCESS);
        String dateString = prefs.getString(M2002Constant.DATE_TODAY, "");
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * type is passed to CommentSubmitListener along with the text box and the dialog. findViewById
     * runs after show(), which runs the dialog's onCreate. setCancelable(false) leaves the buttons
     * to close the dialog.
     */
    private void showCommentDialog(final String type) {
        final CommentDialog dialog = new CommentDialog(M2002MainActivity.this, R.style.dialog_translucent);
        dialog.show();
        dialog.setCancelable(false);

        final EditText editText = (EditText) dialog.findViewById(R.id.m2002_et_comment);

        Button buttOk = (Button) dialog.findViewById(R.id.btn_ok);
        buttOk.setOnClickListener(new CommentSubmitListener(this, editText, type, dialog));
        final Button buttCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        buttCancel.setOnClickListener(new DialogDismissListener(this, dialog));
    }

    /**
     * All extras are strings, so decimal arrives as the text "2", not an int.
     */
    public void openPriceDetail() {
        Intent intent = new Intent(this, M2002PriceFA.class);
        intent.putExtra("code", "USD");
        intent.putExtra("name", "美元指数");
        intent.putExtra("selected", "wh");
        intent.putExtra("ex", "WH");
        intent.putExtra("decimal", "2");
        startActivity(intent);
    }

    public void showMessage(String msg) {
        new AlertDialog.Builder(M2002MainActivity.this)
                .setCancelable(false).setMessage(msg).setPositiveButton("确认", new NoOpDialogListener(this))
                .create().show();
    }

    /**
     * Taps on any other view id do nothing.
     */
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.hand_up:
                if (!voted)
                    showCommentDialog("1");
                break;
            case R.id.hand_down:
                if (!voted)
                    showCommentDialog("2");
                break;
            case R.id.btn_showk:
                openPriceDetail();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m2002_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        api = new UsdApiClient(this);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Used as the day when loadSavedDate cannot parse the stored one.
        date = new Date(); //current date

        // userId selects the per-user preference file, so it must be set before loadSavedDate.
        userId = NotifySettings.getUserId(M2002MainActivity.this);

        loadSavedDate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnStatus = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                returnStatus = super.onOptionsItemSelected(item);
                break;
        }
        return returnStatus;
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

}
