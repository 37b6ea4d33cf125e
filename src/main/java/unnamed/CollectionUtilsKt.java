/*
 * Static Java entry points that forward to Kotlin's collection functions or to java.util
 * constructors. joinToString also turns Kotlin's default-argument mask and null arguments into
 * concrete values before it delegates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin collection functions under the names the Java callers use. */
public final class CollectionUtilsKt {
    private CollectionUtilsKt() {
    }

    /**
     * joinToString with Kotlin's default-argument mask: bit 1 gives the separator ", ", and a null
     * prefix or postfix is empty.
     */
    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        // With mask 1 and separator "|" the result still uses ", ", and with mask 0 and a null
        // separator it also uses ", ". A limit of -1 means no truncation, so the "..." marker is
        // never added.
        return CollectionsKt.joinToString(items, (mask & 1) != 0 || separator == null ? ", " : separator,
                prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }

    public static <T> T first(List<? extends T> list) {
        // Throws NoSuchElementException on an empty list.
        return CollectionsKt.first(list);
    }

    public static <T> T firstItem(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /**
     * Returns null for an empty list, and also when the first element is itself null.
     */
    public static <T> T firstOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> boolean contains(Iterable<? extends T> items, T element) {
        return CollectionsKt.contains(items, element);
    }

    public static <T> List<T> take(Iterable<? extends T> items, int n) {
        // A negative n throws IllegalArgumentException, and an n larger than the size returns
        // every element.
        return CollectionsKt.take(items, n);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> List<T> copyToList(Iterable<? extends T> items) {
        // Always returns a new mutable list, so changes to it never reach items.
        return CollectionsKt.toMutableList(items);
    }

    public static <T> ArrayList<T> toArrayList(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    public static String[] toArray(Collection<String> items) {
        // The zero-length array only supplies the type. toArray allocates one of the right size.
        return items.toArray(new String[0]);
    }

    public static <T> Set<T> toStringSet(Collection<? extends T> items) {
        // Drops duplicate elements and keeps the order in which they were first seen.
        return new LinkedHashSet<>(items);
    }
}
