/*
 * Computes bytes through the subclass's computeBytes and holds them only weakly, so getBytes
 * computes them again once the garbage collector clears them. The lock on this keeps one instance
 * from computing twice at once.
 */
package unnamed;

import java.lang.ref.WeakReference;

public abstract class CachedBytesWrapper extends BytesBase {
	public static final WeakReference<byte[]> NULL_REF = new WeakReference<>(null);
	public WeakReference<byte[]> cachedBytes = NULL_REF;

	public CachedBytesWrapper(byte[] bytes) {
		super(bytes);
	}

	@Override
	public final byte[] getBytes() {
		synchronized (this) {
			byte[] bytes = cachedBytes.get();
			if (bytes == null) {
				bytes = computeBytes();
				cachedBytes = new WeakReference<>(bytes);
			}
			return bytes;
		}
	}

	/**
	 * Computes the bytes.
	 */
	public abstract byte[] computeBytes();
}
