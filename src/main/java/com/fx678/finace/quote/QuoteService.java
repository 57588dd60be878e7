/*
 * Controls the quote feed on the shared AppUtil socket. resume() marks the service resumed and
 * starts a ResumeThread, which connects and then calls startReceiver and startHeartbeat; stop()
 * clears the flag, disconnects and winds both threads down. All four methods lock on this, and the
 * start methods return early when resumed is false, so a stop() that lands while connect is still
 * running keeps the threads from starting.
 */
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
	/**
	 * Guarded by this object's lock; the start methods read it to decide whether the connect that
	 * just finished is still wanted.
	 */
	private boolean resumed;
	/**
	 * Package-private so ResumeThread can pass it to AppUtil.connect.
	 */
	String symbol;

	public QuoteService(String symbol, MessageCallback callback, DataFetcher parser, Handler handler) {
		this.symbol = symbol;
		this.callback = callback;
		this.parser = parser;
		this.handler = handler;
	}

	final synchronized void startReceiver() {
		if (!resumed) {
			return;
		}
		receiver = new ReceiveThread(callback, parser,handler);
		receiver.setRunning(true);
		receiver.start();
	}

	final synchronized void startHeartbeat() {
		if (!resumed) {
			return;
		}
		heartbeat = new HeartbeatThread();
		heartbeat.setRunning(true);
		heartbeat.start();
	}

	/**
	 * Connecting happens on a new thread, so this call returns before the socket is ready. The
	 * threads start only if stop() has not been called since.
	 */
	public synchronized void resume() {
		resumed = true;
		ResumeThread resumeThread = new ResumeThread(this, "onResume");
		resumeThread.start();
	}

	public synchronized void stop() {
		resumed = false;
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
				// Setting running to false alone would not wake a heartbeat that is sleeping for
				// 10 seconds; the interrupt makes sleep throw, so the thread exits at once.
				heartbeat.interrupt();
			} catch (Exception e) {
			} finally {
				heartbeat = null;
			}
		}
	}

}
