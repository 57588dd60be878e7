/*
 * Shows the logo layout and hands a delayed empty message to LogoHandler. openMainActivity starts
 * MainA and finishes this screen.
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.yuanyoudashi.finace.R;

/**
 * 启动页: 停留片刻后进入主界面.
 */
public class LogoA extends Activity {

    private LogoHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logo);

        handler = new LogoHandler(this);
        // The delay is 1500 ms.
        handler.sendEmptyMessageDelayed(925, 1500);
    }

    void openMainActivity() {
        startActivity(new Intent(this, MainA.class));
        // Finishing removes the splash from the back stack, so pressing back in MainA does not
        // return here.
        finish();
    }
}
