package unnamed;

/** The screen that opens reading detail sheets. */
public interface DetailHost {
}
