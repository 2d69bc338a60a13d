package unnamed;

/** Kind 8: runs the launch-ad timeout once; the shared flag stops a second run. */
public final class ShowFormTask implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ShowFormTask(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean[] done = (boolean[]) first;
        if (done[0]) return;
        done[0] = true;
        ((Runnable) second).run();
    }
}
