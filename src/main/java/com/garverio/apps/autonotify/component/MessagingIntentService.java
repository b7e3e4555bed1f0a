/*
 * Forwards the notification key from an incoming action intent to AutoNotificationListenerService
 * and then stops itself, doing no other work.
 */
package com.garverio.apps.autonotify.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Receives the Reply and Mark-as-read actions and hands the notification key on to the listener
 * service, which cancels that notification.
 */
public class MessagingIntentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("NOTIFICATION_KEY"))
            startService(new Intent(this, AutoNotificationListenerService.class).putExtra("NOTIFICATION_KEY", intent.getStringExtra("NOTIFICATION_KEY")));
        // Stopping by startId keeps the service running if a newer start arrived meanwhile.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so the service can only be started.
        return null;
    }
}
