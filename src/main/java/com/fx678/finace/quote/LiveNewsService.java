package com.fx678.finace.quote;

import android.os.Handler;

import com.fx678.finace.callback.MessageCallback;
import com.fx678.finace.util.DataFetcher;
import com.fx678.finace.util.LiveNewsSocket;

/**
 * UDP协议行情信息同步更新服务
 */
public class LiveNewsService {

	private MessageCallback callback;
	private LiveNewsReceiveThread receiver;
	private LiveNewsHeartbeatThread heartbeat;
	private Handler handler;
	private DataFetcher parser;
	/**
	 * Read and written under this object's lock; stop() clears it, so a late connect starts no
	 * threads.
	 */
	private boolean resumed;
	String symbol;

    public LiveNewsService(String symbol, MessageCallback callback,
			DataFetcher parser, Handler handler) {
		this.symbol = symbol;
		this.callback = callback;
		this.parser = parser;
		this.handler = handler;
	}

	/**
	 * Has to run after LiveNewsSocket connects, because the thread reads that shared socket.
	 */
	final synchronized void startReceiver() {
		if (!resumed) {
			return;
		}
		receiver = new LiveNewsReceiveThread(callback, parser,handler);
		receiver.setRunning(true);
		receiver.start();
	}

	final synchronized void startHeartbeat() {
		if (!resumed) {
			return;
		}
		heartbeat = new LiveNewsHeartbeatThread();
		heartbeat.setRunning(true);
		heartbeat.start();
	}

	/**
	 * Connecting happens on a new thread, so this call returns before the socket is ready. The
	 * threads start only if stop() has not been called since.
	 */
	public synchronized void resume() {
		resumed = true;
		LiveNewsResumeThread resumeThread = new LiveNewsResumeThread(this, "onResume");
		resumeThread.start();
	}

	/**
	 * Disconnecting first makes a blocked receive() fail, so the receiver can see running is false
	 * and stop.
	 */
	public synchronized void stop() {
		resumed = false;
		LiveNewsSocket.disconnect();
		if (receiver != null) {
			receiver.setRunning(false);
			try {
				// Interrupting wakes a blocked thread; the reference is cleared even if interrupt
				// throws.
				receiver.interrupt();
			} catch (Exception e) {
			} finally {
				receiver = null;
			}
		}
		if (heartbeat != null) {
			heartbeat.setRunning(false);
			try {
				// Interrupting wakes its 60-second sleep, so it ends now rather than after the
				// next tick.
				heartbeat.interrupt();
			} catch (Exception e) {
			} finally {
				heartbeat = null;
			}
		}
	}



}
