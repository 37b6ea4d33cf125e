/*
 * Implements Marker2 and adds no members of its own.
 */
package unnamed;

public final class EmptyListener implements Marker2 {
}
