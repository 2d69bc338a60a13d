package unnamed;

public interface AdEventListener {
    default void onCancel() {
    }

    default void onComplete() {
    }

    void onOpen();

    void onProgress(int i, long j);

    void onRequest(DataBuffer buffer) throws DataParseException;

    void onResponse(OutputSink output, IdGenerator idGenerator);
}
