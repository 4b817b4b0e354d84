package com.google.appinventor.components.runtime;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Runs the send on a background thread; onPostExecute then hands the result to SendMessageDone on
 * the UI thread.
 */
final class PushNotifications$5 extends AsyncTask {
  PushNotifications$5(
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
  
  private PushNotifications notifications;
  private String target;
  private String title;
  private String body;
}
