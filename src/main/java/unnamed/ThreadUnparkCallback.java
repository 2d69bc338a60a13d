package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ThreadUnparkCallback extends BaseJob {
  public final Thread thread;
  public final EventQueue callback;
  public ThreadUnparkCallback(JobContext context, Thread thread, EventQueue callback) {
    super(context, true);
    this.thread = thread;
    this.callback = callback;
  }
  @Override
  public final void onResult(Object result) {
    Thread currentThread = Thread.currentThread();
    Thread targetThread = thread;
    if (!Checks.areEqual(currentThread, targetThread)) {
      LockSupport.unpark(targetThread);
    }
  }
}
