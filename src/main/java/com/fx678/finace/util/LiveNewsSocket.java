/*
 * Static UDP state for the live-news push channel. init wraps the single 1024-byte buffer in
 * receivePacket and must run before prepareReceive. connect opens a new socket and subscribes;
 * disconnect closes it.
 */
package com.fx678.finace.util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * 快讯直播推送的 UDP 连接 (push.example:9002): 连接时发送 "sub:" 加订阅内容 (可为空),
 * 之后服务器推送快讯 JSON, 客户端定时发送心跳.
 */
public class LiveNewsSocket {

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
        // Also resets the packet length to the full buffer after a shorter receive.
        receivePacket.setData(buffer);
    }

    public static void connect(String symbol) throws IOException {
        socket = new DatagramSocket();
        // A null symbol sends the bare prefix "sub:".
        byte[] subscribe = ("sub:" + (symbol == null ? "" : symbol)).getBytes("UTF-8");
        sendPacket = new DatagramPacket(subscribe, subscribe.length, InetAddress.getByName("push.example"), 9002);
        socket.send(sendPacket);
    }

    public static void disconnect() {
        // Guards against a call before any connect.
        if (socket != null) {
            socket.close();
        }
    }
}
