/*
 * Every 10 seconds while running is true, sends AppUtil.heartbeatData over the shared AppUtil
 * socket if it is open; any exception, including an interrupt during sleep, ends the thread.
 */
package com.fx678.finace.quote;

import com.fx678.finace.util.AppUtil;

public class HeartbeatThread extends Thread {
	private volatile boolean running;

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			try {
				Thread.sleep(10000);
				// 指针不为null, 套接字也不为null
				if (AppUtil.socket != null && !AppUtil.socket.isClosed()) {
					AppUtil.sendPacket.setData(AppUtil.heartbeatData);
					AppUtil.socket.send(AppUtil.sendPacket);
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}
}
