/*
 * Kotlin-style helpers that build or extend maps from Pair objects. Results with several entries
 * are LinkedHashMaps, so iteration follows pair order, and a repeated key keeps its first position
 * but takes the last value. Empty and single-entry inputs go to Kotlin's emptyMap and to
 * ListUtils.mapOfPair instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public class MapUtils extends ListUtils {
    /**
     * Mutates the given map; every element must be a Pair, or the loop throws ClassCastException.
     */
    public static final void putAllPairs(ArrayList arrayList, LinkedHashMap linkedHashMap) {
        for (Pair pair : (ArrayList<Pair>) arrayList) {
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
    }

    public static final Map mapOfPairs(Pair... pairArr) {
        Map emptyMap;
        if (pairArr.length > 0) {
            // Example: pairs (a,1), (b,2), (a,3) give {a=3, b=2}.
            LinkedHashMap linkedHashMap = new LinkedHashMap(ListUtils.mapCapacity(pairArr.length));
            for (Pair pair : pairArr) {
                linkedHashMap.put(pair.getFirst(), pair.getSecond());
            }
            return linkedHashMap;
        }
        emptyMap = MapsKt.emptyMap();
        return emptyMap;
    }

    public static final Map plusPair(Map map, Pair pair) {
        Map result;
        Intrinsics.checkNotNullParameter(map, "<this>");
        // An empty map yields a fresh one-pair map; otherwise the input is copied and only the
        // copy receives the pair.
        if (map.isEmpty()) {
            result = ListUtils.mapOfPair(pair);
        } else {
            LinkedHashMap linkedHashMap = new LinkedHashMap(map);
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
            result = linkedHashMap;
        }
        return result;
    }

    public static final Map listToMap(ArrayList arrayList) {
        Map map;
        int size = arrayList.size();
        Map result = MapsKt.emptyMap();
        // Zero elements return the empty map, one goes to mapOfPair, and two or more are copied
        // into a LinkedHashMap sized by mapCapacity.
        if (size != 0) {
            if (size != 1) {
                LinkedHashMap linkedHashMap = new LinkedHashMap(ListUtils.mapCapacity(arrayList.size()));
                putAllPairs(arrayList, linkedHashMap);
                map = linkedHashMap;
            } else {
                result = ListUtils.mapOfPair((Pair) arrayList.get(0));
                map = result;
            }
            return map;
        } else {
            return result;
        }
    }

    public static final <K, V> LinkedHashMap<K, V> toLinkedHashMap(Map<? extends K, ? extends V> map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // Copies entries in the source map's iteration order.
        return new LinkedHashMap<>(map);
    }

    public static <K, V> Map<K, V> plus(Map<? extends K, ? extends V> map, Pair<? extends K, ? extends V> pair) {
        return MapsKt.plus(map, pair);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> toMap(Pair<? extends K, ? extends V>... pairs) {
        // Same call as mapOf.
        return MapsKt.mapOf(pairs);
    }

    public static <K, V> Map<K, V> toMutableMap(Map<? extends K, ? extends V> map) {
        return MapsKt.toMutableMap(map);
    }
}
