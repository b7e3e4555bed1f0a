/*
 * Exercises the notification jobs under Robolectric: the test button in MainActivity, the listener
 * service that reposts chosen apps' notifications while a car is connected, the car-connection
 * monitor fed by a stub content provider, and the reply and mark-as-read intents. Each test clears
 * the database instance and registers the provider. A test then sets the provider's static state
 * and waits, idling the main looper, until the service's carConnected flag agrees. Reposts are
 * read back from the shadowed NotificationManager and must be a MessagingStyle with a Reply action
 * and a hidden Mark as Read action.
 */
package com.garverio.apps.autonotify.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;

import androidx.car.app.connection.CarConnectionProvider;
import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.garverio.apps.autonotify.R;
import com.garverio.apps.autonotify.db.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.dao.BlacklistRecord;
import app.dao.PackageData;
import app.util.CarConnectionMonitor;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Drops the static database instance an earlier test may have left, so the next
        // getInstance call does not reuse it.
        AppDatabase.instance = null;
        // Registers the stub under the car host authority, so the monitor's queries get back
        // CarConnectionProvider.state.
        Robolectric.setupContentProvider(CarConnectionProvider.class, "androidx.car.app.connection");
    }

    /**
     * Everything posted through NotificationManager so far, as recorded by Robolectric's shadow;
     * empty means nothing was reposted.
     */
    private List<Notification> posted() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * Checks the shape every repost must have. The user and the first message's sender are the
     * source app's label, and the conversation title is the original title. Action 0 is a reply
     * whose remote input uses key N/A, the first invisible action marks as read, and the channel
     * and shortcut ids are fixed.
     */
    private static void assertMessaging(Notification n, String person, String title, String text) {
        NotificationCompat.MessagingStyle style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n);
        assertEquals(person, style.getUser().getName().toString());
        assertEquals(title, style.getConversationTitle().toString());
        assertEquals(text, style.getMessages().get(0).getText().toString());
        assertEquals(person, style.getMessages().get(0).getPerson().getName().toString());
        NotificationCompat.Action reply = NotificationCompat.getAction(n, 0);
        assertEquals("Reply", reply.getTitle().toString());
        assertEquals(NotificationCompat.Action.SEMANTIC_ACTION_REPLY, reply.getSemanticAction());
        assertEquals("N/A", reply.getRemoteInputs()[0].getResultKey());
        NotificationCompat.Action read = NotificationCompat.getInvisibleActions(n).get(0);
        assertEquals("Mark as Read", read.getTitle().toString());
        assertEquals(NotificationCompat.Action.SEMANTIC_ACTION_MARK_AS_READ, read.getSemanticAction());
        assertEquals("auto_notify_messages", n.getChannelId());
        assertEquals("msg", n.getShortcutId());
    }

    /**
     * Simulates typing On my way: the text goes into a fill-in intent under the reply's
     * remote-input key, and the reply PendingIntent is sent with it; the next started service must
     * receive the same text.
     */
    private void assertTypedReplyReachesService(Notification n) throws PendingIntent.CanceledException {
        NotificationCompat.Action reply = NotificationCompat.getAction(n, 0);
        Intent typed = new Intent();
        Bundle results = new Bundle();
        results.putCharSequence("N/A", "On my way");
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, results);
        reply.getActionIntent().send(app, 0, typed);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("On my way", RemoteInput.getResultsFromIntent(started).getCharSequence("N/A").toString());
    }

    @Test
    public void testButtonPostsMessagingNotification() throws PendingIntent.CanceledException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.testNotificationButton).performClick();
        assertEquals(1, posted().size());
        assertMessaging(posted().get(0), "Test app", "Test notification", "This is a test message from AutoNotify");
        assertTypedReplyReachesService(posted().get(0));
    }

    @Test
    public void testButtonWithSwitchOffShowsToast() {
        app.getSharedPreferences("auto_notify", Context.MODE_PRIVATE).edit().putBoolean("enabled", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.testNotificationButton).performClick();
        // With the switch off, the click only shows this toast and posts nothing.
        assertEquals(app.getString(R.string.main_switch_not_enabled), ShadowToast.getTextOfLatestToast());
        assertTrue(posted().isEmpty());
    }

    /**
     * Sets the provider state before the service connects, so the monitor started by
     * onListenerConnected reads it. Both 1 and 2 must end with carConnected true, and 0 with
     * false.
     */
    private AutoNotificationListenerService connect(int state) throws InterruptedException {
        CarConnectionProvider.state = state;
        AutoNotificationListenerService service = Robolectric.buildService(AutoNotificationListenerService.class).create().get();
        service.onListenerConnected();
        awaitCar(service, state != 0);
        return service;
    }

    /**
     * The car state arrives asynchronously. Each pass runs pending main-looper work and sleeps 10
     * ms, for up to 5000 ms, then asserts once, which fails on timeout.
     */
    private static void awaitCar(AutoNotificationListenerService service, boolean connected) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (service.carConnected != connected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(connected, service.carConnected);
    }

    /**
     * Makes an app chosen by installing it under the label and inserting a PackageData row with 0
     * first, the same number as the user handle sbn gives. The label becomes the messaging user,
     * as Chat below.
     */
    private void storeApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        AppDatabase.getInstance(app).packageDao().insert(new PackageData(0, packageName, label));
    }

    /**
     * A post from packageName with plain String title and text, id 7, uid 10007, user 0 and post
     * time 1000; the repost must keep 1000 as the message timestamp.
     */
    private static StatusBarNotification sbn(String packageName, String title, String text) {
        Notification n = new Notification();
        n.extras.putString(Notification.EXTRA_TITLE, title);
        n.extras.putString(Notification.EXTRA_TEXT, text);
        return new StatusBarNotification(packageName, packageName, 7, null, 10007, 0, n, UserHandle.of(0), null, 1000L);
    }

    @Test
    public void repostsChosenAppNotificationWhileCarConnected() throws Exception {
        storeApp("org.chat", "Chat");
        connect(1).onNotificationPosted(sbn("org.chat", "Ann", "See you at six"));
        assertEquals(1, posted().size());
        Notification n = posted().get(0);
        assertMessaging(n, "Chat", "Ann", "See you at six");
        assertEquals(1000L, NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n).getMessages().get(0).getTimestamp());
        assertTypedReplyReachesService(n);
    }

    @Test
    public void styledTextWithAnotherAppsIdIsRepostedWithItsOwnKey() throws Exception {
        storeApp("org.chat", "Chat");
        storeApp("org.mail", "Mail");
        AutoNotificationListenerService service = connect(1);
        service.onNotificationPosted(sbn("org.chat", "Ann", "hi"));
        // Mail's post has the same id 7 as chat's, but its title and text are SpannableString
        // rather than String, so any CharSequence must be read.
        Notification styled = new Notification();
        styled.extras.putCharSequence(Notification.EXTRA_TITLE, new SpannableString("Bob"));
        styled.extras.putCharSequence(Notification.EXTRA_TEXT, new SpannableString("Lunch?"));
        StatusBarNotification mail = new StatusBarNotification("org.mail", "org.mail", 7, null, 10008, 0, styled, UserHandle.of(0), null, 2000L);
        service.onNotificationPosted(mail);
        Notification n = posted().get(0);
        assertMessaging(n, "Mail", "Bob", "Lunch?");
        // Sent without a fill-in, mark as read must hand the mail notification's own key, not the
        // chat one, to the started service.
        NotificationCompat.getInvisibleActions(n).get(0).getActionIntent().send();
        assertEquals(mail.getKey(), shadowOf(app).getNextStartedService().getStringExtra("NOTIFICATION_KEY"));
    }

    @Test
    public void postsNothingWhenBlacklistedNotChosenNoCarOrSwitchedOff() throws InterruptedException {
        storeApp("org.chat", "Chat");
        // The blacklisted word is lower case; the next two posts carry it in upper and mixed case,
        // once in the title and once in the text, and neither is reposted.
        AppDatabase.getInstance(app).blacklistDao().insert(new BlacklistRecord("promo"));
        // State 2 counts as connected, so only the filters stop these first posts.
        AutoNotificationListenerService service = connect(2);
        service.onNotificationPosted(sbn("org.chat", "Big PROMO today", "hi"));
        service.onNotificationPosted(sbn("org.chat", "Ann", "a Promo code"));
        // org.other was never stored, so it is not a chosen app.
        service.onNotificationPosted(sbn("org.other", "Ann", "hi"));
        connect(0).onNotificationPosted(sbn("org.chat", "Ann", "hi"));
        service = connect(1);
        // A disconnect reported through the monitor's static listener must stop reposting on a
        // connected service.
        CarConnectionMonitor.stateListener.onDisconnected();
        service.onNotificationPosted(sbn("org.chat", "Ann", "hi"));
        service = connect(1);
        app.getSharedPreferences("auto_notify", Context.MODE_PRIVATE).edit().putBoolean("enabled", false).commit();
        service.onNotificationPosted(sbn("org.chat", "Ann", "hi"));
        assertTrue(posted().isEmpty());
    }

    @Test
    public void monitorFollowsProviderStateOnUpdateBroadcast() throws InterruptedException {
        AutoNotificationListenerService service = connect(1);
        // Each update broadcast makes the monitor query the provider again; the state is changed
        // before each send, so 0 must end disconnected and 2 connected.
        Intent update = new Intent("androidx.car.app.connection.action.CAR_CONNECTION_UPDATED");
        CarConnectionProvider.state = 0;
        app.sendBroadcast(update);
        awaitCar(service, false);
        CarConnectionProvider.state = 2;
        app.sendBroadcast(update);
        awaitCar(service, true);
    }

    @Test
    public void markAsReadReachesListenerAndCancelsNotification() {
        AutoNotificationListenerService listener = Robolectric.buildService(AutoNotificationListenerService.class).create().get();
        // The listener holds one active notification from org.chat with id 7; its key is what mark
        // as read carries.
        String key = shadowOf(listener).addActiveNotification("org.chat", 7, new Notification());
        Intent markAsRead = new Intent(app, MessagingIntentService.class).putExtra("NOTIFICATION_KEY", key);
        // The mark-as-read service handles the key by starting AutoNotificationListenerService, as
        // the component check below requires.
        Robolectric.buildService(MessagingIntentService.class, markAsRead).create().startCommand(0, 1);
        Intent handedOn = shadowOf(app).getNextStartedService();
        assertEquals(AutoNotificationListenerService.class.getName(), handedOn.getComponent().getClassName());
        // Delivering that intent to the listener must cancel the notification by its key, leaving
        // none active.
        listener.onStartCommand(handedOn, 0, 1);
        assertEquals(0, listener.getActiveNotifications().length);
    }
}
