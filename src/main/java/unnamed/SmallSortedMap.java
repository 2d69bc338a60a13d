package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    public static final int DEFAULT_INDEX;
    public Object[] entries_;
    public int arraySize;
    public boolean immutable;
    public Map overflow = Collections.EMPTY_MAP;
    public Map descendingOverflow = Collections.EMPTY_MAP;
    public volatile EntrySet entrySetCache = null;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void clear() {
        checkMutable();
        int size = this.arraySize;
        if (size != 0) {
            this.entries_ = null;
            this.arraySize = 0;
        }
        if (this.overflow.isEmpty()) {
            return;
        }
        this.overflow.clear();
    }

    @Override
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        return binarySearch(comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySet(this, (byte) 2);
        }
        return this.entrySetCache;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            return super.equals(obj);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) obj;
        int size = size();
        if (size != smallSortedMap.size()) {
            return false;
        }
        int count = this.arraySize;
        if (count == smallSortedMap.arraySize) {
            for (int i = 0; i < count; i++) {
                if (!getArrayEntryAt(i).equals(smallSortedMap.getArrayEntryAt(i))) {
                    return false;
                }
            }
            if (count == size) {
                return true;
            }
            return this.overflow.equals(smallSortedMap.overflow);
        }
        return entrySet().equals(smallSortedMap.entrySet());
    }

    public final Set overflowEntrySet() {
        return this.overflow.isEmpty() ? Collections.EMPTY_SET : this.overflow.entrySet();
    }

    @Override
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int binarySearch = binarySearch(comparable);
        return binarySearch >= 0 ? ((SmallEntry) this.entries_[binarySearch]).value : this.overflow.get(comparable);
    }

    @Override
    public final int hashCode() {
        int count = this.arraySize;
        int hash = 0;
        for (int i = 0; i < count; i++) {
            hash += this.entries_[i].hashCode();
        }
        return this.overflow.size() > 0 ? hash + this.overflow.hashCode() : hash;
    }

    public final SortedMap getOverflowMap() {
        checkMutable();
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
            this.descendingOverflow = treeMap.descendingMap();
        }
        return (SortedMap) this.overflow;
    }

    public final Object putEntry(Comparable comparable, Object obj) {
        checkMutable();
        int binarySearch = binarySearch(comparable);
        if (binarySearch >= 0) {
            return ((SmallEntry) this.entries_[binarySearch]).setValue(obj);
        }
        checkMutable();
        if (this.entries_ == null) {
            this.entries_ = new Object[16];
        }
        int insertionPoint = -(binarySearch + 1);
        if (insertionPoint >= 16) {
            return getOverflowMap().put(comparable, obj);
        }
        if (this.arraySize == 16) {
            SmallEntry smallEntry = (SmallEntry) this.entries_[15];
            this.arraySize = 15;
            getOverflowMap().put(smallEntry.key, smallEntry.value);
        }
        Object[] entries = this.entries_;
        int length = entries.length;
        System.arraycopy(entries, insertionPoint, entries, insertionPoint + 1, 15 - insertionPoint);
        this.entries_[insertionPoint] = new SmallEntry(this, comparable, obj);
        this.arraySize++;
        return null;
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int binarySearch = binarySearch(comparable);
        if (binarySearch >= 0) {
            return removeArrayEntryAt(binarySearch);
        } else if (this.overflow.isEmpty()) {
            return null;
        } else {
            return this.overflow.remove(comparable);
        }
    }

    public final Object removeArrayEntryAt(int index) {
        checkMutable();
        Object[] entries = this.entries_;
        Object value = ((SmallEntry) entries[index]).value;
        System.arraycopy(entries, index + 1, entries, index, (this.arraySize - index) - 1);
        this.arraySize--;
        if (!this.overflow.isEmpty()) {
            // Refill the freed array slot with the smallest overflow entry
            Iterator it = getOverflowMap().entrySet().iterator();
            Object[] target = this.entries_;
            int slot = this.arraySize;
            Map.Entry entry = (Map.Entry) it.next();
            target[slot] = new SmallEntry(this, (Comparable) entry.getKey(), entry.getValue());
            this.arraySize++;
            it.remove();
        }
        return value;
    }

    @Override
    public final int size() {
        return this.overflow.size() + this.arraySize;
    }

    public final SmallEntry getArrayEntryAt(int i) {
        if (i < this.arraySize) {
            return (SmallEntry) this.entries_[i];
        }
        throw new ArrayIndexOutOfBoundsException(i);
    }

    public final int binarySearch(Comparable comparable) {
        int high = this.arraySize - 1;
        if (high >= 0) {
            int compareTo = comparable.compareTo(((SmallEntry) this.entries_[high]).key);
            if (compareTo > 0) {
                return -(high + 2);
            }
            if (compareTo == 0) {
                return high;
            }
        }
        int low = 0;
        while (low <= high) {
            int mid = (low + high) / 2;
            int compareTo2 = comparable.compareTo(((SmallEntry) this.entries_[mid]).key);
            if (compareTo2 < 0) {
                high = mid - 1;
            } else if (compareTo2 <= 0) {
                return mid;
            } else {
                low = mid + 1;
            }
        }
        return -(low + 1);
    }

    public final void checkMutable() {
        if (!this.immutable) {
            return;
        }
        Failures.throwUnsupported();
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        return putEntry((Comparable) obj, obj2);
    }
}
