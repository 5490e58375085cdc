/*
 * Checks that WebSocketManager can connect, disconnect and connect again. It runs against a
 * minimal WebSocket endpoint on a daemon thread that serves two connections over a loopback
 * ServerSocket. Between steps the test polls getState through awaitState, since connecting and
 * closing complete on other threads.
 */
package com.fentaren.common.http.socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;

/**
 * The live-score socket against a loopback WebSocket endpoint: a manager that was disconnected
 * connects again.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketManagerTest {

    @Test
    public void connectsAgainAfterDisconnect() throws Exception {
        // Port 0 and the loopback address keep the endpoint local, with a backlog of 2 for the two
        // connections. Closing the socket at the end of the try also ends any accept still blocked
        // on the endpoint thread.
        try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            // The thread is a daemon, so a blocked accept never keeps the JVM alive after the
            // test.
            Thread endpoint = new Thread(() -> serve(server, 2));
            endpoint.setDaemon(true);
            endpoint.start();
            WebSocketManager manager = WebSocketManager.builder(RuntimeEnvironment.getApplication())
                    .setUrl("ws://127.0.0.1:" + server.getLocalPort() + "/live/jsbf")
                    .build();

            manager.connect();
            // The values 2 and 4 are simply what getState must report after a connect and after a
            // disconnect. The second connect must reach the same value as the first.
            awaitState(manager, 2);
            manager.disconnect();
            awaitState(manager, 4);
            manager.connect();
            awaitState(manager, 2);
            manager.disconnect();
        }
    }

    /**
     * Polls every 20 ms for up to 5 s. The final assertEquals runs in both cases, so a timeout
     * fails with the state actually reached.
     */
    private static void awaitState(WebSocketManager manager, int state) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (manager.getState() != state && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(state, manager.getState());
    }

    /**
     * Answers each connection's WebSocket handshake, then drops the connection at the first frame
     * the client sends (its close).
     */
    private static void serve(ServerSocket server, int connections) {
        try {
            for (int i = 0; i < connections; i++) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), ISO_8859_1));
                    String key = null;
                    // Reads request headers up to the blank line that ends them, or to end of
                    // stream. The key header is matched case-insensitively, and its value is
                    // whatever follows the first colon, trimmed.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase(Locale.ROOT).startsWith("sec-websocket-key:")) {
                            key = line.substring(line.indexOf(':') + 1).trim();
                        }
                    }
                    // The accept value is Base64 of SHA-1 over the client key plus the fixed GUID
                    // of the WebSocket handshake. A client checks this value before treating the
                    // upgrade as done.
                    byte[] digest = MessageDigest.getInstance("SHA-1")
                            .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(ISO_8859_1));
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                            + "Sec-WebSocket-Accept: " + Base64.getEncoder().encodeToString(digest) + "\r\n\r\n").getBytes(ISO_8859_1));
                    out.flush();
                    // Blocks until the client sends its first byte, its close frame. The
                    // connection then closes with the try, freeing the loop to accept the
                    // reconnect.
                    in.read();
                }
            }
        } catch (Exception ignored) {
            // the test's assertions report what didn't happen
        }
    }
}
