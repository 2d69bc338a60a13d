package unnamed;

public final class ProtoConfig extends ProtoMessage {
    private static final ProtoConfig DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    // field names are resolved reflectively by the message schema
    private int zza;
    private ConfigMessage zzc;
    private int zzb;
    private ByteBlock zzd = ByteBlock.EMPTY;

    static {
        ProtoMessage.registerDefault(ProtoConfig.class, DEFAULT_INSTANCE = new ProtoConfig());
    }

    @Override
    public final Object handleMethod(int method,ProtoMessage message){
        switch (MethodTypes.toIndex(method)){
            case 0:
                return (byte)1;
            case 2:
                return new MessageInfoData(DEFAULT_INSTANCE,"",new Object[]{"","","",""});
            case 3:
                return new ProtoConfig();
            case 4:
                return new ProtoConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = (PARSER);
                if (parser == null) {
                    Class lockClass = ProtoConfig.class;
                    synchronized (lockClass){
                        MessageParser variable = PARSER;
                        if (variable == null) {
                            variable = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = variable;
                        }
                        return variable;
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public static ProtoConfig getDefaultInstance(){
        return DEFAULT_INSTANCE;
    }

    public static ProtoConfigBuilder newBuilder(){
        return (ProtoConfigBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public final void setConfig(ConfigMessage value) {
        this.zzc = value;
        this.zza |= 1;
    }

    public final void setUnknownFields(ByteBlock value) {
        value.getClass();
        this.zzd = value;
    }

    public final int getVersion() {
        return this.zzb;
    }

    public final ConfigMessage getConfig() {
        ConfigMessage config = this.zzc;
        return config == null ? ConfigMessage.getDefault() : config;
    }

    public final ByteBlock getUnknownFields() {
        return this.zzd;
    }
}
