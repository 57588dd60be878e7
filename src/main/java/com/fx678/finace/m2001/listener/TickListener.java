/*
 * Receives the newly reached bar as a KGData, one call per bar played.
 */
package com.fx678.finace.m2001.listener;

import com.fx678.finace.data.KGData;

/**
 * K线播放到新的一根时回调
 */
public interface TickListener {
	void onTick(KGData data);
}
