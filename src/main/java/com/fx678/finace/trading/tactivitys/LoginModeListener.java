/*
 * Sets the login screen's realSimuFlag from the radio group: real_rb sets it true, simu_rb sets it
 * false, and any other id leaves it unchanged.
 */
package com.fx678.finace.trading.tactivitys;

import android.widget.RadioGroup;

import com.yuanyoudashi.finace.R;

final class LoginModeListener implements RadioGroup.OnCheckedChangeListener {
    private final TLoginA owner;

    LoginModeListener(TLoginA owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, final int checkedId) {
    	switch (checkedId) {
		case R.id.real_rb:
			// true=真实 false=模拟

			owner.realSimuFlag = true;
			break;
		case R.id.simu_rb:
			owner.realSimuFlag = false;
			break;
		}
    	
    }

}
