/*
 * Dialog built with a given theme that shows the m2001enddialog layout once created. It keeps the
 * context it was built with but does nothing more with it.
 */
package com.fx678.finace.m2001.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.yuanyoudashi.finace.R;

/**
 * 结束游戏弹出单窗口
 */
public class EndDialog extends Dialog {

    Context context; // 定义上下文环境变量

    /**
     * 构造方法
     *
     * @param context  上下文环境变量
     * @param theme    主题样式ID号
     */
    public EndDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, so it is applied the first time the dialog is shown or
        // created.
        setContentView(R.layout.m2001enddialog);
    }

}
