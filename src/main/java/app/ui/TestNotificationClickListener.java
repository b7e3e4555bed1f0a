package app.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.graphics.drawable.IconCompat;

import com.garverio.apps.autonotify.R;
import com.garverio.apps.autonotify.component.MainActivity;
import com.garverio.apps.autonotify.component.MessagingIntentService;

import java.util.ArrayList;
import java.util.HashSet;

import m.j_2;

/**
 * Posts a sample messaging notification with reply and mark-as-read actions so the setup can be
 * checked by hand.
 */
public final class TestNotificationClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final SharedPreferences preferences;

    public TestNotificationClickListener(MainActivity mainActivity, SharedPreferences sharedPreferences) {
        this.activity = mainActivity;
        this.preferences = sharedPreferences;
    }

    public final void onClick(View view) {
        Context context = this.activity;
        SharedPreferences sharedPreferences = this.preferences;

        // The flag defaults to true when unset, using the same key that EnabledSwitchListener
        // writes.
        if (!sharedPreferences.getBoolean("enabled", true)) {
            // Duration 0 is LENGTH_SHORT; no notification is posted in this branch.
            Toast.makeText(context, R.string.main_switch_not_enabled, 0).show();
        } else {
            IconCompat createWithResource = IconCompat.createWithResource(context.getResources(), context.getPackageName(), R.drawable.ic_launcher_foreground);

            m.i_2.b_2 personBuilder = new m.i_2.b_2();
            personBuilder.a = "Test app";
            personBuilder.b = createWithResource;

            m.i_2 person = new m.i_2(personBuilder);
            m.c_2 messagingStyle = new m.c_2(person);

            messagingStyle.e = "Test notification";
            messagingStyle.f = Boolean.FALSE;
            // Stamped with the current time and sent by the same person the style was built with.
            messagingStyle.b("This is a test message from AutoNotify", System.currentTimeMillis(), person);

            Intent intent = new Intent(context, MessagingIntentService.class);
            intent.setAction("com.garverio.apps.autonotify.action.REPLY");

            // Both PendingIntents use request code -1; their different actions keep them from
            // matching each other, so neither replaces the other.
            PendingIntent pendingIntent = PendingIntent.getService(context, -1, intent, PendingIntent.FLAG_IMMUTABLE);

            m.a_2.a_3 reply = new m.a_2.a_3("Reply", pendingIntent);
            reply.g = 1;
            reply.h = false;

            HashSet hashSet = new HashSet();
            Bundle bundle = new Bundle();

            j_2 remoteInputCompat = new j_2("N/A", true, bundle, hashSet);

            // The list is created lazily before the first add, so an existing list is never
            // replaced.
            if (reply.f == null) {
                reply.f = new ArrayList();
            }

            reply.f.add(remoteInputCompat);

            m.a_2 replyAction = reply.a();

            Intent intent2 = new Intent(context, MessagingIntentService.class);
            intent2.setAction("com.garverio.apps.autonotify.action.MARK_AS_READ");
            intent2.putExtra("NOTIFICATION_KEY", "");

            PendingIntent pendingIntent2 = PendingIntent.getService(context, -1, intent2, PendingIntent.FLAG_IMMUTABLE);

            m.a_2.a_3 markAsRead = new m.a_2.a_3("Mark as Read", pendingIntent2);
            markAsRead.g = 2;
            markAsRead.h = false;

            m.a_2 markAsReadAction = markAsRead.a();

            m.b_2 notificationBuilder = new m.b_2(context, context.getString(R.string.channel_id));
            notificationBuilder.h = "msg";
            notificationBuilder.m_3 = IconCompat.a_2.c(createWithResource, notificationBuilder.a);

            // The style is assigned and linked back only when it differs, so it is never bound to
            // this builder twice.
            if (notificationBuilder.g != messagingStyle) {
                notificationBuilder.g = messagingStyle;
                messagingStyle.a(notificationBuilder);
            }

            notificationBuilder.d.add(replyAction);
            notificationBuilder.b.add(markAsReadAction);

            Notification notification = notificationBuilder.a();

            new m.h_2(context).a(-1, notification);
        }
    }
}
