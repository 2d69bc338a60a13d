package unnamed;

/**
 * Kind 0: the launch ad's wait is over without the ad; the timeout runs once and the launch goes
 * on. onShown is what runs after an ad was shown.
 */
public final class DismissGate implements PendingAdAction {
    public final boolean[] done;
    public final Runnable timeoutOnce;
    public final Runnable onShown;
    public final byte kind;

    public DismissGate(boolean[] done, Runnable timeoutOnce, Runnable onShown, byte kind) {
        this.done = done;
        this.timeoutOnce = timeoutOnce;
        this.onShown = onShown;
        this.kind = kind;
    }

    @Override
    public void run() {
        timeoutOnce.run();
    }
}
