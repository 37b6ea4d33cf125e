/*
 * Builds the union of two sets as a new LinkedHashSet: the first set's elements in their order,
 * then the second set's elements added through CollectionHelpers.addAllTo.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class SetsKt extends ListUtils {
    public static final LinkedHashSet union(Set set, Set elements) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        Number valueOf = Integer.valueOf(elements.size());
        // valueOf is never null here, so the capacity input is the sum of both sizes, which goes
        // through ListUtils.checkRadix; sizes 3 and 4, for example, give 7.
        LinkedHashSet linkedHashSet = new LinkedHashSet(ListUtils.checkRadix(valueOf != null ? valueOf.intValue() + set.size() : set.size() * 2));
        linkedHashSet.addAll(set);
        CollectionHelpers.addAllTo(elements, linkedHashSet);
        return linkedHashSet;
    }
}
