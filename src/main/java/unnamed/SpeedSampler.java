package unnamed;

public final class SpeedSampler
{
    public double accumulator;
    public int lastDirection;
    public int lastIndex;
    public float lastSpeed;
    public int lastSign;
    public long lastTime;
    public float averageValue;
    public float weight;
    public int totalCount;
    
    public final boolean addSample(final float lastSpeed, final int index, final long lastTime, final float referenceRate, final boolean enabled) {
        // Speeds within +/-30 count as standing still.
        int lastDirection;
        if (lastSpeed > 30.0f) {
            lastDirection = 1;
        }
        else if (lastSpeed < -30.0f) {
            lastDirection = -1;
        }
        else {
            lastDirection = 0;
        }
        final long previousTime = this.lastTime;
        final int stale = (previousTime > 0L && lastTime - previousTime > 20000L) ? 1 : 0;
        if (!enabled || index < 0 || lastDirection == 0 || stale != 0 || (this.lastDirection != 0 && lastDirection != this.lastDirection)) {
            this.lastIndex = -1;
            this.accumulator = 0.0;
        }
        else if (this.lastIndex >= 0) {
            this.accumulator += (Math.abs(this.lastSpeed) + Math.abs(lastSpeed)) / 2.0 * (lastTime - this.lastTime) / 3600000.0;
        }
        this.lastTime = lastTime;
        this.lastSpeed = lastSpeed;
        this.lastDirection = lastDirection;
        boolean accepted;
        if (enabled && lastDirection != 0 && this.lastSign >= 0 && index >= 0 && index != this.lastSign) {
            final int startIndex = this.lastIndex;
            final int delta = (index - startIndex) * lastDirection;
            if (startIndex >= 0 && delta >= 0) {
                if (delta >= 5) {
                    final float rate = (float)(this.accumulator * 100.0 / delta);
                    if (ReadingMath.isPlausibleCapacity(rate) && (!ReadingMath.isPlausibleCapacity(referenceRate) || (rate >= referenceRate * 0.4f && rate <= referenceRate * 1.25f))) {
                        final float count = delta;
                        // The previous average keeps a weight of at most 50 minus the new samples.
                        final float carried = Math.max(0.0f, Math.min(this.weight, 50.0f - count));
                        this.averageValue = ((this.averageValue > 0.0f && carried > 0.0f) ? ((rate * count + this.averageValue * carried) / (carried + count)) : rate);
                        this.weight = carried + count;
                        this.totalCount += delta;
                        accepted = true;
                    }
                    else {
                        accepted = false;
                    }
                    this.lastIndex = index;
                    this.accumulator = 0.0;
                }
                else {
                    accepted = false;
                }
            }
            else {
                this.lastIndex = index;
                this.accumulator = 0.0;
                accepted = false;
            }
        }
        else {
            accepted = false;
        }
        this.lastSign = index;
        return accepted;
    }
}
