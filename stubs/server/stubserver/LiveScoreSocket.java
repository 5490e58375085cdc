/*
 * The live-score socket of the backend stand-in: a small WebSocket endpoint (RFC 6455 handshake
 * and text frames) on its own loopback port, because the JDK's HTTP server can't upgrade
 * connections. A client subscribes by sending the sport's channel ("zq-7" football, "lq"
 * basketball) and from then on gets the score changes of that sport.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

final class LiveScoreSocket implements AutoCloseable {

    private static final String ACCEPT_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket serverSocket;
    private final List<Client> clients = new ArrayList<>();

    /** One connected client and the channel it subscribed to (null before it subscribes). */
    private static final class Client {
        final Socket socket;
        volatile String channel;

        Client(Socket socket) {
            this.socket = socket;
        }
    }

    LiveScoreSocket() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "stub-live-score");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The socket's address as the app's setting takes it. */
    String url() {
        return "ws://127.0.0.1:" + serverSocket.getLocalPort() + "/live/jsbf";
    }

    /** Sends the text to every client subscribed to the channel; the count of clients reached. */
    int push(String channel, String text) {
        List<Client> targets = new ArrayList<>();
        synchronized (clients) {
            for (Client client : clients) {
                if (channel.equals(client.channel)) {
                    targets.add(client);
                }
            }
        }
        int sent = 0;
        for (Client client : targets) {
            try {
                send(client, 0x1, text.getBytes(StandardCharsets.UTF_8));
                sent++;
            } catch (IOException e) {
                drop(client);
            }
        }
        return sent;
    }

    /** Whether a client has subscribed to the channel. */
    boolean hasSubscriber(String channel) {
        synchronized (clients) {
            for (Client client : clients) {
                if (channel.equals(client.channel)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        synchronized (clients) {
            for (Client client : clients) {
                client.socket.close();
            }
            clients.clear();
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread reader = new Thread(() -> serve(socket), "stub-live-score-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Client client = new Client(socket);
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            if (!handshake(in, socket.getOutputStream())) {
                socket.close();
                return;
            }
            synchronized (clients) {
                clients.add(client);
            }
            while (true) {
                int first = in.readUnsignedByte();
                int second = in.readUnsignedByte();
                // The FIN bit and the continuation opcode 0 go unhandled in this stub: a
                // fragmented text message sets the channel from its first fragment alone and later
                // fragments are dropped, whereas RFC 6455 has the fragments joined into one
                // message.
                int opcode = first & 0x0F;
                long length = second & 0x7F;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                // A client frame without the mask bit is accepted here with its payload taken as
                // it is, while RFC 6455 has the server close the connection when a client frame is
                // unmasked.
                if ((second & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                if (opcode == 0x1) {
                    client.channel = new String(payload, StandardCharsets.UTF_8).trim();
                } else if (opcode == 0x9) {
                    send(client, 0xA, payload);
                } else if (opcode == 0x8) {
                    send(client, 0x8, payload);
                    break;
                }
            }
        } catch (IOException e) {
            // the client went away
        }
        drop(client);
    }

    /** Reads the HTTP upgrade request and answers it; false when it asks for no WebSocket. */
    private static boolean handshake(InputStream in, OutputStream out) throws IOException {
        String key = null;
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            if (line.toLowerCase(Locale.ROOT).startsWith("sec-websocket-key:")) {
                key = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        // Only the Sec-WebSocket-Key header is read, and a request without it gets the connection
        // closed with no reply; RFC 6455 has a server also check the request line and the Upgrade,
        // Connection and Sec-WebSocket-Version headers and answer a bad handshake with an HTTP
        // error such as 400.
        if (key == null) {
            return false;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + ACCEPT_GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        return true;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("connection closed in the handshake");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("ISO-8859-1");
    }

    /** Writes one unmasked, unfragmented frame (server frames are not masked). */
    private static void send(Client client, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else if (payload.length <= 0xFFFF) {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xFF);
        } else {
            frame.write(127);
            for (int shift = 56; shift >= 0; shift -= 8) {
                frame.write((int) ((long) payload.length >> shift) & 0xFF);
            }
        }
        frame.write(payload);
        synchronized (client) {
            OutputStream out = client.socket.getOutputStream();
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    private void drop(Client client) {
        synchronized (clients) {
            clients.remove(client);
        }
        try {
            client.socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
