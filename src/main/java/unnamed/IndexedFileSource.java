package unnamed;

import java.io.File;
import java.io.InputStream;

/** Opens a file's stream, reusing the cached stream for the same path when there is one. */
public final class IndexedFileSource extends DataSource2 {

  public final File file;
  public final int index;

  /** @param file the file to read from. */
  public IndexedFileSource(File file, int index) {
    this.file = file;
    this.index = index;
  }

  @Override
  public final String getPath() {
    return file.getAbsolutePath();
  }

  @Override
  public final int getIndex() {
    return index;
  }

  @Override
  public final InputStream openInputStream() {
    final MediaDataCache cache = MediaDataCache.getInstance();
    String absolutePath = file.getAbsolutePath();
    cache.getClass();
    try {
      // A cached stream for the path is rewound with reset() and returned, so the caller reads
      // from the start. A new one is opened only when none is cached.
      PeekableStream peekableStream = (PeekableStream) cache.entries.get(absolutePath);
      if (peekableStream != null) {
        peekableStream.reset();
      } else {
        peekableStream = cache.openFile(absolutePath);
      }
      return peekableStream;
    } catch (Exception unused) {
      return cache.openFile(absolutePath);
    }
  }
}
