package unnamed;

/**
 * Subclass of ViewContainerBase that adds no members of its own.
 */
public final class ViewContainer extends ViewContainerBase {
}
