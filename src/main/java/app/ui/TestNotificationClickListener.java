/*
 * Posts a sample messaging-style notification so the user can see how the app's notifications
 * look. When the stored "enabled" flag is off, it only shows a toast. Otherwise it builds a sender
 * person and a one-message conversation. It adds a visible reply action with a text input and a
 * separate mark-as-read action, both aimed at MessagingIntentService. Finally it builds the
 * notification on the app's channel and hands it to the sender.
 */
package app.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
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

public final class TestNotificationClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final SharedPreferences preferences;

    public TestNotificationClickListener(MainActivity mainActivity, SharedPreferences sharedPreferences) {
        this.activity = mainActivity;
        this.preferences = sharedPreferences;
    }

    public final void onClick(View view) {
        // The flag defaults to true, so with no saved switch state the test notification is still
        // posted.
        if (!preferences.getBoolean("enabled", true)) {
            // No notification is posted in this branch.
            Toast.makeText(activity, R.string.main_switch_not_enabled, Toast.LENGTH_SHORT).show();
        } else {
            // The launcher foreground drawable serves both as the person's avatar and, below, as
            // the notification's small icon.
            IconCompat icon = IconCompat.createWithResource(activity.getResources(), activity.getPackageName(), R.drawable.ic_launcher_foreground);

            Person.PersonBuilder personBuilder = new Person.PersonBuilder();
            personBuilder.name = "Test app";
            personBuilder.icon = icon;

            Person person = new Person(personBuilder);
            MessagingStyle messagingStyle = new MessagingStyle(person);

            messagingStyle.conversationTitle = "Test notification";
            // Boolean.FALSE marks the conversation as one-to-one rather than a group.
            messagingStyle.isGroupConversation = Boolean.FALSE;
            // The message timestamp is the click time, in milliseconds since the epoch.
            messagingStyle.addMessage("This is a test message from AutoNotify", System.currentTimeMillis(), person);

            Intent replyIntent = new Intent(activity, MessagingIntentService.class);
            replyIntent.setAction("com.garverio.apps.autonotify.action.REPLY");

            // Both PendingIntents use request code -1; their different actions keep them from
            // matching each other, so neither replaces the other. The reply one is mutable, so the
            // typed reply can be filled in.
            PendingIntent replyPendingIntent = PendingIntent.getService(activity, -1, replyIntent, PendingIntent.FLAG_MUTABLE);

            NotificationAction.NotificationActionBuilder reply = new NotificationAction.NotificationActionBuilder("Reply", replyPendingIntent);
            reply.semanticAction = NotificationCompat.Action.SEMANTIC_ACTION_REPLY;
            // Together with SEMANTIC_ACTION_REPLY, this marks the action as one that runs without
            // opening an activity.
            reply.showsUserInterface = false;

            RemoteInputData remoteInput = new RemoteInputData("N/A", true, new Bundle(), new HashSet<String>());

            // The builder's list may start out null, so it is created before the first add.
            if (reply.remoteInputs == null) {
                reply.remoteInputs = new ArrayList();
            }

            // Attaching the remote input is what gives the reply action a text field.
            reply.remoteInputs.add(remoteInput);

            NotificationAction replyAction = reply.build();

            Intent markAsReadIntent = new Intent(activity, MessagingIntentService.class);
            markAsReadIntent.setAction("com.garverio.apps.autonotify.action.MARK_AS_READ");
            markAsReadIntent.putExtra("NOTIFICATION_KEY", "");

            // Immutable, because nothing has to be filled into this intent when it fires, unlike
            // the reply intent.
            PendingIntent markAsReadPendingIntent = PendingIntent.getService(activity, -1, markAsReadIntent, PendingIntent.FLAG_IMMUTABLE);

            NotificationAction.NotificationActionBuilder markAsRead = new NotificationAction.NotificationActionBuilder("Mark as Read", markAsReadPendingIntent);
            markAsRead.semanticAction = NotificationCompat.Action.SEMANTIC_ACTION_MARK_AS_READ;
            markAsRead.showsUserInterface = false;

            NotificationAction markAsReadAction = markAsRead.build();

            NotificationBuilder notificationBuilder = new NotificationBuilder(activity, activity.getString(R.string.channel_id));
            // Ties the notification to the conversation shortcut with id "msg".
            notificationBuilder.shortcutId = "msg";
            // Converts the compat icon to a platform Icon using the builder's context.
            notificationBuilder.smallIcon = icon.toIcon(notificationBuilder.context);

            // Assigning only when the style differs avoids binding it twice; setBuilder gives the
            // style a back-reference to this builder.
            if (notificationBuilder.style != messagingStyle) {
                notificationBuilder.style = messagingStyle;
                messagingStyle.setBuilder(notificationBuilder);
            }

            notificationBuilder.actions.add(replyAction);
            // Mark-as-read goes in invisibleActions, kept apart from the reply action in the
            // visible actions list.
            notificationBuilder.invisibleActions.add(markAsReadAction);

            Notification notification = notificationBuilder.build();

            // The same id, -1, is passed to the sender on every test.
            new NotificationSender(activity).send(-1, notification);
        }
    }
}
