package unnamed;

/** Builds the labels of the meters' scales. */
public final class Units {
    /** A whole value after its sign prefix, e.g. "−500". */
    public static String formatInteger(String prefix, int value) {
        return prefix + value;
    }

    /** A scaled value and its suffix after the prefix, e.g. "−1.5k". */
    public static String formatScaled(StringBuilder prefix, String value, String suffix) {
        return prefix.append(value).append(suffix).toString();
    }

    /** The position of a value counted from 1: detail types and verdict levels start at 1. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
