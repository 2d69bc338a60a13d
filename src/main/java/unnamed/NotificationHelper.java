package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/** Holds the system notification manager for the app's notifications. */
public final class NotificationHelper {
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
    }
}
