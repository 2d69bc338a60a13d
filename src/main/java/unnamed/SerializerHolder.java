package unnamed;

public final class SerializerHolder extends WrapperBase
{
    public static final SerializerFactory serializer;
    
    static {
        serializer = new SerializerFactory((byte)18);
    }
    
    public SerializerHolder(final WrappedSource source) {
        super(source);
    }
}
