package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Uncaught-exception handler that App installs: it logs the crash and then hands it on to the
 * handler that was installed before, so the process still ends the usual way.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;
    public final Thread.UncaughtExceptionHandler previous;
    public final byte kind;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler previous, byte kind) {
        this.context = context;
        this.previous = previous;
        this.kind = kind;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e("ChargeMeter", "Uncaught exception on " + thread.getName(), error);
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
