/*
 * Wraps one OkHttp WebSocket with a numeric connection state, delayed reconnects and a listener
 * bridge. connect clears the manual-close flag and opens a socket unless one is already open or
 * opening. The listener made in createSocket updates the state from socket events, then logs each
 * event and posts it to the caller's listener through the handler. A failed send or a socket
 * timeout calls scheduleReconnect, which posts reconnectTask after a fixed delay, up to ten times;
 * a successful open resets that count. disconnect sets the manual-close flag, drops pending tasks
 * and closes the socket.
 */
package com.fentaren.common.http.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fentaren.common.log.Logger;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.WeakHandler;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketManager implements WebSocketClient, WeakHandler.HandlerCallback {

    private static final String TAG = "WebSocketManager";

    /**
     * Upper bound for retryCount. The count returns to zero only in cancelReconnect, which runs on
     * open and on disconnect.
     */
    private static final int MAX_RETRIES = 10;
    /**
     * Used through Math.min with MAX_RETRY_DELAY_MS: min(10000, 120000) is 10000, so every retry
     * waits the same 10 seconds and the delay never grows.
     */
    private static final int RETRY_DELAY_MS = 10 * 1000;
    private static final long MAX_RETRY_DELAY_MS = 120 * 1000;

    private Context context;
    private String url;
    /**
     * Taken from the builder's connectTimeout and used in initClient as the connect, read and
     * write timeout.
     */
    private int timeout;
    /**
     * Taken from the builder's readTimeout and used only as the client's ping interval.
     */
    private int pingInterval;
    private boolean autoReconnect;

    private int retryCount;
    /**
     * Set by disconnect and cleared by connect; while it is set, scheduleReconnect does nothing.
     */
    private boolean manuallyClosed;

    private OkHttpClient client;
    private Request request;
    private WebSocket webSocket;
    private WebSocketListener listener;

    /**
     * 状态：0 未连接，1 连接中，2 已连接，3 正在关闭，4 已断开或连接失败
     */
    private int state = 0;

    /**
     * Held around the assignment of webSocket in createSocket.
     */
    private Lock lock;
    private WeakHandler handler;

    /**
     * One shared instance, so cancelReconnect can remove a pending retry by identity.
     */
    private final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            reconnectNow();
        }
    };

    public static final class WebSocketBuilder {

        private Context context;
        private String url;
        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;
        private OkHttpClient client;
        private WebSocketListener listener;
        private boolean autoReconnect = true;

        public WebSocketBuilder(Context context) {
            this.context = context;
        }

        public WebSocketBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public WebSocketBuilder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public WebSocketBuilder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public WebSocketBuilder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public WebSocketBuilder setListener(WebSocketListener listener) {
            this.listener = listener;
            return this;
        }

        public WebSocketBuilder setAutoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        public WebSocketManager build() {
            return new WebSocketManager(this);
        }

    }

    public static WebSocketBuilder builder(Context context) {
        return new WebSocketBuilder(context);
    }

    private WebSocketManager(WebSocketBuilder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.timeout = builder.connectTimeout;
        // The builder's readTimeout becomes the ping interval; the client's read timeout comes
        // from connectTimeout instead.
        this.pingInterval = builder.readTimeout;
        this.autoReconnect = builder.autoReconnect;
        this.client = builder.client;
        this.listener = builder.listener;
        this.lock = new ReentrantLock();

        // Builds the client and the request here, so the url has to be set on the builder before
        // build(); OkHttp rejects a null url.
        initClient();
    }

    @Override
    public WebSocket getWebSocket() {
        return webSocket;
    }

    @Override
    public void connect() {
        manuallyClosed = false;
        // Goes through reconnectNow, so calling connect while the state is 1 or 2 does nothing.
        reconnectNow();
    }

    @Override
    public void disconnect() {
        manuallyClosed = true;
        // The state is not changed here; it moves to 3 and 4 only when the socket's own callbacks
        // arrive.
        closeSocket();
    }

    @Override
    public synchronized boolean isConnected() {
        return state == 2;
    }

    @Override
    public synchronized int getState() {
        return state;
    }

    @Override
    public synchronized void setState(int state) {
        this.state = state;
    }

    @Override
    public boolean sendText(String request) {
        return sendMessage(request);
    }

    @Override
    public boolean sendBytes(ByteString request) {
        return sendMessage(request);
    }

    /**
     * Created on first use. handleMessage is empty, so the handler serves only for posted
     * Runnables.
     */
    private WeakHandler getHandler() {
        if (handler == null) {
            handler = WeakHandler.create(this);
        }
        return handler;
    }

    private boolean sendMessage(Object request) {
        boolean isSent = false;
        // Outside state 2 this returns false without queueing the message and without scheduling a
        // reconnect.
        if (webSocket != null && state == 2) {
            if (request instanceof String) {
                isSent = webSocket.send((String) request);
                Logger.debug(TAG, "发送消息(" + (isSent ? "成功" : "失败") + ")：" + request);
            } else if (request instanceof ByteString) {
                isSent = webSocket.send((ByteString) request);
                Logger.debug(TAG, "发送消息(" + (isSent ? "成功" : "失败") + ")：" + ((ByteString) request).hex());
            }
            // OkHttp's send returns false when the socket is closing, closed or failed, or when
            // its outgoing buffer is full; each case requests a reconnect.
            if (!isSent) {
                scheduleReconnect();
            }
        }
        return isSent;
    }

    private void scheduleReconnect() {
        // Gives up when auto reconnect is off, after disconnect, or once ten retries have been
        // posted.
        if (!autoReconnect || manuallyClosed || retryCount >= MAX_RETRIES) {
            return;
        }
        // With no network the state becomes 4, and no retry is posted or counted.
        if (!NetworkHelper.isNetworkAvailable(context)) {
            setState(4);
            return;
        }
        // The count rises after each post: counts 0 to 9 each post a retry, and at 10 the check
        // above returns early.
        getHandler().postDelayed(reconnectTask, Math.min(RETRY_DELAY_MS, MAX_RETRY_DELAY_MS));
        retryCount++;
    }

    /**
     * Synchronized on this, the same monitor as the state accessors, so two callers cannot both
     * see a closed state and both open a socket.
     */
    private synchronized void reconnectNow() {
        if (!NetworkHelper.isNetworkAvailable(context)) {
            setState(4);
            return;
        }
        // States 1 and 2 mean a socket is already opening or open. States 0, 3 and 4 go on to
        // create a new one.
        if (state == 2 || state == 1) {
            return;
        }
        setState(1);
        createSocket();
    }

    private void createSocket() {
        // Cancels every call this client's dispatcher tracks, including an earlier socket's
        // connect call, before the new socket starts.
        client.dispatcher().cancelAll();
        try {
            lock.lockInterruptibly();
            try {
                // Each override updates the state first, then lets the superclass log the event
                // and post it to the caller's listener.
                webSocket = client.newWebSocket(request, new HandlerWebSocketListener(getHandler(), listener) {

                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        setState(2);
                        // A successful open removes any pending retry and resets retryCount to 0.
                        cancelReconnect();
                        super.onOpen(webSocket, response);
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        setState(3);
                        super.onClosing(webSocket, code, reason);
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        setState(4);
                        super.onClosed(webSocket, code, reason);
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                        setState(4);
                        super.onFailure(webSocket, t, response);
                        // Only timeouts lead to a retry. Other failures and normal closes leave
                        // the state at 4 until connect is called again.
                        if (t instanceof SocketTimeoutException) {
                            scheduleReconnect();
                        }
                    }
                });
            } finally {
                lock.unlock();
            }
        } catch (InterruptedException e) {
        }
    }

    /**
     * When a client was supplied, newBuilder derives a new client with these settings and leaves
     * the supplied one unchanged. The derived client gets its own dispatcher, so createSocket's
     * cancelAll stops none of the supplied client's calls.
     */
    private void initClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .pingInterval(pingInterval, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        } else {
            client = client.newBuilder().dispatcher(new Dispatcher()).readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .pingInterval(pingInterval, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        // Built once from url; every later socket reuses this request.
        if (request == null) {
            request = new Request.Builder().url(url).build();
        }
    }

    private void closeSocket() {
        // Clears retries first so a pending reconnectTask cannot reopen the socket. The next line
        // also drops listener events that were posted but not yet delivered.
        cancelReconnect();
        getHandler().removeCallbacksAndMessages(null);
        if (webSocket != null) {
            // close returns false when the socket is already closing or closed. In that case code
            // 1001 is tried, and if that is refused too, cancel drops the connection at once.
            boolean isClosed = webSocket.close(1000, "正常关闭");
            if (!isClosed) {
                isClosed = webSocket.close(1001, "非正常关闭");
            }
            if (!isClosed) {
                webSocket.cancel();
            }
        }
    }

    private void cancelReconnect() {
        getHandler().removeCallbacks(reconnectTask);
        retryCount = 0;
    }

    /**
     * Left empty: this handler only runs posted Runnables, so plain Messages have no effect.
     */
    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Receives events on OkHttp's thread, logs them and re-posts each one to the delegate through
     * the handler, so the delegate runs on the handler's thread. With no handler or no delegate,
     * events are only logged.
     */
    private static class HandlerWebSocketListener extends WebSocketListener {

        private Handler handler;
        private WebSocketListener delegate;

        HandlerWebSocketListener(Handler handler, WebSocketListener listener) {
            this.handler = handler;
            this.delegate = listener;
        }

        @Override
        public void onOpen(final WebSocket webSocket, final Response response) {
            super.onOpen(webSocket, response);
            Logger.info(TAG, "Socket connected.");
            if (handler != null && delegate != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onOpen(webSocket, response);
                    }
                });
            }
        }

        @Override
        public void onMessage(final WebSocket webSocket, final String text) {
            super.onMessage(webSocket, text);
            Logger.info(TAG, "收到消息：" + text);
            if (handler != null && delegate != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onMessage(webSocket, text);
                    }
                });
            }
        }

        @Override
        public void onMessage(final WebSocket webSocket, final ByteString bytes) {
            super.onMessage(webSocket, bytes);
            Logger.info(TAG, "收到消息：" + bytes.hex());
            if (handler != null && delegate != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onMessage(webSocket, bytes);
                    }
                });
            }
        }

        @Override
        public void onClosing(final WebSocket webSocket, final int code, final String reason) {
            super.onClosing(webSocket, code, reason);
            Logger.error(TAG, "Socket is closing...");
            if (handler != null && delegate != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onClosing(webSocket, code, reason);
                    }
                });
            }
        }

        @Override
        public void onClosed(final WebSocket webSocket, final int code, final String reason) {
            super.onClosed(webSocket, code, reason);
            Logger.error(TAG, "Socket closed.");
            if (handler != null && delegate != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onClosed(webSocket, code, reason);
                    }
                });
            }
        }

        @Override
        public void onFailure(final WebSocket webSocket, final Throwable t, @Nullable final Response response) {
            super.onFailure(webSocket, t, response);
            if (t instanceof SocketTimeoutException) { // 连接超时，请求重连
                Logger.error(TAG, "连接超时，请求重连");
            } else if (t instanceof SocketException) {
                Logger.error(TAG, "Socket force closed.");
            } else {
                Logger.error(TAG, "Socket closed." + t.toString());
            }
            if (handler != null && delegate != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onFailure(webSocket, t, response);
                    }
                });
            }
        }

    }

}
