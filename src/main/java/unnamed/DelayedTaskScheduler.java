package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DelayedTaskScheduler implements Stopwatch {
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    @Override
    public final void postDelayed(Runnable runnable, long delayMillis) {
        this.scheduler.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void cancel() {
    }
}
