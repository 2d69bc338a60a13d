package unnamed;

import dev.km.android.chargemeter.Services.NotificationService;

/** Kind 1: while the live notification runs, it is updated every 3 seconds. */
public final class UpdateTask implements Runnable {
    public final byte kind;

    public UpdateTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!NotificationService.isRunning) return;
        NotificationService.updateNotification();
        NotificationService.updateHandler.postDelayed(this, 3000L);
    }
}
