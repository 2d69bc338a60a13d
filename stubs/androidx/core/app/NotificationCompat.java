// Stand-in for androidx core's NotificationCompat (Google's repository is not reachable): its
// Builder, with the same fields, built with the platform's Notification.Builder, and its Action, a
// button on a notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import java.util.ArrayList;

public final class NotificationCompat {
    public static final class Builder {
        public final Context context;
        public final String channelId;
        public final Notification notification = new Notification();
        public final ArrayList<Action> actions = new ArrayList<>();
        public CharSequence contentTitle;
        public CharSequence contentText;
        public PendingIntent contentIntent;
        public RemoteViews contentView;
        public RemoteViews bigContentView;
        public int priority;
        public boolean silent;
        public boolean localOnly;
        public String category;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        /** Long texts are cut to 5120 characters, as the notification system keeps no more. */
        public static CharSequence limitLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        public void setFlag(int flag) {
            notification.flags |= flag;
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(notification.icon)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .setCustomContentView(contentView)
                    .setCustomBigContentView(bigContentView)
                    .setPriority(priority)
                    .setOnlyAlertOnce(silent)
                    .setLocalOnly(localOnly)
                    .setCategory(category);
            if (silent) builder.setSilent(true);
            for (Action action : actions) {
                builder.addAction(new Notification.Action.Builder(action.icon, action.title, action.intent).build());
            }
            Notification built = builder.build();
            built.flags |= notification.flags;
            return built;
        }
    }

    public static final class Action {
        public final int icon;
        public final CharSequence title;
        public final PendingIntent intent;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.intent = intent;
        }
    }
}
