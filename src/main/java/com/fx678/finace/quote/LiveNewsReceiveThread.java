/*
 * Blocks on the shared LiveNewsSocket socket, decodes the first 1000 bytes of each received buffer
 * as text and hands that text, unparsed, to the callback. Exceptions are printed and the loop
 * keeps going until running is false; while the socket is null or closed, the loop re-checks at
 * once.
 */
package com.fx678.finace.quote;

import android.os.Handler;

import com.fx678.finace.callback.MessageCallback;
import com.fx678.finace.util.DataFetcher;
import com.fx678.finace.util.LiveNewsSocket;

public class LiveNewsReceiveThread extends Thread {
	private MessageCallback callback;
	private Handler handler;
	private DataFetcher parser;
	private volatile boolean running;

	public LiveNewsReceiveThread(MessageCallback callback, DataFetcher parser,Handler handler) {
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
				if (LiveNewsSocket.socket != null && !LiveNewsSocket.socket.isClosed()) {
					LiveNewsSocket.prepareReceive();
					LiveNewsSocket.socket.receive(LiveNewsSocket.receivePacket);
					String info = new String(LiveNewsSocket.receivePacket.getData(), 0, 1000);

					// 回调方法
					if(callback != null){
						// Called for every received packet, without the running re-check that
						// ReceiveThread makes, and the text is not trimmed.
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
