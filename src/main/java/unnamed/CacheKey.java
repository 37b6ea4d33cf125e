package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Identifies a cache entry; {@link #updateDiskCacheKey} feeds the key into the disk cache digest.
 */
public interface CacheKey {
  /**
   * Charset.forName needs a supported name, and every Java platform supports UTF-8.
   */
  Charset UTF8_CHARSET = Charset.forName("UTF-8");

  void updateDiskCacheKey(MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
