/*
 * Reads quote packets from the shared AppUtil socket while running is true. It parses any
 * JSON-looking text with parser.parsePriceJson and, on success, posts the PriceData to the handler
 * as message 903 before passing the raw text to the callback. Exceptions are printed and the loop
 * carries on.
 */
package com.fx678.finace.quote;

import android.os.Handler;
import android.os.Message;

import com.fx678.finace.callback.MessageCallback;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.util.AppUtil;
import com.fx678.finace.util.DataFetcher;

public class ReceiveThread extends Thread {
	private MessageCallback callback;
	private Handler handler;
	private DataFetcher parser;
	private volatile boolean running;

	public ReceiveThread(MessageCallback callback, DataFetcher parser,Handler handler) {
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
				if (AppUtil.socket != null && !AppUtil.socket.isClosed()) {
					AppUtil.prepareReceive();
					AppUtil.socket.receive(AppUtil.receivePacket);
					// The fixed 1000-byte window ignores the datagram's length; trim() removes
					// chars up to U+0020 at both ends, which includes any NUL padding.
					String info = new String(AppUtil.receivePacket.getData(), 0, 1000).trim();

					// 获取实时行情数据
					PriceData priceData = null;
					int pos1 = info.indexOf("{");
					int pos2 = info.indexOf("}");
					// Only checks that both braces occur somewhere; their order and the JSON
					// itself are left to parsePriceJson.
					if (pos1 >=0 && pos2 >=0) {
						priceData = parser.parsePriceJson(info, null);
					}

					// 解析到了返回数据 + 服务线程可用
					if (priceData != null && running) {
						Message msg = handler.obtainMessage();
						msg.what = 903;
						msg.obj = priceData;
						handler.sendMessage(msg);
						if (callback != null) {
							// 调用回调方法
							callback.onMessage(info);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
