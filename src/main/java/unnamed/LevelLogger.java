/*
 * Logging interface that takes a java.util.logging Level and a message, with an optional
 * Throwable. The nested SystemOutLogger writes only the throwable's stack trace to standard
 * output.
 */
package unnamed;

import java.io.PrintStream;
import java.util.Objects;
import java.util.logging.Level;

public interface LevelLogger {
    void log(Level level, String message);

    void log(Level level, String message, Throwable error);

    final class SystemOutLogger implements LevelLogger {
        // Touches the level and the stream but prints no message.
        @Override
        public final void log(Level level, String message) {
            PrintStream out = System.out;
            Objects.toString(level);
            out.getClass();
        }

        @Override
        public final void log(Level level, String message, Throwable error) {
            PrintStream out = System.out;
            Objects.toString(level);
            out.getClass();
            // Stack traces go to System.out rather than System.err, and a null error throws
            // NullPointerException here.
            error.printStackTrace(System.out);
        }
    }
}
