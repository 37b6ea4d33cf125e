/*
 * Byte iterator: subclasses supply nextByte, next boxes it, remove always throws, and kind is
 * fixed at construction.
 */
package unnamed;

import java.util.Iterator;

public abstract class ByteIterator implements Iterator
{
	public final int kind;

	@Override
	public Object next()
	{
		return this.nextByte();
	}

	public abstract byte nextByte();

	@Override
	public final void remove()
	{
		throw new UnsupportedOperationException();
	}

	public ByteIterator(int kind)
	{
		this.kind = kind;
	}
}
