// Stand-in for appcompat's AppCompatDelegate (Google's repository is not reachable): the
// platform draws vector drawables itself, so there is nothing to switch on.
package androidx.appcompat.app;

public final class AppCompatDelegate {
    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
