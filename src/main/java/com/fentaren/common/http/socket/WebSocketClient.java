package com.fentaren.common.http.socket;

import okhttp3.WebSocket;

import okio.ByteString;

/**
 * desc   : WebSocket 客户端
 */

public interface WebSocketClient {

    /**
     * 获取WebSocket
     *
     * @return WebSocket
     */
    WebSocket getWebSocket();

    /**
     * 开始连接
     */
    void connect();

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * 是否已连接
     *
     * @return 是否
     */
    boolean isConnected();

    /**
     * 获取当前连接状态
     *
     * @return 当前连接状态
     */
    int getState();

    /**
     * 设置当前连接状态
     *
     * @param state 连接状态
     */
    void setState(int state);

    /**
     * 发送文本消息
     *
     * @param request 请求数据
     * @return 发送是否成功
     */
    boolean sendText(String request);

    /**
     * 发送二进制消息
     *
     * @param request 请求数据
     * @return 发送是否成功
     */
    boolean sendBytes(ByteString request);

}
