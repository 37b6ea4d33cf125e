/*
 * Groups two ring buffers with a 32-slot SolverVariable array whose slots start out null.
 */
package unnamed;

public final class ListenerRegistry {

    public final ObjectRingBuffer listenerSet;
    public final ObjectRingBuffer eventSet;
    public SolverVariable[] entries = new SolverVariable[32];

    public ListenerRegistry() {
      listenerSet = new ObjectRingBuffer<>();
      eventSet = new ObjectRingBuffer<>();
    }
}
