package unnamed;

public final class StateNotifier implements Runnable {
    public final byte type;
    public final HostHolder holder;

    public StateNotifier(HostHolder holder, byte type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SessionHost host = (SessionHost) this.holder.host;
                ((HostListener) host.listener).onStateChanged(FipsMode.create(6, null, null));
                return;
            default:
                SessionHost host2 = (SessionHost) this.holder.host;
                ((HostListener) host2.listener).onStateChanged(FipsMode.create(4, null, null));
                return;
        }
    }
}
