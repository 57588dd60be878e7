/*
 * Keeps the login screen's usernameFlag equal to the checked state of the box it listens to.
 */
package com.fx678.finace.trading.tactivitys;

import android.widget.CompoundButton;

final class LoginCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final TLoginA owner;

    LoginCheckListener(TLoginA owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, final boolean isChecked) {
        owner.usernameFlag = isChecked;
    }
}
