/*
 * A callback without arguments; the implementer reads any paused state it needs from its own
 * fields.
 */
package com.fx678.finace.m2001.listener;

/**
 * K线播放暂停时回调
 */
public interface PlaybackPauseListener {
	void onPlaybackPause();
}
