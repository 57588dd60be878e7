/*
 * Copies each tick or untick in the multi-choice delete dialog into the owner's checked array by
 * row index, for the confirm step to read.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;

class CustomsMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final Tab_Customs owner;

    CustomsMultiChoiceListener(Tab_Customs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        owner.checked[which] = isChecked;
    }
}
