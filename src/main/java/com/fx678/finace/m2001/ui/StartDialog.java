/*
 * The dialog shown at game start. Its content is the m2001startdialog layout set in onCreate, the
 * style passed to the constructor picks its theme, and the context is kept in a field.
 */
package com.fx678.finace.m2001.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.yuanyoudashi.finace.R;

/**
 * 游戏开始对话框
 */
public class StartDialog extends Dialog {

    Context context;

    public StartDialog(Context context, int style) {
        super(context, style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m2001startdialog);
    }


}
