/*
 * A callback without arguments, so the implementer must already hold whatever state it needs when
 * playback ends.
 */
package com.fx678.finace.m2001.listener;

/**
 * K线播放完毕时回调
 */
public interface PlaybackEndListener {
	void onPlaybackEnd();
}
