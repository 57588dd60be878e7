/*
 * Keeps Tab_PriceListA.drawerOpen in step with the navigation drawer while the base toggle does
 * its own open and close handling.
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class PriceListDrawerToggle extends ActionBarDrawerToggle {

	final Tab_PriceListA activity;
	PriceListDrawerToggle(Tab_PriceListA priceList, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescRes,
			int closeDescRes) {
		super(hostActivity, drawerLayout, toolbar, openDescRes, closeDescRes);
		this.activity = priceList;
	}

	public void onDrawerClosed(View drawerView) {
		// The base class is called first, so its own drawer handling runs before the flag changes.
		super.onDrawerClosed(drawerView);
		activity.drawerOpen = false;
	}

	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		activity.drawerOpen = true;
	}
}
