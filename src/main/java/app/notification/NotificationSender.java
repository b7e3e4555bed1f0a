/*
 * Posts a built Notification through NotificationManagerCompat; sending again with the same id
 * replaces the one already shown under it.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationSender {
    final Context context;

    public NotificationSender(Context context) {
        this.context = context;
    }

    public void send(int id, Notification notification) {
        NotificationManagerCompat.from(context).notify(id, notification);
    }
}
