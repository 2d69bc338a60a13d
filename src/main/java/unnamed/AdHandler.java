/*
 * Wraps a SettableValue and exposes it as an AsyncResult. Producers complete it through setValue
 * or setException, and consumers read it through get, isDone and listeners. Every call is
 * forwarded to the delegate.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class AdHandler implements AsyncResult {

    public final SettableValue delegate;

    public AdHandler() {
        this.delegate = new SettableValue();
    }

    public final boolean setValue(Object value) {
        // set returns false when the delegate already holds a result. The extra value is then
        // dropped and reported through the global error reporter instead of being thrown, and
        // false goes back to the caller.
        boolean delegated = this.delegate.set(value);
        if (!delegated) {
            final AppGlobals global = AppGlobals.instance;
            global.errorReporter.report("SettableFuture", new IllegalStateException("Provided SettableFuture with multiple values."));
        }
        return delegated;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    public final void setException(Throwable exception) {
        // Same rule as setValue, but the boolean is not returned, so a caller cannot tell whether
        // its exception was stored.
        boolean delegated = this.delegate.setException(exception);
        if (!delegated) {
            final AppGlobals global = AppGlobals.instance;
            global.errorReporter.report("SettableFuture", new IllegalStateException("Provided SettableFuture with multiple values."));
        }
    }

    @Override
    public final Object get()
            throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) {
        return this.delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        // Cancellation is read straight from the delegate's stored value: only a CancelledState
        // instance counts.
        return this.delegate.value instanceof CancelledState;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }
}
