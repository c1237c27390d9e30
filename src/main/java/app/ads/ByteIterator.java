/*
 * Yields the bytes of a ByteSource in order, from index 0 up to the size read once when the
 * iterator is built.
 */
package app.ads;

import java.util.NoSuchElementException;

public final class ByteIterator
        extends ByteIteratorBase {
    public int position = 0;
    public final int limit;
    public final ByteSource source;

    public ByteIterator(ByteSource source) {
        super(1);
        this.source = source;
        // Cached here, so later changes to the source's size are not seen.
        this.limit = source.size();
    }

    @Override
    public byte nextByte() {
        if (position >= limit) {
            throw new NoSuchElementException();
        }
        return source.byteAt(position++);
    }

    @Override
    public boolean hasNext() {
        return position < limit;
    }
}
