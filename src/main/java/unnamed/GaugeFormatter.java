package unnamed;

import java.util.Locale;

/** The text of a half gauge's value, with one decimal. */
public final class GaugeFormatter {
    public final byte kind;

    public GaugeFormatter(byte kind) {
        this.kind = kind;
    }

    public String format(double value) {
        return String.format(Locale.getDefault(), "%.1f", value);
    }
}
