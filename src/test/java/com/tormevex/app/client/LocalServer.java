/*
 * Runs an HTTP server on a free local port. GET requests are answered from the files map by
 * request path, with 404 when the path is absent. Each POST body is recorded under its path before
 * the server answers "ok". Handlers run on a cached thread pool, so both maps are concurrent and
 * the test thread can fill files while requests are being served.
 */
package com.tormevex.app.client;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/** A server on 127.0.0.1 for a test: it serves the files put in it and keeps what is posted to it. */
public final class LocalServer implements AutoCloseable {
  public final Map<String, byte[]> files = new ConcurrentHashMap<>();
  public final Map<String, byte[]> posted = new ConcurrentHashMap<>();
  private final HttpServer server;

  public LocalServer() throws IOException {
    // Port 0 lets the system pick a free port, which url reports.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      // The body is read for every method, though only a POST keeps it.
      byte[] body = read(exchange.getRequestBody());
      if ("POST".equals(exchange.getRequestMethod())) {
        posted.put(path, body);
      }
      byte[] answer = "POST".equals(exchange.getRequestMethod()) ? "ok".getBytes() : files.get(path);
      // A length of -1 sends the 404 with no body.
      exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
      try (OutputStream out = exchange.getResponseBody()) {
        if (answer != null) {
          out.write(answer);
        }
      }
    });
    server.setExecutor(Executors.newCachedThreadPool());
    server.start();
  }

  private static byte[] read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] chunk = new byte[4096];
    // Reads in 4096-byte chunks until read returns 0 or -1.
    for (int n; (n = in.read(chunk)) > 0; ) {
      out.write(chunk, 0, n);
    }
    return out.toByteArray();
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @Override
  public void close() {
    // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
    server.stop(0);
  }
}
