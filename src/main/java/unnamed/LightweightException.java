/*
 * Base for checked exceptions that skip stack capture: fillInStackTrace returns null without
 * recording anything, which keeps construction cheap.
 */
package unnamed;

public abstract class LightweightException extends Exception {
    /**
     * True when the surefire.test.class.path system property is set, read once when the class
     * loads.
     */
    public static final boolean inTestRun = (System.getProperty("surefire.test.class.path") != null);
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public LightweightException() {
    }

    public LightweightException(ProcessingException processingException) {
        super(processingException);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
