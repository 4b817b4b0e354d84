/*
 * Runs sendMessage against a local HTTP server, checking the exact JSON it posts and that a 201
 * reply counts as success.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.Test;

public class PushNotificationsTest {
  @Test
  public void sendMessagePostsJson() throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // A one-element array lets the handler lambda store the body, because captured locals must be
    // effectively final.
    String[] received = new String[1];
    server.createContext("/", exchange -> {
      received[0] = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
      // A length of -1 sends no response body.
      exchange.sendResponseHeaders(201, -1);
      exchange.close();
    });
    server.start();
    String url = "http://127.0.0.1:" + server.getAddress().getPort();
    assertTrue(new PushNotifications().sendMessage(url, "Hi", "Body"));
    assertEquals("{\"title\":\"Hi\",\"body\":\"Body\"}", received[0]);
    server.stop(0);
  }
}
