package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Holds the system notification manager for the app's notifications. */
public final class NotificationHelper {
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
    }

    public void show(int id, Notification notification) {
        notificationManager.notify(id, notification);
    }
}
