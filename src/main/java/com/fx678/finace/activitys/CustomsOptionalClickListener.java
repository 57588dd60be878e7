package com.fx678.finace.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class CustomsOptionalClickListener implements View.OnClickListener {
    final Tab_Customs owner;

    CustomsOptionalClickListener(Tab_Customs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 从SharedPreferences中读取  自选行情的代码  多个代码之间用逗号分隔
        SharedPreferences spCodes = owner.getSharedPreferences("optionaldata", Context.MODE_MULTI_PROCESS);
        // Codes and names are parallel comma-separated lists in the same preferences file.
        owner.customCodes = spCodes.getString("PA_CUSTOMS", "");
        owner.customNames = owner.getSharedPreferences("optionaldata", Context.MODE_MULTI_PROCESS).getString("PA_CUSTOMS_NAME", "");
        // Empty list only shows a toast; otherwise the delete dialog opens.
        if (owner.customCodes == null || "".equals(owner.customCodes)) {
            owner.sendHandlerMessage(917);
        } else {
            owner.showDeleteDialog();
        }
    }
}
