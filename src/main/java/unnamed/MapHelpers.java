package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class MapHelpers extends VerdictClassifier
{
    public static Object getOrThrow(final LinkedHashMap linkedHashMap, final Object o) {
        final Object value = linkedHashMap.get(o);
        if (value != null || linkedHashMap.containsKey(o)) {
            return value;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("Key ");
        sb.append(o);
        sb.append(" is missing in the map.");
        throw new NoSuchElementException(sb.toString());
    }
    
    public static int mapCapacity(final int n) {
        if (n < 0) {
            return n;
        }
        if (n < 3) {
            return n + 1;
        }
        if (n < 1073741824) {
            return (int)(n / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
    
    public static Map toMap(final ArrayList list) {
        final int size = list.size();
        if (size == 0) {
            return EmptyMaps.INSTANCE;
        }
        if (size == 1) {
            final KeyValuePair pair = (KeyValuePair)list.get(0);
            pair.getClass();
            final Map singletonMap = Collections.singletonMap(pair.first, pair.second);
            singletonMap.getClass();
            return singletonMap;
        }
        final LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity(list.size()));
        for (int i = 0; i < list.size(); ++i) {
            final KeyValuePair entry = (KeyValuePair)list.get(i);
            linkedHashMap.put(entry.first, entry.second);
        }
        return linkedHashMap;
    }
}
