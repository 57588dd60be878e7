package com.fx678.finace.quote;

import android.os.Handler;

import com.fx678.finace.callback.MessageCallback;
import com.fx678.finace.util.AppUtil;
import com.fx678.finace.util.DataFetcher;

/**
 * UDP协议行情信息同步更新服务
 */
public class QuoteService {

	private MessageCallback callback;
	private ReceiveThread receiver;
	private HeartbeatThread heartbeat;
	private Handler handler;
	private DataFetcher parser;
	String symbol;

	public QuoteService(String symbol, MessageCallback callback, DataFetcher parser, Handler handler) {
		this.symbol = symbol;
		this.callback = callback;
		this.parser = parser;
		this.handler = handler;
	}

	/**
	 * Has to run after the connection is made, because the thread reads the shared socket.
	 */
	final void startReceiver() {
		receiver = new ReceiveThread(callback, parser,handler);
		receiver.setRunning(true);
		receiver.start();
	}

	final void startHeartbeat() {
		heartbeat = new HeartbeatThread();
		heartbeat.setRunning(true);
		heartbeat.start();
	}

	/**
	 * Connecting happens on a new thread, so this call returns before the socket is ready.
	 */
	public void resume() {
		ResumeThread resumeThread = new ResumeThread(this, "onResume");
		resumeThread.start();
	}

	/**
	 * The socket is disconnected first so that a blocked receive() ends and the threads exit their
	 * loops.
	 */
	public void stop() {
		AppUtil.disconnect();
		if (receiver != null) {
			receiver.setRunning(false);
			try {
				receiver.interrupt();
			} catch (Exception e) {
			} finally {
				receiver = null;
			}
		}
		if (heartbeat != null) {
			heartbeat.setRunning(false);
			try {
				heartbeat.interrupt();
			} catch (Exception e) {
			} finally {
				heartbeat = null;
			}
		}
	}

}
