/*
 * Records a session's creation time and running frame, drop and skip tallies.
 */
package unnamed;

public final class SessionClock {
    public final SampleCounter counters = new SampleCounter();
    public final long startTime;
    public long lastTime;
    public int frameCount = 0;
    public int dropCount = 0;
    public int skipCount = 0;

    public SessionClock() {
        this.startTime = System.currentTimeMillis();
        // Both fields share one wall-clock reading, so lastTime equals startTime until it is
        // changed.
        lastTime = startTime;
    }
}
