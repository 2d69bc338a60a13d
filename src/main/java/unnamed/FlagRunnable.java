package unnamed;

public final class FlagRunnable implements Runnable {

  public final byte mFlag;
  public final TaskTarget mTarget;

  public FlagRunnable(TaskTarget target, byte b) {
    mFlag = b;
    mTarget = target;
  }

  @Override
  public final void run() {
    byte flag = mFlag;
    TaskTarget target = mTarget;
    switch (flag) {
      case 0:
        target.start();
        return;
      default:
        if (((Boolean) ConfigRoot.INSTANCE.flags.get(Flags.deferredRefresh)).booleanValue() && ReminderHelper.INSTANCE.active) {
          target.refresh();
        }
    }
  }
}
