/*
 * Concrete ObserverSupport.Base with no added behaviour, for use where an observer is required.
 */
package unnamed;

public final class EmptyObserver extends ObserverSupport.Base {
}
