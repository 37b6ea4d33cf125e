package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapUtils extends ListUtils {
    /**
     * A repeated key overwrites the earlier value but keeps its first insertion position.
     */
    public static final void putAllPairs(ArrayList arrayList, LinkedHashMap linkedHashMap) {
        for (ValuePair pair : (ArrayList<ValuePair>) arrayList) {
            linkedHashMap.put(pair.first, pair.second);
        }
    }

    public static final Map mapOfPairs(ValuePair... pairArr) {
        Map emptyMap;
        // Empty input returns the shared EmptyMaps instance, not a new map.
        if (pairArr.length > 0) {
            LinkedHashMap linkedHashMap = new LinkedHashMap(ListUtils.mapCapacity(pairArr.length));
            for (ValuePair pair : pairArr) {
                linkedHashMap.put(pair.first, pair.second);
            }
            return linkedHashMap;
        }
        emptyMap = EmptyMaps.INSTANCE;
        return emptyMap;
    }

    public static final Map plusPair(Map map, ValuePair pair) {
        Map result;
        Intrinsics.checkNotNullParameter(map, "<this>");
        // An empty map yields a single-pair map. Otherwise a copy is extended, leaving the
        // argument unchanged.
        if (map.isEmpty()) {
            result = ListUtils.mapOfPair(pair);
        } else {
            LinkedHashMap linkedHashMap = new LinkedHashMap(map);
            linkedHashMap.put(pair.first, pair.second);
            result = linkedHashMap;
        }
        return result;
    }

    public static final Map listToMap(ArrayList arrayList) {
        Map map;
        int size = arrayList.size();
        Map result = EmptyMaps.INSTANCE;
        if (size != 0) {
            // One element goes through mapOfPair. Two or more fill a LinkedHashMap presized with
            // mapCapacity.
            if (size != 1) {
                LinkedHashMap linkedHashMap = new LinkedHashMap(ListUtils.mapCapacity(arrayList.size()));
                putAllPairs(arrayList, linkedHashMap);
                map = linkedHashMap;
            } else {
                result = ListUtils.mapOfPair((ValuePair) arrayList.get(0));
                map = result;
            }
            return map;
        } else {
            return result;
        }
    }

    /**
     * Always returns a new copy, even when the input is already a LinkedHashMap.
     */
    public static final <K, V> LinkedHashMap<K, V> toLinkedHashMap(Map<? extends K, ? extends V> map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        return new LinkedHashMap<>(map);
    }
}
