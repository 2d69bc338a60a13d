package unnamed;

public final class ProtoMessage extends GeneratedMessageLite {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile Parser parser;
    private int bits;
    private String label_ = "";
    private ByteString data_ = ByteString.EMPTY;
    private long value_;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // unnamed.GeneratedMessageLite
    public final Object dynamicMethod(int i, GeneratedMessageLite generatedMessageLite) {
        int methodKind = WidgetKind.getMethodKind(i);
        if (methodKind != 0) {
            if (methodKind != 2) {
                if (methodKind != 3) {
                    if (methodKind != 4) {
                        if (methodKind != 5) {
                            if (methodKind == 6) {
                                Parser localParser = parser;
                                if (localParser == null) {
                                    synchronized (ProtoMessage.class) {
                                        localParser = parser;
                                        if (localParser == null) {
                                            localParser = new GeneratedParser(DEFAULT_INSTANCE);
                                            parser = localParser;
                                        }
                                    }
                                }
                                return localParser;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new GeneratedMessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessage();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        return (byte) 1;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final ByteString getData() {
        return this.data_;
    }

    public final boolean hasValue() {
        return (this.bits & 1) != 0;
    }

    public final long getValue() {
        return this.value_;
    }
}
