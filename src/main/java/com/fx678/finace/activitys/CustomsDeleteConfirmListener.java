package com.fx678.finace.activitys;

import android.content.Context;
import android.content.DialogInterface;

class CustomsDeleteConfirmListener implements DialogInterface.OnClickListener {
    final Tab_Customs owner;

    CustomsDeleteConfirmListener(Tab_Customs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // checked, codes and names are parallel arrays; a checked index is blanked in both.
        for (int i = 0; i < owner.checked.length; i++) {
            if (owner.checked[i]) {
                owner.codes[i] = "";
                owner.names[i] = "";
            }
        }
        String code = "";
        String name = "";
        for (int j = 0; j < owner.codes.length; j++) {
            // Blank entries are skipped, so the remaining codes keep their order and names stay
            // aligned.
            if (!"".equals(owner.codes[j])) {
                code = code + ","+owner.codes[j];
                name = name + "," + owner.names[j];
            }
        }

        // Drops the leading comma, e.g. ",A,C" becomes "A,C"; no survivors leaves "".
        owner.getSharedPreferences("optionaldata", Context.MODE_MULTI_PROCESS).edit().putString(("PA_CUSTOMS"), code.replaceFirst(",", "")).commit();
        owner.getSharedPreferences("optionaldata", Context.MODE_MULTI_PROCESS).edit().putString(("PA_CUSTOMS_NAME"), name.replaceFirst(",", "")).commit();
        owner.sendHandlerMessage(919);
    }
}
