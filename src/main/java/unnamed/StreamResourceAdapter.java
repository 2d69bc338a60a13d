package unnamed;

import java.io.IOException;

public final class StreamResourceAdapter implements Resource {
    public final TaggedDelegate owner;

    public StreamResourceAdapter(TaggedDelegate taggedDelegate) {
        this.owner = taggedDelegate;
    }

    @Override // unnamed.Resource
    public final void close() throws IOException {
        ((StreamDelegate) this.owner.target).close();
    }

    @Override // unnamed.Resource
    public final Object withResource(boolean flag, Function2 function2, CallerContinuation continuation) {
        StreamDelegate stream = (StreamDelegate) this.owner.target;
        return function2.invoke(new StreamWrapper(new StreamBuffer(stream.getStream())), continuation);
    }
}
