package unnamed;

import dev.km.android.chargemeter.Activities.MainActivity;

/**
 * Posted once the main screen is drawn: on a fresh launch the reminder and notification services
 * are started or stopped as Settings' switches say.
 */
public final class StartupTask implements Runnable {
    public final MainActivity activity;
    public final boolean firstLaunch;

    public StartupTask(MainActivity activity, boolean firstLaunch, int launchingCount) {
        this.activity = activity;
        this.firstLaunch = firstLaunch;
    }

    @Override
    public void run() {
        if (firstLaunch && !activity.isFinishing()) ReminderHelper.updateReminders(activity);
    }
}
