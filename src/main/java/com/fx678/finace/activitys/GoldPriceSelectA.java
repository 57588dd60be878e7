/*
 * Lists gold shops read from the raw goldshops XML resource with the Simple XML Persister. Tapping
 * a shop opens GoldShopA with that shop's id and name. If reading or parsing fails with any
 * exception, the list is shown empty instead.
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fx678.finace.data.GoldShop;
import com.fx678.finace.data.GoldShopItem;
import com.yuanyoudashi.finace.R;

import org.simpleframework.xml.core.Persister;

import java.util.ArrayList;
import java.util.List;

/**
 * 金店金价: 选择金店 (res/raw/goldshops.xml), 打开该店的金价.
 */
public class GoldPriceSelectA extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goldpriceselect);
        List<GoldShopItem> shops;
        try {
            shops = new Persister().read(GoldShop.class, getResources().openRawResource(R.raw.goldshops)).getList();
        } catch (Exception e) {
            shops = new ArrayList<GoldShopItem>();
        }
        // A final copy is needed so the anonymous click listener can reach the list.
        final List<GoldShopItem> brands = shops;
        List<String> names = new ArrayList<String>();
        // names follows brands one to one and in order, so a row position picks the same shop in
        // brands.
        for (GoldShopItem shop : brands) {
            names.add(shop.getName());
        }
        ListView list = (ListView) findViewById(R.id.shoplist);
        // simple_list_item_1 shows each name as a single text row.
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(GoldPriceSelectA.this, GoldShopA.class)
                        .putExtra("gold_id", brands.get(position).getId())
                        .putExtra("gold_name", brands.get(position).getName()));
            }
        });
    }

    /**
     * Any view that routes its click here closes the screen.
     */
    public void onClick(View v) {
        finish();
    }
}
