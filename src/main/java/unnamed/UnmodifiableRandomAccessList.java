/*
 * Adds the RandomAccess marker to UnmodifiableList, so callers can choose index-based access;
 * everything else is inherited.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

/** Random-access variant of {@link UnmodifiableList}. */
public final class UnmodifiableRandomAccessList extends UnmodifiableList implements RandomAccess {

  public UnmodifiableRandomAccessList(
      ListOwner behaviour,
      Object localizationInfo,
      List target,
      UnmodifiableList outerList) {
    super(behaviour, localizationInfo, target, outerList);
  }
}
