package unnamed;

public final class MessageData extends LiteMessage {

    private static final MessageData DEFAULT_INSTANCE;
    private long createdAt_;
    private long updatedAt_;
    private int bitField0_;

    static {
        MessageData defaultInstance = new MessageData();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefault(MessageData.class, defaultInstance);
    }

    @Override
    public final Object dispatch(int mi) {
        int ordinal = mi - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageDataBuilder(DEFAULT_INSTANCE);
                }
                return new MessageData();
            }
            Object[] objects = {"", "", ""};
            MessageData instance = DEFAULT_INSTANCE;
            return new MessageSchema(instance, "", objects);
        }
        return (byte) 1;
    }

}
