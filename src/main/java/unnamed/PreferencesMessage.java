package unnamed;

public final class PreferencesMessage extends ProtoMessage {
    private static final PreferencesMessage DEFAULT_INSTANCE;
    public static PreferencesBuilder newBuilder() {
        return (PreferencesBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setMode(PreferencesMessage m, int value) {
        m.mode = value - 2;
        m.presenceBits |= 1;
    }

    public static void setText(PreferencesMessage m, String value) {
        m.presenceBits |= 2;
        m.text = value;
    }

    public static void setTimestamp(PreferencesMessage m, long value) {
        m.presenceBits |= 4;
        m.timestamp = value;
    }

    private int mode;
    private int presenceBits;
    private String text = "";
    private long timestamp;

    static {
        ProtoMessage.registerDefaultInstance(PreferencesMessage.class, DEFAULT_INSTANCE = new PreferencesMessage());
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] os = new Object[] {"", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", os);
            case 3:
                return new PreferencesMessage();
            case 4:
                return new PreferencesBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
