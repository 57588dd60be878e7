package com.fx678.finace.m2001.callback;

import com.fx678.finace.data.KGData;

/**
 * <h2>TickListener</h2>
 *
 */
public interface TickListener {
	/**
	 * KGData 数据接收
	 */
	public void onKGDataReceived(KGData data);
}
