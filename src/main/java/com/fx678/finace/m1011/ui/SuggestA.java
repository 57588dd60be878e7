package com.fx678.finace.m1011.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.yuanyoudashi.finace.R;

/**
 * 意见建议: 写下建议, 用邮件发送给反馈邮箱.
 */
public class SuggestA extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggest);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.send) {
            // SENDTO with a mailto: URI lets only email apps answer, and the chooser lets the user
            // pick one.
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@support.example"))
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " 意见建议")
                    .putExtra(Intent.EXTRA_TEXT, ((EditText) findViewById(R.id.suggestion)).getText().toString());
            startActivity(Intent.createChooser(mail, "请选择邮件类应用"));
        }
        // This runs on every click, so the screen closes once the chooser has started.
        finish();
    }
}
