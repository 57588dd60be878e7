/*
 * Handles the custom-quotes button by reloading the saved codes, then either posting message 917
 * when there are none or opening the delete dialog.
 */
package com.fx678.finace.activitys;

import android.view.View;

class CustomsOptionalClickListener implements View.OnClickListener {
    final Tab_Customs owner;

    CustomsOptionalClickListener(Tab_Customs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 读取自选行情的代码和名称, 多个之间用逗号分隔
        owner.loadCustoms();
        // Null and empty both count as no saved quotes.
        if (owner.customCodes == null || "".equals(owner.customCodes)) {
            owner.sendHandlerMessage(917);
        } else {
            owner.showDeleteDialog();
        }
    }
}
