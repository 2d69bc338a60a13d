package unnamed;

import java.util.AbstractMap;
import java.util.HashSet;

public final class RegistrationTracker implements HandlerRegistry, HandlerTracking
{
    public final HandlerHost delegate;
    public final HashSet pendingEntries;
    
    public RegistrationTracker(final HandlerHost delegate) {
        this.delegate = delegate;
        this.pendingEntries = new HashSet();
    }
    
    @Override
    public final void unregister(final String s, final MessageHandler handler) {
        this.delegate.unregister(s, handler);
        this.pendingEntries.remove(new AbstractMap.SimpleEntry(s, handler));
    }
    
    @Override
    public final void register(final String s, final MessageHandler handler) {
        this.delegate.register(s, handler);
        this.pendingEntries.add(new AbstractMap.SimpleEntry(s, handler));
    }
    
    @Override
    public final void discard(final String s) {
        this.delegate.discard(s);
    }
}
