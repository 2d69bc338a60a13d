/*
 * Caps how many worker tasks run at once on an underlying dispatcher. Tasks go into a local queue.
 * dispatch or dispatchYield starts a new WorkerTask on the underlying dispatcher only when the
 * volatile runningWorkers count is below parallelism and a slot is reserved under the lock.
 * takeRunnable hands out queued tasks and gives a slot back when the queue is empty. Delay
 * requests go to the underlying dispatcher when it supports them, otherwise to
 * EmptyDelay.instance.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class LimitedParallelDispatcher extends TaskDispatcher implements DelayedDispatcher {
   public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(
      LimitedParallelDispatcher.class, "runningWorkers$volatile"
   );
   /**
    * Memory offset of runningWorkers$volatile, used for lock-free volatile reads of the worker
    * count.
    */
   public static final long runningWorkersOffset;
   /**
    * Number of reserved worker slots, changed only through runningWorkersUpdater;
    * tryAcquireWorker's locked check keeps it at or below parallelism.
    */
   private volatile int runningWorkers$volatile;
   public final DelayedDispatcher delegate;
   public final TaskDispatcher dispatcher;
   public final Object lock;
   public final int parallelism;
   public final LocalQueue taskQueue;

   static {
      try {
         runningWorkersOffset = UnsafeAccess.unsafe.objectFieldOffset(LimitedParallelDispatcher.class.getDeclaredField("runningWorkers$volatile"));
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public LimitedParallelDispatcher(TaskDispatcher dispatcher, int parallelism) {
      DelayedDispatcher delay;
      if (dispatcher instanceof DelayedDispatcher) {
         delay = (DelayedDispatcher)dispatcher;
      } else {
         delay = null;
      }

      if (delay == null) {
         delay = EmptyDelay.instance;
      }

      this.delegate = delay;
      this.dispatcher = dispatcher;
      this.parallelism = parallelism;
      this.taskQueue = new LocalQueue();
      this.lock = new Object();
   }

   @Override
   public final TimeoutHandle invokeOnTimeout(long timeMillis, ContinuationContext block, DispatchContext context) {
      return this.delegate.invokeOnTimeout(timeMillis, block, context);
   }

   @Override
   public final void scheduleResumeAfterDelay(long timeMillis, ResumableContinuation continuation) {
      this.delegate.scheduleResumeAfterDelay(timeMillis, continuation);
   }

   @Override
   public final void dispatch(DispatchContext context, Runnable block) {
      this.taskQueue.add(block);
      // The unlocked read is a quick filter, and tryAcquireWorker repeats the check under the
      // lock; with parallelism 2 and both slots taken, the task just waits in the queue.
      if (UnsafeAccess.unsafe.getIntVolatile(this, runningWorkersOffset) < this.parallelism && this.tryAcquireWorker()) {
         // A slot is held at this point; if the queue is already drained, takeRunnable has
         // released it again and no worker is started.
         block = this.takeRunnable();
         if (block != null) {
            block = new WorkerTask(this, block, (byte)10, false);
            this.dispatcher.dispatch(this, (Runnable)block);
         }
      }
   }

   @Override
   public final void dispatchYield(DispatchContext context, Runnable block) {
      this.taskQueue.add(block);
      if (UnsafeAccess.unsafe.getIntVolatile(this, runningWorkersOffset) < this.parallelism && this.tryAcquireWorker()) {
         block = this.takeRunnable();
         if (block != null) {
            block = new WorkerTask(this, block, (byte)10, false);
            this.dispatcher.dispatchYield(this, (Runnable)block);
         }
      }
   }

   @Override
   public final String toString() {
      return this.dispatcher + ".limitedParallelism(" + this.parallelism + ")";
   }

   public final Runnable takeRunnable() {
      while (true) {
         Runnable task = (Runnable)this.taskQueue.poll();
         if (task != null) {
            return task;
         }

         Object monitor = this.lock;
         synchronized (monitor) {
            // Releasing the slot and rechecking the queue under the same lock keeps a task added
            // after the failed poll from being left without a worker: either this loop takes the
            // slot back and retries, or a later dispatch sees the freed slot.
            runningWorkersUpdater.decrementAndGet(this);
            if (this.taskQueue.size() == 0) {
               break;
            }

            runningWorkersUpdater.incrementAndGet(this);
         }
      }

      return null;
   }

   public final boolean tryAcquireWorker() {
      Object monitor = this.lock;
      synchronized (monitor) {
         if (UnsafeAccess.unsafe.getIntVolatile(this, runningWorkersOffset) < this.parallelism) {
            runningWorkersUpdater.incrementAndGet(this);
            return true;
         }
      }

      return false;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
