/*
 * Builds NotificationCompat actions. A caller fills a NotificationActionBuilder with a title, a
 * pending intent and options, and build wraps the result in a NotificationAction that
 * NotificationBuilder adds to a notification. Options keep their field defaults unless set:
 * semantic action 0, shows user interface true and no remote inputs.
 */
package app.notification;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public final class NotificationAction {
    final NotificationCompat.Action action;

    NotificationAction(NotificationCompat.Action action) {
        this.action = action;
    }

    public static final class NotificationActionBuilder {
        final CharSequence title;
        final PendingIntent intent;
        public int semanticAction;
        public boolean showsUserInterface = true;
        public ArrayList<RemoteInputData> remoteInputs;

        public NotificationActionBuilder(CharSequence title, PendingIntent intent) {
            this.title = title;
            this.intent = intent;
        }

        public NotificationAction build() {
            // Icon resource 0 is passed, so the action carries no icon of its own.
            NotificationCompat.Action.Builder builder = new NotificationCompat.Action.Builder(0, title, intent)
                    .setSemanticAction(semanticAction).setShowsUserInterface(showsUserInterface);
            if (remoteInputs != null) for (RemoteInputData data : remoteInputs) builder.addRemoteInput(data.input);
            return new NotificationAction(builder.build());
        }
    }
}
