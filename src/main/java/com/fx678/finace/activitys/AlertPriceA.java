/*
 * Edits the price alert of one symbol. Three checkbox and text pairs set an above bound, a below
 * bound and a change limit, and they are prefilled from AlertPriceDao when the code already has a
 * saved alert. Saving builds a new AlertPrice from the intent extras and the fields, then updates
 * or inserts it by code. It then restarts AlertPriceS so the service picks up the new list.
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fx678.finace.data.AlertPrice;
import com.fx678.finace.db.AlertPriceDao;
import com.fx678.finace.services.AlertPriceS;
import com.yuanyoudashi.finace.R;

/**
 * 价格预警设置: 高于, 低于, 涨跌幅超过. extras: code, name, selected, decimal, lastclose, last.
 */
public class AlertPriceA extends Activity {

    /**
     * These are not private, so the check listeners built with this activity can write them;
     * onClick reads them only when saving.
     */
    boolean aboveEnabled, belowEnabled, change100Enabled;
    private EditText aboveEdit, belowEdit, change100Edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alertprice);

        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.now_value)).setText(getIntent().getStringExtra("last"));
        aboveEdit = (EditText) findViewById(R.id.above_value);
        belowEdit = (EditText) findViewById(R.id.below_value);
        change100Edit = (EditText) findViewById(R.id.change_value);
        CheckBox above = (CheckBox) findViewById(R.id.alert_above);
        CheckBox below = (CheckBox) findViewById(R.id.alert_below);
        CheckBox change100 = (CheckBox) findViewById(R.id.alert_change);
        // The listeners are attached before the saved states are restored below, so each
        // setChecked(true) there reaches them as a change.
        above.setOnCheckedChangeListener(new AboveAlertCheckListener(this));
        below.setOnCheckedChangeListener(new BelowAlertCheckListener(this));
        change100.setOnCheckedChangeListener(new Change100AlertCheckListener(this));

        AlertPriceDao dao = new AlertPriceDao(this);
        String code = getIntent().getStringExtra("code");
        // Prefills only when this code already has an alert; otherwise the boxes stay unchecked
        // and the fields empty.
        if (dao.exists(code)) {
            AlertPrice saved = dao.getByCode(code);
            above.setChecked(saved.isAlertabove_state());
            aboveEdit.setText(saved.getAlertabove());
            below.setChecked(saved.isAlertbelow_state());
            belowEdit.setText(saved.getAlertbelow());
            change100.setChecked(saved.isAlertchange100_state());
            change100Edit.setText(saved.getAlertchange100());
        }
        // The DAO is closed right after reading, and onClick opens a new one to save.
        dao.close();
    }

    /** The bound typed, or "0" (no alert, as AlertPriceR leaves a fired one) when it is not a number. */
    private static String valueOf(EditText edit) {
        String value = edit.getText().toString().trim();
        try {
            // Parsing only validates the text. The trimmed text is kept as typed, so "1e3" passes
            // unchanged, while an empty field becomes "0".
            Double.parseDouble(value);
            return value;
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    public void onClick(View v) {
        AlertPrice alertPrice = new AlertPrice();
        alertPrice.setCode(getIntent().getStringExtra("code"));
        alertPrice.setName(getIntent().getStringExtra("name"));
        alertPrice.setKey(getIntent().getStringExtra("selected"));
        alertPrice.setDf(getIntent().getStringExtra("decimal"));
        alertPrice.setLastclose(getIntent().getStringExtra("lastclose"));
        alertPrice.setAlertabove(valueOf(aboveEdit));
        // A side is armed only if its box is checked and its value is not "0". For example, a
        // checked box with text "abc" stores "0" with state false.
        alertPrice.setAlertabove_state(aboveEnabled && !"0".equals(alertPrice.getAlertabove()));
        alertPrice.setAlertbelow(valueOf(belowEdit));
        alertPrice.setAlertbelow_state(belowEnabled && !"0".equals(alertPrice.getAlertbelow()));
        alertPrice.setAlertchange100(valueOf(change100Edit));
        alertPrice.setAlertchange100_state(change100Enabled && !"0".equals(alertPrice.getAlertchange100()));

        AlertPriceDao dao = new AlertPriceDao(this);
        // Rows are looked up by symbol code: an existing row for the code is overwritten,
        // otherwise a new one is added.
        if (dao.exists(alertPrice.getCode())) {
            dao.update(alertPrice.getCode(), alertPrice);
        } else {
            dao.insert(alertPrice);
        }
        dao.close();

        // 服务启动时读取预警列表, 所以重启服务使新设置生效
        Intent service = new Intent(this, AlertPriceS.class);
        // Stopping first makes startService create the service afresh; calling startService alone
        // on a running service would only deliver another start command.
        stopService(service);
        startService(service);
        Toast.makeText(this, "预警已保存", Toast.LENGTH_SHORT).show();
        finish();
    }
}
