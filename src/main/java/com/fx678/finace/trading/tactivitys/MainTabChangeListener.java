package com.fx678.finace.trading.tactivitys;

import android.widget.TabHost;

import com.fx678.finace.util.AnimationFactory;

final class MainTabChangeListener implements TabHost.OnTabChangeListener {
    private final TMainA owner;

    MainTabChangeListener(TMainA owner) {
        this.owner = owner;
    }

    @Override
    public void onTabChanged(String tabId) {
    	// firstTabView is the view just shown and secondTabView the previous one. The previous
    	// view fades out, and the new view then becomes the previous one for the next change.
    	owner.firstTabView = TMainA.tabHost.getCurrentView();
    	owner.firstTabView.setAnimation(new AnimationFactory().createFadeIn());
    	if (owner.secondTabView != null) {
    		owner.secondTabView.setAnimation(new AnimationFactory().createFadeOut());
    	}
    	owner.secondTabView = owner.firstTabView;
    }
}
