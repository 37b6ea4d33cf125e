/*
 * Singleton marking the active incomplete state; INSTANCE is created once in the static
 * initializer and prints as "Active".
 */
package unnamed;

public final class ActiveState implements IncompleteState {
    public static final ActiveState INSTANCE;

    public ActiveState() {
    }

    @Override
    public final String toString() {
        return "Active";
    }

    static {
        ActiveState activeState = new ActiveState();
        INSTANCE = activeState;
    }
}
