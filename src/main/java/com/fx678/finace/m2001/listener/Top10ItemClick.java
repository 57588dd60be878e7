/*
 * Passes the user_id string of the tapped leaderboard row, not its list position.
 */
package com.fx678.finace.m2001.listener;

/**
 * 点击排行榜上的用户时回调, 由承载排行榜的Activity实现
 */
public interface Top10ItemClick {
	void onUserClick(String user_id);
}
