/*
 * Generic marker interface that has a type parameter but declares no members.
 */
package unnamed;

public interface Marker<T> {
}
