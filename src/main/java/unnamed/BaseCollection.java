package unnamed;

/**
 * Marker subclass of ParcelWriter with no members of its own.
 */
public abstract class BaseCollection extends ParcelWriter {
}
