package unnamed;

public final class ConfigMessage extends ProtoMessage {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;
    private int bitField0_;
    private ConfigPayload config_;
    private int count_;
    private int state_;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        ProtoMessage.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    public static ConfigMessage parseFrom(ByteData data, KeyRegistry extensionRegistry) {
        return (ConfigMessage) ProtoMessage.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getState() {
        return this.state_;
    }

    public final void setConfig(ConfigPayload value) {
        this.config_ = value;
        this.bitField0_ |= 1;
    }

    public final void setCount(int value) {
        this.count_ = value;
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
                            synchronized (ConfigMessage.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    return new ConfigMessageBuilder(DEFAULT_INSTANCE);
                }
                return new ConfigMessage();
            }
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        return (byte) 1;
    }

    public final ConfigPayload getConfig() {
        ConfigPayload config = this.config_;
        return config == null ? ConfigPayload.getDefaultInstance() : config;
    }

    public final int getCount() {
        return this.count_;
    }
}
