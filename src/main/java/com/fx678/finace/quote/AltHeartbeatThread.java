package com.fx678.finace.quote;

import com.fx678.finace.util.ListRefreshHelper;

public class AltHeartbeatThread extends Thread {
	private boolean running;

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			try {
				// Sends a heartbeat every 60 seconds, the first one a full minute after start.
				Thread.sleep(60000);
				// 指针不为null, 套接字也不为null
				if (ListRefreshHelper.socket != null && !ListRefreshHelper.socket.isClosed()) {
					ListRefreshHelper.sendPacket.setData(ListRefreshHelper.heartbeatData);
					ListRefreshHelper.socket.send(ListRefreshHelper.sendPacket);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A send error or an interrupt ends the thread for good.
				break;
			}
		}
	}
}
