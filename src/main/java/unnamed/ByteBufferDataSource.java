/*
 * Serves a ByteBuffer's bytes to Android media code as a MediaDataSource, using the buffer's limit
 * as the media size.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferDataSource extends MediaDataSource {
   public final ByteBuffer buffer;

   public ByteBufferDataSource(ByteBuffer buffer) {
      super();
      this.buffer = buffer;
   }

   @Override
   public final int readAt(long position, byte[] destination, int offset, int size) {
      if (position >= (long)this.buffer.limit()) {
         return -1;
      } else {
         ((Buffer)this.buffer).position((int)position);
         // Clamps the read to what is left. With limit 100, position 90 and size 32, only 10 bytes
         // are copied and 10 is returned.
         size = Math.min(size, this.buffer.remaining());
         this.buffer.get(destination, offset, size);
         return size;
      }
   }

   @Override
   public final long getSize() {
      return (long)this.buffer.limit();
   }

   @Override
   public final void close() {
   }
}
