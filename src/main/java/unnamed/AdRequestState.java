package unnamed;

public final class AdRequestState extends ProtoMessageLite {
    private static final AdRequestState DEFAULT_INSTANCE;
    private int bitField;
    private RequestKey key;
    private long timestamp;

    static {
        AdRequestState adRequestState = new AdRequestState();
        DEFAULT_INSTANCE = adRequestState;
        registerDefaultInstance(AdRequestState.class, adRequestState);
    }

    public static AdRequestStateBuilder newBuilder() {
        return (AdRequestStateBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setKey(AdRequestState adRequestState, RequestKey key) {
        adRequestState.key = key;
        adRequestState.bitField |= 1;
    }

    public static void setTimestamp(AdRequestState adRequestState, long timestamp) {
        adRequestState.bitField |= 2;
        adRequestState.timestamp = timestamp;
    }

    // Answers the generic message operation selected by the given code.
    @Override
    public final Object newMessage(int i) {
        Object[] objArr;
        int operation = i - 1;
        if (operation == 0) {
            return (byte) 1;
        }
        if (operation != 2) {
            if (operation != 3) {
                if (operation != 4) {
                    if (operation == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    throw null;
                }
                return new AdRequestStateBuilder(DEFAULT_INSTANCE);
            }
            return new AdRequestState();
        }
        objArr = new Object[]{"", "", ""};
        AdRequestState adRequestState = DEFAULT_INSTANCE;
        return new MessageInfo(adRequestState, "", objArr);
    }
}
