/*
 * Wraps a NotificationCompat.MessagingStyle built around the user's Person and collects messages
 * into it as they are added. The public title and group flag are copied in only when
 * NotificationBuilder.build calls build, so they must be set before then.
 */
package app.notification;

import androidx.core.app.NotificationCompat;

public final class MessagingStyle {
    public CharSequence conversationTitle;
    public Boolean isGroupConversation;
    final NotificationCompat.MessagingStyle style;

    public MessagingStyle(Person user) {
        style = new NotificationCompat.MessagingStyle(user.person);
    }

    public void addMessage(CharSequence text, long time, Person sender) {
        style.addMessage(text, time, sender.person);
    }

    public void setBuilder(NotificationBuilder builder) {
        builder.style = this;
    }

    NotificationCompat.MessagingStyle build() {
        style.setConversationTitle(conversationTitle);
        // A null flag leaves the wrapped style's own default in place.
        if (isGroupConversation != null) style.setGroupConversation(isGroupConversation);
        return style;
    }
}
