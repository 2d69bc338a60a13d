package unnamed;

public class EventReporter extends BaseReporter {
    public EventReporter() {}

    public EventReporter(ReporterConfig credentials) {
        super(credentials);
    }

    @Override
    public void reportEvent(int type, Event event) {
        EventSink.write(output, EventTypes.of(type), event.payload());
    }
}
