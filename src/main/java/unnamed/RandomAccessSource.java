/*
 * Contract for a seekable byte source: length, seek, buffer reads and close.
 */
package unnamed;

public interface RandomAccessSource {

	void close();

	long length() throws SourceException;

	void seek(long position) throws SourceException;

	int read(byte[] output) throws SourceException;

}
