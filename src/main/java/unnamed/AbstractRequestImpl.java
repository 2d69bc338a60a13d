/*
 * Final concrete subclass of AbstractRequest that adds no members.
 */
package unnamed;

public final class AbstractRequestImpl extends AbstractRequest {
}
