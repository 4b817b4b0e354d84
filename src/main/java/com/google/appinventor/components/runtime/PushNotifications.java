/*
 * Posts a JSON object holding a title and a body to a URL without blocking the caller, and logs
 * whether the send worked. SendMessage starts a new SendMessageTask. The task's background step
 * calls sendMessage and turns any exception into false. onPostExecute then passes that flag to
 * SendMessageDone, which only logs it.
 */
package com.google.appinventor.components.runtime;

import android.os.AsyncTask;
import android.util.Log;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONObject;

// Sends push notifications in the background and reports each result.
public class PushNotifications {
  /**
   * Returns at once; the outcome arrives later through SendMessageDone.
   */
  public void SendMessage(String target, String title, String body) {
    new SendMessageTask(this, target, title, body).execute();
  }

  /**
   * Blocks on network I/O in the calling thread and lets every failure propagate, so the task is
   * what catches and reports it.
   */
  boolean sendMessage(String target, String title, String body) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
    // Enabling output makes HttpURLConnection send the request as a POST with a body.
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/json");
    JSONObject json = new JSONObject().put("title", title).put("body", body);
    try (OutputStream out = connection.getOutputStream()) {
      out.write(json.toString().getBytes("UTF-8"));
    }
    // Integer division accepts any 2xx code: 201 / 100 = 2 gives true, while 404 / 100 = 4 gives
    // false.
    return connection.getResponseCode() / 100 == 2;
  }

  public void SendMessageDone(boolean successful) {
    Log.i("Push Notifications", "SendMessageDone " + successful);
  }

  /**
   * Runs the send on a background thread; onPostExecute then hands the result to SendMessageDone on
   * the UI thread.
   */
  static final class SendMessageTask extends AsyncTask {
    SendMessageTask(
      PushNotifications notifications, String target,
      String title, String body) {
      this.notifications = notifications;
      this.target = target;
      this.title = title;
      this.body = body;
    }
  
    @Override
    protected final Object doInBackground(
        Object[] params) {
      return sendNotification();
    }
  
    @Override
    protected final void onPostExecute(
        Object result) {
      // The result always comes from sendNotification, so this cast holds.
      notifications.SendMessageDone((Boolean) result);
    }
  
    // Sends the message; any failure is logged and reported as false.
    private Boolean sendNotification() {
      // Preset so SendMessageDone still gets called when sendMessage throws.
      Boolean successful = false;
      try {
        successful = notifications.sendMessage(target, title, body);
      } catch (Exception e) {
        Log.e("Push Notifications", String.valueOf(e));
      }
      return successful;
    }
  
    /**
     * Set once by the constructor and only read afterwards.
     */
    private PushNotifications notifications;
    private String target;
    private String title;
    private String body;
  }
}
