/*
 * Wraps a sink so that the first IOException from write, flush or close goes to a callback instead
 * of being thrown. After that, every later call does nothing. The shared hasErrors flag makes the
 * callback run at most once.
 */
package unnamed;

import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorSilencingSink extends ForwardingSink {

    public final Function1<IOException, Unit> onException;

    /**
     * This flag is set before the callback runs; once it is true, close and flush return at once
     * and write only drains its input.
     */
    public boolean hasErrors;

    @SuppressWarnings("unchecked")
    public ErrorSilencingSink(Sink sink, Function1<? super IOException, Unit> onException) {
        super(sink);
        this.onException = (Function1<IOException, Unit>) onException;
    }

    @Override
    public final void close() {
        if (this.hasErrors) {
            return;
        }
        try {
            super.close();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }

    @Override
    public final void flush() {
        if (this.hasErrors) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }

    @Override
    public final void write(Buffer buffer, long byteCount) {
        if (this.hasErrors) {
            // Skipping still consumes byteCount bytes from the source buffer, so the caller's
            // buffer empties just as it would after a real write.
            buffer.skip(byteCount);
            return;
        }
        try {
            super.write(buffer, byteCount);
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }
}
