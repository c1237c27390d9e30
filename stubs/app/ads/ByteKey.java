// Stand-in for the SDK's byte-array map key: equal and hashed by the bytes' content, not by array identity.
package app.ads;

import java.util.Arrays;

public final class ByteKey {
    public final byte[] bytes;

    public ByteKey(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ByteKey && Arrays.equals(this.bytes, ((ByteKey) obj).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}
