package unnamed;

public final class StreamAdapter extends StreamBase {
    public StreamAdapter(StreamSource streams) {
        super(streams);
    }
}
