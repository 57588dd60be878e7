/*
 * Static UDP state for the quote push channel. init wraps the single 1024-byte buffer in
 * receivePacket and must run before prepareReceive. connect opens a new socket and sends the
 * subscribe packet; disconnect closes the socket.
 */
package com.fx678.finace.util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * 行情推送的 UDP 连接 (push.quotes.example:9001): 连接时发送 "sub:" 加订阅的代码 (以 | 分隔),
 * 之后服务器推送报价 JSON, 客户端定时发送心跳.
 */
public class AppUtil {

    public static DatagramSocket socket;
    public static DatagramPacket sendPacket;
    public static DatagramPacket receivePacket;
    public static byte[] heartbeatData = "heartbeat".getBytes();

    /**
     * All receives share this buffer; a longer datagram is cut to 1024 bytes.
     */
    private static final byte[] buffer = new byte[1024];

    public static void init() {
        receivePacket = new DatagramPacket(buffer, buffer.length);
    }

    /** 清空接收缓冲区, 以免较短的报文后面留有上一条报文的内容. */
    public static void prepareReceive() {
        Arrays.fill(buffer, (byte) 0);
        // Resets the packet's length to the full buffer, which a previous receive may have
        // shortened.
        receivePacket.setData(buffer);
    }

    public static void connect(String symbol) throws IOException {
        socket = new DatagramSocket();
        // The symbols are encoded as UTF-8 after the "sub:" prefix.
        byte[] subscribe = ("sub:" + symbol).getBytes("UTF-8");
        sendPacket = new DatagramPacket(subscribe, subscribe.length,
                InetAddress.getByName("push.quotes.example"), 9001);
        socket.send(sendPacket);
    }

    public static void disconnect() {
        // Guards against a call before any connect.
        if (socket != null) {
            socket.close();
        }
    }
}
