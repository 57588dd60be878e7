package com.fx678.finace.quote;

import android.os.Handler;

import com.fx678.finace.callback.MessageCallback;
import com.fx678.finace.util.DataFetcher;
import com.fx678.finace.util.ListRefreshHelper;

/**
 * Like ReceiveThread, but it hands the raw packet text to the callback and sends nothing to the
 * handler.
 */
public class AltReceiveThread extends Thread {
	private MessageCallback callback;
	private Handler handler;
	private DataFetcher parser;
	private boolean running;

	public AltReceiveThread(MessageCallback callback, DataFetcher parser,Handler handler) {
		this.callback = callback;
		this.handler = handler;
		this.parser = parser;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			try {
				// 指针不为null, 套接字不为null
				if (ListRefreshHelper.socket != null && !ListRefreshHelper.socket.isClosed()) {
					ListRefreshHelper.prepareReceive();
					ListRefreshHelper.socket.receive(ListRefreshHelper.receivePacket);
					// Not trimmed, so the callback text can carry padding left in the 1000-byte
					// buffer.
					String info = new String(ListRefreshHelper.receivePacket.getData(), 0, 1000);

					// 回调方法
					if(callback != null){
						callback.onMessage(info);
					}

                    int pos1 = info.indexOf("{");
                    if (pos1 >=0) {
						info.indexOf("}");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
