package unnamed;

public interface SessionFactory {
    Session createSession(SessionHost host);
}
