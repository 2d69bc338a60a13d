package unnamed;

public final class IdentifierMessage extends ProtoMessage {
    public static final int NO_FLAGS;
    private static final IdentifierMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;

    static {
        NO_FLAGS = 0;
        IdentifierMessage defaultInstance = new IdentifierMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(IdentifierMessage.class, defaultInstance);
    }

    private String identifier_ = "";
    private ProtoList items_;

    public IdentifierMessage() {
        EmptyProtoList emptyList = EmptyProtoList.EMPTY;
        this.items_ = emptyList;
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessage arg) {
        int ordinal = MiscUtils.ordinalOf(method);
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        if (ordinal != 6) {
                            throw null;
                        }
                        MessageParser parser = PARSER;
                        if (parser == null) {
                            synchronized (IdentifierMessage.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    return new IdentifierMessageBuilder(DEFAULT_INSTANCE);
                }
                return new IdentifierMessage();
            }
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", IdentifierItem.class});
        }
        return (byte) 1;
    }
}
