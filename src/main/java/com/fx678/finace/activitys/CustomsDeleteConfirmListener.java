package com.fx678.finace.activitys;

import android.content.DialogInterface;

import com.fx678.finace.customprice.db.CustomPriceDao;

class CustomsDeleteConfirmListener implements DialogInterface.OnClickListener {
    final Tab_Customs owner;

    CustomsDeleteConfirmListener(Tab_Customs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // checked, codes and names are parallel arrays; a checked index is deleted from the saved
        // custom list.
        CustomPriceDao dao = new CustomPriceDao(owner);
        for (int i = 0; i < owner.checked.length; i++) {
            if (owner.checked[i]) {
                dao.deleteByCode(owner.codes[i]);
            }
        }
        dao.close();
        owner.sendHandlerMessage(919);
    }
}
