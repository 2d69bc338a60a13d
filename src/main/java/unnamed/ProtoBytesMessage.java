package unnamed;

public final class ProtoBytesMessage extends ProtoMessage
{
    private static volatile MessageParser parser;
    private static final ProtoBytesMessage DEFAULT_INSTANCE = new ProtoBytesMessage();
    private int bitField;
    private int size;
    private ConfigMessage config;
    private ByteData payload;
    
    static {
        ProtoMessage.registerDefault(ProtoBytesMessage.class, DEFAULT_INSTANCE);
    }
    
    public ProtoBytesMessage() {
        this.payload = ByteData.EMPTY;
    }
    
    public static ProtoBytesMessage parseFrom(final ByteData data, final KeyRegistry keyRegistry) {
        return (ProtoBytesMessage)ProtoMessage.parse(DEFAULT_INSTANCE, data, keyRegistry);
    }
    
    public static ProtoBytesMessageBuilder newBuilder() {
        return (ProtoBytesMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }
    
    public static ProtoBytesMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    public static MessageParser getParser() {
        return DEFAULT_INSTANCE.parserForType();
    }
    
    public final ByteData getPayload() {
        return this.payload;
    }
    
    public final void setConfig(final ConfigMessage config) {
        this.config = config;
        this.bitField |= 0x1;
    }
    
    public final void setPayload(final ByteData payload) {
        payload.getClass();
        this.payload = payload;
    }
    
    // Answers the generic message operations selected by index.
    @Override
    public final Object dispatch(final int method, final ProtoMessage message) {
        final int operation = Units.toIndex(method);
        if (operation == 0) {
            return (byte)1;
        }
        if (operation == 2) {
            final Object[] array = {"", "", "", ""};
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", array);
        }
        if (operation == 3) {
            return new ProtoBytesMessage();
        }
        if (operation == 4) {
            return new ProtoBytesMessageBuilder(DEFAULT_INSTANCE);
        }
        if (operation != 5) {
            if (operation != 6) {
                throw null;
            }
            final MessageParser defaultParser = ProtoBytesMessage.parser;
            if (defaultParser == null) {
                MessageParser createdParser;
                synchronized (ProtoBytesMessage.class) {
                    createdParser = ProtoBytesMessage.parser;
                    if (createdParser == null) {
                        createdParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                        ProtoBytesMessage.parser = createdParser;
                    }
                }
                return createdParser;
            }
            return defaultParser;
        }
        return DEFAULT_INSTANCE;
    }
    
    public final int getSize() {
        return this.size;
    }
    
    public final ConfigMessage getConfig() {
        ConfigMessage config;
        if ((config = this.config) == null) {
            config = ConfigMessage.getDefaultInstance();
        }
        return config;
    }
}
