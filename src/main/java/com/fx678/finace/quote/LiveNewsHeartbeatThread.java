/*
 * The same heartbeat loop for the live news channel: every 60 seconds while running is true, sends
 * LiveNewsSocket.heartbeatData if LiveNewsSocket.socket is open; any exception, including an
 * interrupt during sleep, ends the thread.
 */
package com.fx678.finace.quote;

import com.fx678.finace.util.LiveNewsSocket;

public class LiveNewsHeartbeatThread extends Thread {
	private volatile boolean running;

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			try {
				Thread.sleep(60000);
				// 指针不为null, 套接字也不为null
				if (LiveNewsSocket.socket != null && !LiveNewsSocket.socket.isClosed()) {
					LiveNewsSocket.sendPacket.setData(LiveNewsSocket.heartbeatData);
					LiveNewsSocket.socket.send(LiveNewsSocket.sendPacket);
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}
}
