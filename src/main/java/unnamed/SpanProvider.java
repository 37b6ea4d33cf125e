/*
 * A SpanLookup subtype that declares no members of its own.
 */
package unnamed;

public interface SpanProvider extends SpanLookup {
}
