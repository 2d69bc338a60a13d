package unnamed;

/**
 * Kind 0 shows the launch interstitial once it is loaded, unless the wait already ended; the ad
 * then counts as shown and onShown runs. Kind 8 is consent gathering, which the consent stand-in
 * cannot do, so it runs nothing.
 */
public final class InterstitialGate implements Runnable {
    public final Object[] parts;
    public final byte kind;

    public InterstitialGate(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.parts = new Object[]{first, second, third, fourth, fifth};
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) return;
        InterstitialController controller = (InterstitialController) parts[0];
        boolean[] done = (boolean[]) parts[1];
        if (done[0] || !InterstitialController.isLoaded()) return;
        done[0] = true;
        controller.show();
        ((Runnable) parts[4]).run();
    }
}
