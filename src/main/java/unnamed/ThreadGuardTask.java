package unnamed;

/**
 * Ends the owning worker, but only when run on that worker's own thread.
 */
public final class ThreadGuardTask implements Runnable {
   public final byte chosen;
   public final ThreadBoundWorker owner;
   public ThreadGuardTask(ThreadBoundWorker owner, byte variant) {
      this.chosen = variant;
      this.owner = owner;
   }
   @Override
   public final void run() {
      // Both variants do the same thing.
      if (this.chosen != 0) {
         ThreadBoundWorker loggedOut = this.owner;
         // Throws NullPointerException at once if owner is null.
         loggedOut.getClass();
         // Calls from any other thread do nothing.
         if (Thread.currentThread() == loggedOut.thread) {
            loggedOut.finish(-1, VariantCallback.DEFAULT);
            // finish runs before release, so the result is delivered while the worker is still
            // held.
            loggedOut.release();
         }
      } else {
         ThreadBoundWorker loggedOut = this.owner;
         loggedOut.getClass();
         if (Thread.currentThread() == loggedOut.thread) {
            loggedOut.finish(-1, VariantCallback.DEFAULT);
            loggedOut.release();
         }
      }
   }
}
