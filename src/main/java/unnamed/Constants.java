package unnamed;

public abstract class Constants {
    public static final String LOG_TAG;

    static {
        LOG_TAG = WorkLogger.makeTag("");
    }
}
