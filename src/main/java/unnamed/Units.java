package unnamed;

/** Positions of values that count from 1. */
public final class Units {
    /** The position of a value counted from 1: detail types and verdict levels start at 1. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
