/*
 * Runs a supplier and hands its outcome to a callback, unless a shared cancel flag is already set.
 * A value goes to onResult and any Throwable goes to onError. The flag is checked once, before the
 * supplier runs, so setting it later does not stop a call already in progress.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CallbackTask implements Runnable {
   public final byte variant;
   public final AtomicBoolean cancelled;
   public final ResultCallback callback;
   public final ThrowingSupplier supplier;

   public CallbackTask(AtomicBoolean cancelled, ResultCallback callback, ThrowingSupplier supplier, byte variant) {
      this.variant = variant;
      this.cancelled = cancelled;
      this.callback = callback;
      this.supplier = supplier;
   }

   @Override
   public final void run() {
      byte variant = this.variant;
      ThrowingSupplier supplier = this.supplier;
      ResultCallback callback = this.callback;
      AtomicBoolean cancelled = this.cancelled;
      switch (variant) {
         case 0:
            if (!cancelled.get()) {
               try {
                  // If onResult itself throws, that Throwable is also caught and passed to
                  // onError.
                  callback.onResult(supplier.invoke());
               } catch (Throwable e) {
                  callback.onError(e);
               }
            }
            break;
         default:
            if (!cancelled.get()) {
               try {
                  callback.onResult(supplier.invoke());
               } catch (Throwable e) {
                  callback.onError(e);
               }
            }
      }
   }
}
