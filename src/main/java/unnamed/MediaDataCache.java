/*
 * Holds a pooled byte-array cache and the input streams it has opened, keyed by path or Uri
 * string, behind one shared instance. getBytes and putBytes borrow and return arrays through the
 * shared MemoryCache while holding its lock. openUri and openFile wrap a stream in a
 * PeekableStream, mark it, and record it in entries and keys. The instance comes from getInstance.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileInputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MediaDataCache {
    /**
     * Set once by getInstance.
     */
    public static MediaDataCache instance;
    public final MemoryCache byteArrayPool = new MemoryCache();
    /**
     * Open streams keyed by the Uri string or file path they came from; opening the same key again
     * replaces the earlier entry.
     */
    public final ConcurrentHashMap<String, PeekableStream> entries = new ConcurrentHashMap<>();
    /**
     * Every key that has been opened; access is guarded by synchronizing on the set itself, since
     * HashSet is not thread-safe.
     */
    public final HashSet<String> keys = new HashSet<>();

    public final byte[] getBytes(int i) {
        byte[] bArr;
        MemoryCache memoryCache = this.byteArrayPool;
        Class cls = byte[].class;
        synchronized (memoryCache) {
            // ceilingKey gives the smallest cached size that is at least i, or null when no cached
            // size is that large.
            Integer num = (Integer) memoryCache.sizeMap(cls).ceilingKey(i);
            // A larger cached array is reused if the pool is at most half full or it is not much bigger
            boolean canReuse = num != null && ((memoryCache.currentSize == 0 || memoryCache.maxSize / memoryCache.currentSize >= 2) || num.intValue() <= i * 8);
            // For example, a request for 100 bytes reuses a cached 500-byte array, since 500 is at
            // most 800. A cached 1000-byte array is reused only under the fill condition;
            // otherwise the key is for exactly i.
            bArr = (byte[]) memoryCache.take(canReuse ? memoryCache.keyPool.obtain(cls, num.intValue()) : memoryCache.keyPool.obtain(cls, i));
        }
        return bArr;
    }

    public final void putBytes(byte[] bArr) {
        MemoryCache memoryCache = this.byteArrayPool;
        synchronized (memoryCache) {
            Class<?> cls = bArr.getClass();
            IndexedArray adapter = memoryCache.adapterFor(cls);
            int indexOf = adapter.indexOf(bArr);
            int i = 1;
            // size is adapter.getSize() multiplied by the value indexOf gives for this array, and
            // only a size of at most half of maxSize is pooled.
            int size = adapter.getSize() * indexOf;
            int i2 = memoryCache.maxSize / 2;
            boolean z = false;
            if (size <= i2) {
                z = true;
            }
            if (z) {
                MemoryCache.Key key = memoryCache.keyPool.obtain(cls, indexOf);
                memoryCache.entries.put(key, bArr);
                Map sizes = memoryCache.sizeMap(cls);
                // A count is kept per size: the first array of a size stores 1, and each further
                // one adds 1.
                Object obj = sizes.get(key.size);
                if (obj != null) {
                    i = 1 + ((Integer) obj).intValue();
                }
                sizes.put(key.size, i);
                memoryCache.currentSize += size;
                // Called after every insert, with maxSize as the limit.
                memoryCache.trimToSize(memoryCache.maxSize);
            }
        }
    }

    /**
     * Double-checked creation: the unlocked check avoids the lock once the instance exists, and
     * the locked check stops two threads from both creating one.
     */
    public static MediaDataCache getInstance() {
        if (instance == null) {
            synchronized (MediaDataCache.class) {
                if (instance == null) {
                    instance = new MediaDataCache();
                }
            }
        }
        return instance;
    }

    public final PeekableStream openUri(ContentResolver contentResolver, Uri uri) {
        Exception e;
        PeekableStream peekableStream = null;
        try {
            peekableStream = new PeekableStream(contentResolver.openInputStream(uri));
            int available = peekableStream.available();
            // When available reports no bytes, the mark limit falls back to 8388608 bytes, which
            // is 8 MiB.
            if (available <= 0) {
                available = 8388608;
            }
            // The mark lets later readers reset to the start after reading up to that many bytes.
            peekableStream.mark(available);
            this.entries.put(uri.toString(), peekableStream);
            synchronized (this.keys) {
                this.keys.add(uri.toString());
            }
            return peekableStream;
        } catch (Exception e2) {
            e = e2;
            // On any exception the stack trace is printed and the method returns what it had
            // built. That is null if opening failed, or the wrapped stream if a later step threw.
            e.printStackTrace();
            return peekableStream;
        }
    }

    public final PeekableStream openFile(String str) {
        Exception e;
        PeekableStream peekableStream = null;
        try {
            peekableStream = new PeekableStream(new FileInputStream(str));
            int available = peekableStream.available();
            // Uses the same fallback, marking and registration as openUri, keyed by the file path.
            if (available <= 0) {
                available = 8388608;
            }
            peekableStream.mark(available);
            this.entries.put(str, peekableStream);
            synchronized (this.keys) {
                this.keys.add(str);
            }
            return peekableStream;
        } catch (Exception e2) {
            e = e2;
            e.printStackTrace();
            return peekableStream;
        }
    }
}
