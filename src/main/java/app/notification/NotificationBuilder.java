/*
 * Gathers a notification's parts in public fields and turns them into a platform Notification in
 * build. The channel id is fixed at construction. MessagingStyle and NotificationAction objects
 * contribute the compat parts they wrap, and build can run again after fields change.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class NotificationBuilder {
    public final Context context;
    final String channelId;
    public String shortcutId;
    public Icon smallIcon;
    public Bitmap largeIcon;
    public MessagingStyle style;
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public final ArrayList<NotificationAction> invisibleActions = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setShortcutId(shortcutId).setLargeIcon(largeIcon);
        // A null small icon is skipped rather than converted, and the conversion uses this
        // builder's context.
        if (smallIcon != null) builder.setSmallIcon(IconCompat.createFromIcon(context, smallIcon));
        if (style != null) builder.setStyle(style.build());
        // Visible and invisible actions are added in list order, so list position sets their order
        // in the notification.
        for (NotificationAction action : actions) builder.addAction(action.action);
        for (NotificationAction action : invisibleActions) builder.addInvisibleAction(action.action);
        return builder.build();
    }
}
