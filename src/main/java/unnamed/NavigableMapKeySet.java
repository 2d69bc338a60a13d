package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

/**
 * NavigableSet view over the keys of a navigable map owned by a MapBackedMultimap.
 */
public final class NavigableMapKeySet extends SortedMapKeys implements NavigableSet {
   public final MapBackedMultimap owner;
   public NavigableMapKeySet(MapBackedMultimap owner, NavigableMap map) {
      super(owner, map);
      this.owner = owner;
   }
   @Override
   public final SortedMap backingMap() {
      // The map is held as a SortedMap in the base class; this view is always built with a
      // NavigableMap, so the cast holds.
      return (NavigableMap)(SortedMap) this.map;
   }
   @Override
   public final Object ceiling(Object e) {
      return ((NavigableMap)(SortedMap) this.map).ceilingKey(e);
   }
   @Override
   public final Iterator descendingIterator() {
      return descendingSet().iterator();
   }
   @Override
   public final NavigableSet descendingSet() {
      // The descending view shares the same owner and backing map, so changes show through both.
      return new NavigableMapKeySet(this.owner, ((NavigableMap)(SortedMap) this.map).descendingMap());
   }
   @Override
   public final Object floor(Object e) {
      return ((NavigableMap)(SortedMap) this.map).floorKey(e);
   }
   @Override
   public final NavigableSet headSet(Object toElement, boolean inclusive) {
      return new NavigableMapKeySet(this.owner, ((NavigableMap)(SortedMap) this.map).headMap(toElement, inclusive));
   }
   @Override
   public final SortedSet headSet(Object toElement) {
      // The single-argument form excludes toElement, matching the SortedSet contract.
      return this.headSet(toElement, false);
   }
   @Override
   public final Object higher(Object e) {
      return ((NavigableMap)(SortedMap) this.map).higherKey(e);
   }
   @Override
   public final Object lower(Object e) {
      return ((NavigableMap)(SortedMap) this.map).lowerKey(e);
   }
   @Override
   public final Object pollFirst() {
      // Removal goes through the key iterator, so the owner sees the entry removed as well.
      MapKeysIterator it = (MapKeysIterator) this.iterator();
      if (it.hasNext()) {
         Object first = it.next();
         it.remove();
         return first;
      } else {
         // An empty set returns null instead of throwing.
         return null;
      }
   }
   @Override
   public final Object pollLast() {
      Iterator it = this.descendingIterator();
      if (it.hasNext()) {
         Object last = it.next();
         it.remove();
         return last;
      } else {
         return null;
      }
   }
   @Override
   public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
      return new NavigableMapKeySet(this.owner, ((NavigableMap)(SortedMap) this.map).subMap(fromElement, fromInclusive, toElement, toInclusive));
   }
   @Override
   public final SortedSet subSet(Object fromElement, Object toElement) {
      // Default bounds include fromElement and exclude toElement.
      return this.subSet(fromElement, true, toElement, false);
   }
   @Override
   public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
      return new NavigableMapKeySet(this.owner, ((NavigableMap)(SortedMap) this.map).tailMap(fromElement, inclusive));
   }
   @Override
   public final SortedSet tailSet(Object fromElement) {
      // tailSet without a flag includes fromElement.
      return this.tailSet(fromElement, true);
   }
}
