/*
 * Takes the selected spinner position as the login screen's market code, indexing marketCodes
 * directly, and saves the position through TradingPrefs; clearing the selection does nothing, so
 * the last market code stays.
 */
package com.fx678.finace.trading.tactivitys;

import android.view.View;
import android.widget.AdapterView;

import com.fx678.finace.trading.model.TradingPrefs;

final class LoginSpinnerListener implements AdapterView.OnItemSelectedListener {
    private final TLoginA owner;

    LoginSpinnerListener(TLoginA owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(final AdapterView<?> spinner, final View selectedView, final int position, final long id) {
        owner.marketCode = owner.marketCodes[position];
        TradingPrefs.setMarketCodePosition(owner, position);
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
        // do nothing
    }
}
