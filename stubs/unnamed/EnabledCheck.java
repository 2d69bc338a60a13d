// Stand-in for core-splashscreen's keep-on-screen condition (Google's repository is not
// reachable): the splash screen stays while it holds.
package unnamed;

public interface EnabledCheck {
    boolean isEnabled();
}
