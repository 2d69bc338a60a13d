package unnamed;

public abstract class StorageNotLowTags {
    public static final String TAG = LogFactory.createTag("StorageNotLowTracker");
}
