package unnamed;

/** One coloured band of a half gauge, from one value to another. */
public class GaugeRange {
    public int color;
    public double from;
    public double to;
}
