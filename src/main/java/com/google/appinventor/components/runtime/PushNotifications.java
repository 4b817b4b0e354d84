package com.google.appinventor.components.runtime;

import android.util.Log;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONObject;

// Sends push notifications in the background and reports each result.
public class PushNotifications {
  public void SendMessage(String target, String title, String body) {
    new PushNotifications$5(this, target, title, body).execute();
  }

  boolean sendMessage(String target, String title, String body) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/json");
    JSONObject json = new JSONObject().put("title", title).put("body", body);
    try (OutputStream out = connection.getOutputStream()) {
      out.write(json.toString().getBytes("UTF-8"));
    }
    return connection.getResponseCode() / 100 == 2;
  }

  public void SendMessageDone(boolean successful) {
    Log.i("Push Notifications", "SendMessageDone " + successful);
  }
}
