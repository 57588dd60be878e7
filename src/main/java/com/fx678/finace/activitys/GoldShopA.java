/*
 * Shows the gold prices of one shop. onCreate reads the shop id and name from the extras, finds
 * the progress bar and the list, and then starts GoldPriceLoadTask with this activity. Through
 * that reference the task can reach the package-visible fields: the fetcher, the inflater, the id
 * and the views.
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fx678.finace.data.GPrice;
import com.fx678.finace.util.DataFetcher;
import com.yuanyoudashi.finace.R;

import java.util.List;

/**
 * 一家金店的金价. extras: gold_id, gold_name.
 */
public class GoldShopA extends Activity {

    /**
     * These fields are package-visible rather than private, so the load task in this package can
     * read and fill them.
     */
    List<GPrice> prices;
    LayoutInflater inflater;
    String goldId;
    final DataFetcher networkUtils = new DataFetcher();
    ProgressBar progressBar;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goldshop);
        goldId = getIntent().getStringExtra("gold_id");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("gold_name"));
        inflater = LayoutInflater.from(this);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        listView = (ListView) findViewById(R.id.pricelist);
        // Started last, so every field the task may read is already set.
        new GoldPriceLoadTask(this).execute();
    }

    public void onClick(View v) {
        finish();
    }
}
