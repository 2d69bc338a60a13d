package unnamed;

/**
 * The app-wide night mode: 1 is light, 2 is dark and -1 follows the system. App sets it at
 * start; ThemeHelper applies it to each screen.
 */
public final class ThemeMode {
    public static int mode = -1;

    public static void apply(int mode) {
        ThemeMode.mode = mode;
    }
}
