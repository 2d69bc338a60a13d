package unnamed;

/** Told by ReminderLevelView while its level is dragged and once the drag ends. */
public interface ValueListener {
    void onLevelChanged(int level);

    void onLevelCommitted(int level);
}
