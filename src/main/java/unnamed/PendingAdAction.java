package unnamed;

/** What runs when an ad that was due could not be shown in time. */
public interface PendingAdAction extends Runnable {
}
