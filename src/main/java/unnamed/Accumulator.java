package unnamed;

import java.util.ArrayDeque;

/** The last size currents in mA and their average; ready once it holds size of them. */
public final class Accumulator {
    public final int size;
    public final ArrayDeque<Float> values = new ArrayDeque<>();

    public Accumulator(int size) {
        this.size = size;
    }

    public synchronized void add(float value) {
        values.addLast(value);
        if (values.size() > size) values.removeFirst();
    }

    public synchronized boolean ready() {
        return values.size() >= size;
    }

    public synchronized float average() {
        float sum = 0f;
        for (float v : values) sum += v;
        return values.isEmpty() ? 0f : sum / values.size();
    }
}
