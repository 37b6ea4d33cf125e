package unnamed;

/**
 * Declares a handler that takes a throwable and returns a boolean, alongside whatever sc0
 * declares.
 */
public interface ErrorFilter extends sc0 {
   boolean handleError(Throwable throwable);
}
