package unnamed;

/**
 * Posted when a list page is pulled to refresh, so other parts of the screen can refresh with it.
 */
public final class RefreshEvent {
}
