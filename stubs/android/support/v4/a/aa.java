// Stand-in for the support library's NotificationCompat (obfuscated "aa") and its Builder ("aa.c"),
// built on the framework Notification.Builder.
package android.support.v4.a;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

public class aa {

    public static class c {
        private final Notification.Builder builder;

        public c(Context context) {
            builder = new Notification.Builder(context);
        }

        /** Channel id. */
        public c a(String channelId) {
            builder.setChannelId(channelId);
            return this;
        }

        /** Custom content view. */
        public c a(RemoteViews contentView) {
            builder.setCustomContentView(contentView);
            return this;
        }

        /** Small icon. */
        public c a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Priority. */
        public c b(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** Auto-cancel. */
        public c b(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Ongoing. */
        public c a(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
