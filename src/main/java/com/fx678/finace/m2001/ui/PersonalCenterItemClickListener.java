/*
 * Turns taps on the play-history list into loads: a tap on the row just after the last record
 * pages in older records, and any tap while the list is empty loads from the start.
 */
package com.fx678.finace.m2001.ui;

import android.view.View;
import android.widget.AdapterView;

class PersonalCenterItemClickListener implements AdapterView.OnItemClickListener {

    final M2001PersonalCenter owner;

    PersonalCenterItemClickListener(M2001PersonalCenter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // With 10 records that row is position 10, so historyLastId becomes the id of record 9.
        // Taps on the records themselves load nothing.
        if (owner.historyRecords != null && owner.historyRecords.size() > 0 && owner.historyRecords.size() == position) {
            //start to load more history data
            owner.historyLastId = owner.historyRecords.get(position - 1).getRecord_id();
            owner.loadPlayRecords(new LoadPlayRecordsTask(owner));
        } else if (owner.historyRecords == null || owner.historyRecords.size() <= 0) {
            //fetch history data from beginning    
            owner.historyLastId = 0;
            owner.loadPlayRecords(new LoadPlayRecordsTask(owner));    
        }
        
    }
}
