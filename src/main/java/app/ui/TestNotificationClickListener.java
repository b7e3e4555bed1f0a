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

import app.notification.MessagingStyle;
import app.notification.NotificationAction;
import app.notification.NotificationBuilder;
import app.notification.NotificationSender;
import app.notification.Person;
import app.notification.RemoteInputData;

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

            Person.PersonBuilder personBuilder = new Person.PersonBuilder();
            personBuilder.name = "Test app";
            personBuilder.icon = createWithResource;

            Person person = new Person(personBuilder);
            MessagingStyle messagingStyle = new MessagingStyle(person);

            messagingStyle.conversationTitle = "Test notification";
            messagingStyle.isGroupConversation = Boolean.FALSE;
            // Stamped with the current time and sent by the same person the style was built with.
            messagingStyle.addMessage("This is a test message from AutoNotify", System.currentTimeMillis(), person);

            Intent intent = new Intent(context, MessagingIntentService.class);
            intent.setAction("com.garverio.apps.autonotify.action.REPLY");

            // Both PendingIntents use request code -1; their different actions keep them from
            // matching each other, so neither replaces the other. The reply one is mutable, so the
            // typed reply can be filled in.
            PendingIntent pendingIntent = PendingIntent.getService(context, -1, intent, PendingIntent.FLAG_MUTABLE);

            NotificationAction.NotificationActionBuilder reply = new NotificationAction.NotificationActionBuilder("Reply", pendingIntent);
            reply.semanticAction = 1;
            reply.showsUserInterface = false;

            HashSet hashSet = new HashSet();
            Bundle bundle = new Bundle();

            RemoteInputData remoteInputCompat = new RemoteInputData("N/A", true, bundle, hashSet);

            // The list is created lazily before the first add, so an existing list is never
            // replaced.
            if (reply.remoteInputs == null) {
                reply.remoteInputs = new ArrayList();
            }

            reply.remoteInputs.add(remoteInputCompat);

            NotificationAction replyAction = reply.build();

            Intent intent2 = new Intent(context, MessagingIntentService.class);
            intent2.setAction("com.garverio.apps.autonotify.action.MARK_AS_READ");
            intent2.putExtra("NOTIFICATION_KEY", "");

            PendingIntent pendingIntent2 = PendingIntent.getService(context, -1, intent2, PendingIntent.FLAG_IMMUTABLE);

            NotificationAction.NotificationActionBuilder markAsRead = new NotificationAction.NotificationActionBuilder("Mark as Read", pendingIntent2);
            markAsRead.semanticAction = 2;
            markAsRead.showsUserInterface = false;

            NotificationAction markAsReadAction = markAsRead.build();

            NotificationBuilder notificationBuilder = new NotificationBuilder(context, context.getString(R.string.channel_id));
            notificationBuilder.shortcutId = "msg";
            notificationBuilder.smallIcon = createWithResource.toIcon(notificationBuilder.context);

            // The style is assigned and linked back only when it differs, so it is never bound to
            // this builder twice.
            if (notificationBuilder.style != messagingStyle) {
                notificationBuilder.style = messagingStyle;
                messagingStyle.setBuilder(notificationBuilder);
            }

            notificationBuilder.actions.add(replyAction);
            notificationBuilder.invisibleActions.add(markAsReadAction);

            Notification notification = notificationBuilder.build();

            new NotificationSender(context).send(-1, notification);
        }
    }
}
