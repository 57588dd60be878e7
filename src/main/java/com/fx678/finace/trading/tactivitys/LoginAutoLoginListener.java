/*
 * Mirrors the remember-password checkbox into the login screen's passwordFlag; turning it on also
 * checks the keep-name box, while turning it off leaves that box as it is.
 */
package com.fx678.finace.trading.tactivitys;

import android.widget.CompoundButton;

final class LoginAutoLoginListener implements CompoundButton.OnCheckedChangeListener {
    private final TLoginA owner;

    LoginAutoLoginListener(TLoginA owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, final boolean isChecked) {
        // 选中记住密码 自动登陆的时候 默认选中用户名
        owner.passwordFlag = isChecked;
        if (isChecked) {
        	owner.keepNameCheckBox. setChecked(true);
        }
    }
}
