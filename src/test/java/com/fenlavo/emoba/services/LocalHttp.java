/*
 * A daemon thread accepts connections one at a time. For each, it parses the request line, the
 * headers and a Content-Length body. It records the request before asking the handler, then writes
 * a response marked Connection: close. Each socket is closed after one exchange. stop() closes the
 * server socket, which makes accept fail and ends the loop.
 */
package com.fenlavo.emoba.services;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * HTTP/1.1 on 127.0.0.1 for the library's web clients. The handler answers each request with
 * {status line, JSON body} (a null status closes the connection unanswered); requests are recorded.
 */
class LocalHttp {
    /**
     * Header names are trimmed and lowercased, so lookups use lowercase. A repeated header keeps
     * its last value.
     */
    static class Req {
        String method, path, body;
        final Map<String, String> headers = new HashMap<>();
    }

    /**
     * A copy-on-write list lets the server thread append while a test thread reads.
     */
    final List<Req> requests = new CopyOnWriteArrayList<>();
    private final ServerSocket socket;

    LocalHttp(Function<Req, String[]> handler) throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            while (!socket.isClosed()) {
                // try-with-resources closes the connection after one exchange, matching the
                // Connection: close header.
                try (Socket s = socket.accept()) {
                    Req req = read(s.getInputStream());
                    // The request is recorded before the handler runs, so it is kept even when the
                    // answer's status is null or the handler throws.
                    requests.add(req);
                    String[] answer = handler.apply(req);
                    if (answer[0] != null) {
                        // Content-Length must count UTF-8 bytes; for non-ASCII text this differs
                        // from the string length.
                        byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
                        OutputStream out = s.getOutputStream();
                        out.write(("HTTP/1.1 " + answer[0] + "\r\nContent-Type: application/json\r\nContent-Length: "
                                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                        out.write(body);
                        out.flush();
                    }
                } catch (IOException | RuntimeException e) {
                    // closed, or not a request
                }
            }
        });
        // As a daemon, the thread does not keep the JVM alive after the tests.
        thread.setDaemon(true);
        thread.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() throws IOException {
        socket.close();
    }

    private static Req read(InputStream in) throws IOException {
        Req req = new Req();
        // The request line is "METHOD target version". The path keeps any query string, such as
        // "/api/devices?name=cam".
        String[] first = line(in).split(" ");
        req.method = first[0];
        req.path = first[1];
        // The empty line after the headers ends them.
        for (String l = line(in); !l.isEmpty(); l = line(in)) {
            int colon = l.indexOf(':');
            req.headers.put(l.substring(0, colon).trim().toLowerCase(), l.substring(colon + 1).trim());
        }
        // Without a content-length header the body is empty.
        byte[] body = new byte[Integer.parseInt(req.headers.getOrDefault("content-length", "0"))];
        for (int n = 0; n < body.length; ) {
            // A read may return fewer bytes than asked for, so reading repeats until the array is
            // full.
            n += in.read(body, n, body.length - n);
        }
        req.body = new String(body, StandardCharsets.UTF_8);
        return req;
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Reading stops at LF or end of stream. CR bytes are dropped, so both CRLF and bare LF end
        // a line.
        for (int c = in.read(); c != '\n' && c != -1; c = in.read()) {
            if (c != '\r') {
                buf.write(c);
            }
        }
        return buf.toString("UTF-8");
    }
}
