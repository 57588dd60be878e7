/*
 * Tab screen built from two parallel arrays. Each tag in pages, paired with the label at the same
 * index, opens Tab_handan with an extra whose key and value are both that tag. A last tab opens
 * Tab_gendan with no extra.
 */
package com.fx678.finace.activitys;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import com.yuanyoudashi.finace.R;

/**
 * 交易网站: 首页, 我的交易, 注册, 反馈 (Tab_handan) 与跟单 (Tab_gendan) 五个标签页.
 */
public class TradeWebA extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        TabHost tabs = getTabHost();
        String[] pages = {"one", "two", "three", "five"};
        int[] labels = {R.string.trade_web_index, R.string.trade_web_mytrades, R.string.trade_web_register,
                R.string.trade_web_feedback};
        // The loop bound is pages.length, so labels must be at least as long. For example, i = 3
        // gives the tag "five", the feedback label and the extra five=five.
        for (int i = 0; i < pages.length; i++) {
            tabs.addTab(tabs.newTabSpec(pages[i]).setIndicator(getString(labels[i]))
                    .setContent(new Intent(this, Tab_handan.class).putExtra(pages[i], pages[i])));
        }
        tabs.addTab(tabs.newTabSpec("gendan").setIndicator(getString(R.string.trade_web_gendan))
                .setContent(new Intent(this, Tab_gendan.class)));
    }
}
