package unnamed;

import java.util.Iterator;

/**
 * Splits a CharSequence into an iterator, using an AdListenerHolder for context.
 */
public interface SplitStrategy {
   Iterator splitIterator(AdListenerHolder holder, CharSequence text);
}
