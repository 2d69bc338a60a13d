/*
 * Runnable that sets a shared AtomicBoolean to true when run.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetFlagRunnable implements Runnable {
    public final byte kind;
    public final AtomicBoolean atomicBoolean;

    public SetFlagRunnable(AtomicBoolean atomicBoolean, byte b) {
        this.kind = b;
        this.atomicBoolean = atomicBoolean;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        AtomicBoolean atomicBoolean = this.atomicBoolean;
        // Kind selects a branch, but case 0 and the default both call set(true), so every kind has
        // the same effect.
        switch (b) {
            case 0:
                atomicBoolean.set(true);
                return;
            default:
                atomicBoolean.set(true);
        }
    }
}
