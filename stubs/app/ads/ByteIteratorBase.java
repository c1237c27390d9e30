// Stand-in for protobuf's ByteString iterator base: an Iterator<Byte> whose next() is the subclass's nextByte().
package app.ads;

import java.util.Iterator;

public abstract class ByteIteratorBase implements Iterator<Byte> {

    /** ByteIterator passes 1; no member here depends on it. */
    public ByteIteratorBase(int kind) {
    }

    public abstract byte nextByte();

    @Override
    public final Byte next() {
        return nextByte();
    }
}
