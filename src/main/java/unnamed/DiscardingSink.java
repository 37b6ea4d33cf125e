/*
 * Data sink that drops all writes: writeFully consumes the bytes from the source, flush and close
 * do nothing, and there is no timeout.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DiscardingSink implements DataSink {
     @Override
     public final void close() {
     }

     @Override
     public final void flush() {
     }

     @Override
     public final IoTimeout timeout() {
          return IoTimeout.NONE;
     }

     @Override
     public final void writeFully(Buffer2 source, long byteCount) {
          Intrinsics.checkNotNullParameter(source, "source");
          // Skipping advances the source past byteCount bytes, so callers see the data as written.
          source.skip(byteCount);
     }
}
