/*
 * Stores the day picked in the dialog on the history screen and, only when its formatted form
 * differs from the current date, reloads data for it and shows it on the search button.
 */
package com.fx678.finace.trading.tactivitys;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class HistoryDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final Tab_HistoryA owner;

    HistoryDateSetListener(Tab_HistoryA owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
        owner.year = year;
        // monthOfYear is zero-based like Calendar.MONTH, which is what formatDate expects; picking
        // the same day updates these fields but skips the reload.
        owner.month = monthOfYear;
        owner.day = dayOfMonth;
        if (!owner.formatDate(owner.year, owner.month, owner.day).equals(owner.date)) {
            owner.date = owner.formatDate(owner.year, owner.month, owner.day);
            owner.loadData(owner.date);
            owner.searchButton.setText(owner.date);
        }
    }
}
