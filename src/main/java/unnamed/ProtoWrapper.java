package unnamed;

public final class ProtoWrapper extends ProtoBuilder {
    public ProtoWrapper(ProtoMessage protoConfig){
        super(protoConfig);
    }
}
