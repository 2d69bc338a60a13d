package unnamed;

public final class ProtoIntMessage extends ProtoMessage
{
    private static volatile MessageParser parser;
    private static final ProtoIntMessage DEFAULT_INSTANCE = new ProtoIntMessage();
    private int flags;
    private int size;
    
    static {
        ProtoMessage.registerDefault(ProtoIntMessage.class, DEFAULT_INSTANCE);
    }
    
    public static ProtoIntMessage parseFrom(final ByteData data, final KeyRegistry keyRegistry) {
        return (ProtoIntMessage)ProtoMessage.parse(DEFAULT_INSTANCE, data, keyRegistry);
    }
    
    public static ProtoIntMessageBuilder newBuilder() {
        return (ProtoIntMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }
    
    public final void setFlags(final int flags) {
        this.flags = flags;
    }
    
    // Answers the generic message operations selected by index.
    @Override
    public final Object dispatch(final int method, final ProtoMessage message) {
        final int operation = Units.toIndex(method);
        if (operation == 0) {
            return (byte)1;
        }
        if (operation == 2) {
            final Object[] array = {"", ""};
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", array);
        }
        if (operation == 3) {
            return new ProtoIntMessage();
        }
        if (operation == 4) {
            return new ProtoIntMessageBuilder(DEFAULT_INSTANCE);
        }
        if (operation != 5) {
            if (operation != 6) {
                throw null;
            }
            final MessageParser defaultParser = ProtoIntMessage.parser;
            if (defaultParser == null) {
                MessageParser createdParser;
                synchronized (ProtoIntMessage.class) {
                    createdParser = ProtoIntMessage.parser;
                    if (createdParser == null) {
                        createdParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                        ProtoIntMessage.parser = createdParser;
                    }
                }
                return createdParser;
            }
            return defaultParser;
        }
        return DEFAULT_INSTANCE;
    }
    
    public final int getFlags() {
        return this.flags;
    }
    
    public final int getSize() {
        return this.size;
    }
}
