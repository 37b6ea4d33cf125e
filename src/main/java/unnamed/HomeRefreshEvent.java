package unnamed;

/**
 * Posted when the home tab is tapped again while it is shown: the home page reloads its
 * categories.
 */
public final class HomeRefreshEvent {
}
