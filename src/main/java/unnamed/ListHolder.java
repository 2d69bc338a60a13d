/*
 * Holds one initially empty, publicly mutable list of arbitrary objects.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHolder {
    public final ArrayList<Object> items = new ArrayList<>();

    public ListHolder() {
    }
}
