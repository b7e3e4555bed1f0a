/*
 * Reposts notifications from chosen apps as messaging-style notifications while a car is
 * connected. onListenerConnected wires a CarConnectionMonitor whose callbacks flip carConnected.
 * onNotificationPosted drops a notification when the "enabled" preference is off, no car is
 * connected, the app and user have no package record, or the title or text contains a blacklist
 * keyword. Surviving notifications are rebuilt with the source app's name and icon as sender, a
 * Reply action and an invisible Mark as Read action, both aimed at MessagingIntentService, and
 * sent under the source's id. onStartCommand cancels the notification whose key it is given.
 */
package com.garverio.apps.autonotify.component;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.UserHandle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.garverio.apps.autonotify.R;
import com.garverio.apps.autonotify.db.AppDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import app.notification.MessagingStyle;
import app.notification.NotificationAction;
import app.notification.NotificationBuilder;
import app.notification.NotificationSender;
import app.notification.Person;
import app.notification.RemoteInputData;

import app.util.CarConnectionMonitor;
import app.util.UserIdUtils;

import app.dao.BlacklistRecord;

public class AutoNotificationListenerService extends NotificationListenerService {

    /**
     * Loaded lazily on the first posted notification rather than when the listener connects.
     */
    public SharedPreferences prefs;
    public CarConnectionMonitor carMonitor;
    /**
     * Starts false, so nothing is reposted until the monitor reports a connection.
     */
    public boolean carConnected = false;

    @Override
    public final void onListenerConnected() {
        carMonitor = new CarConnectionMonitor(this);
        // stateListener is static, so the callbacks reach whichever instance set it last.
        CarConnectionMonitor.stateListener = new CarConnectionMonitor.ICarConnectionListener() {
            @Override
            public void onConnected() {
                carConnected = true;
            }

            @Override
            public void onDisconnected() {
                carConnected = false;
            }
        };
        // Listen for car connection updates and query the current state
        carMonitor.context.registerReceiver(carMonitor.receiver, new IntentFilter("androidx.car.app.connection.action.CAR_CONNECTION_UPDATED"));
        String[] projection = {"CarConnectionState"};
        // Only the CarConnectionState column is requested, and the answer is delivered to the
        // monitor's query handler.
        carMonitor.queryHandler.startQuery(42, null, carMonitor.uri, projection, null, null, null);
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void onNotificationPosted(StatusBarNotification sbn) {
        if (prefs == null)
            prefs = getSharedPreferences("auto_notify", MODE_PRIVATE);
        // An unset "enabled" preference counts as on.
        if (!prefs.getBoolean("enabled", true)) return;
        if (!carConnected) return;

        String packageName = sbn.getPackageName();
        // Notifications this app posts itself come back through this callback; unless their id is
        // -1 they are cancelled and never reposted, which keeps reposts from being copied again.
        if (packageName.equals(getPackageName()) && sbn.getId() != -1) {
            cancelNotification(sbn.getKey());
            return;
        }

        UserHandle userHandle = sbn.getUser();
        int userId = UserIdUtils.getIdForHandle(userHandle);

        // The package record is looked up per user id, so the same app can be chosen in one
        // profile and not in another.
        boolean isInterested = AppDatabase.getInstance(this).packageDao().find(userId, sbn.getPackageName()) != null;
        if (!isInterested) return;

        Bundle extras = sbn.getNotification().extras;

        int notifId = sbn.getId();
        String notificationKey = sbn.getKey();
        // A missing title or text becomes null rather than the string "null".
        String senderName = Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), null);
        String message = Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), null);

        //Check for blacklist
        boolean isBlacklisted = false;
        String[] vals = new String[]{senderName, message};
        // Matching is a case-insensitive substring test on the title and text, skipping null ones,
        // and the labelled break stops both loops at the first hit. Keyword "Promo" catches the
        // text "50% promo today", and an empty keyword catches any non-null title or text.
        isBlacklist:
        for (BlacklistRecord rec : AppDatabase.getInstance(this).blacklistDao().getAll()) {
            for (String str : vals) {
                if (str != null && str.toLowerCase().contains(rec.keyword.toLowerCase())) {
                    isBlacklisted = true;
                    break isBlacklist;
                }
            }
        }
        if (isBlacklisted) return;

        //Find app name and icon
        String appName = "unknown";
        // appName stays "unknown" if the package lookup fails.
        try {
            PackageManager pm = this.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA | PackageManager.GET_UNINSTALLED_PACKAGES);
            appName = pm.getApplicationLabel(ai).toString();
        } catch (Exception ex) {
        }

        IconCompat appIcon = null;
        Drawable icon = null;
        try {
            icon = getPackageManager().getApplicationIcon(packageName);
        } catch (Exception ex) {
        }
        Bitmap bitmap = null;
        try {
            // Bitmap drawables are used as they are, while adaptive icons are flattened by drawing
            // the background and then the foreground into an ARGB_8888 bitmap at their intrinsic
            // size. Any other drawable type, or a failure such as a non-positive intrinsic size,
            // leaves bitmap null.
            if (icon instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) icon).getBitmap();
            } else if (icon instanceof AdaptiveIconDrawable) {
                LayerDrawable drawable = new LayerDrawable(new Drawable[]{((AdaptiveIconDrawable) icon).getBackground(), ((AdaptiveIconDrawable) icon).getForeground()});
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        } catch (Exception ex) {
            bitmap = null;
        }
        try {
            appIcon = IconCompat.createWithBitmap(bitmap);
        } catch (Exception ex) {
        }

        // When no bitmap icon could be made, this app's own launcher foreground stands in.
        if (appIcon == null)
            appIcon = IconCompat.createWithResource(getResources(), getPackageName(), R.drawable.ic_launcher_foreground);

        Person.PersonBuilder senderBuilder = new Person.PersonBuilder();
        senderBuilder.name = appName;
        senderBuilder.icon = appIcon;
        // The source app acts as the sender, while the original title becomes the conversation
        // title.
        Person sender = new Person(senderBuilder);

        MessagingStyle messagingStyle = new MessagingStyle(sender);
        messagingStyle.conversationTitle = senderName;
        messagingStyle.isGroupConversation = Boolean.FALSE;
        // One message, stamped with the source notification's post time.
        messagingStyle.addMessage(message, sbn.getPostTime(), sender);

        Intent replyIntent = new Intent(this, MessagingIntentService.class);
        replyIntent.setAction("com.garverio.apps.autonotify.action.REPLY");
        // Both pending intents share request code notifId. Their different actions keep them from
        // being treated as one. Mutable, so the typed reply can be filled in.
        PendingIntent replyPendingIntent = PendingIntent.getService(this, notifId, replyIntent, PendingIntent.FLAG_MUTABLE);
        NotificationAction.NotificationActionBuilder replyBuilder = new NotificationAction.NotificationActionBuilder("Reply", replyPendingIntent);
        replyBuilder.semanticAction = NotificationCompat.Action.SEMANTIC_ACTION_REPLY;
        replyBuilder.showsUserInterface = false;
        // A single remote input is attached so the reply can carry typed text; the list is created
        // only if the builder has none yet.
        RemoteInputData remoteInput = new RemoteInputData("N/A", true, new Bundle(), new HashSet<String>());
        if (replyBuilder.remoteInputs == null) {
            replyBuilder.remoteInputs = new ArrayList<>();
        }
        replyBuilder.remoteInputs.add(remoteInput);
        NotificationAction replyAction = replyBuilder.build();

        // Intent for "Mark as Read"
        Intent markAsReadIntent = new Intent(this, MessagingIntentService.class);
        markAsReadIntent.setAction("com.garverio.apps.autonotify.action.MARK_AS_READ");
        markAsReadIntent.putExtra("NOTIFICATION_KEY", notificationKey);
        // Another app's notification may share notifId, so the key of this one replaces the old.
        PendingIntent markAsReadPendingIntent = PendingIntent.getService(this, notifId, markAsReadIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationAction.NotificationActionBuilder markAsReadBuilder = new NotificationAction.NotificationActionBuilder("Mark as Read", markAsReadPendingIntent);
        markAsReadBuilder.semanticAction = NotificationCompat.Action.SEMANTIC_ACTION_MARK_AS_READ;
        markAsReadBuilder.showsUserInterface = false;
        NotificationAction markAsReadAction = markAsReadBuilder.build();

        NotificationBuilder notif = new NotificationBuilder(this, getString(R.string.channel_id));
        notif.shortcutId = "msg";
        notif.smallIcon = appIcon.toIcon(notif.context);
        // Null when no bitmap was derived above.
        notif.largeIcon = bitmap;
        // attach the style only once
        if (notif.style != messagingStyle) {
            notif.style = messagingStyle;
            messagingStyle.setBuilder(notif);
        }
        notif.actions.add(replyAction);
        // Reply is shown as a button, while Mark as Read is added only as an invisible action.
        notif.invisibleActions.add(markAsReadAction);

        Notification notification = notif.build();

        // Sent under the source notification's id, with this app as the poster.
        new NotificationSender(this).send(notifId, notification);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, or an intent without a key does nothing.
        if (intent != null && intent.hasExtra("NOTIFICATION_KEY")) {
            String key = intent.getStringExtra("NOTIFICATION_KEY");

            if (!key.isEmpty())
                cancelNotification(key);
        }
        // START_STICKY asks the system to recreate the service after it is killed, delivering a
        // null intent.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        // Undoes the receiver registration made in onListenerConnected.
        carMonitor.context.unregisterReceiver(carMonitor.receiver);
        super.onDestroy();
    }
}
