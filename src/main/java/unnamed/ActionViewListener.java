package unnamed;

/**
 * Listener for action view expand and collapse events.
 */
@Deprecated
public interface ActionViewListener {
    /**
     * Called when the action view is expanded.
     */
    public void onActionViewExpanded();

    /**
     * Called when an expanded action view is collapsed.
     */
    public void onActionViewCollapsed();
}
