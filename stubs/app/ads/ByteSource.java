// Stand-in for protobuf's ByteString as ByteIterator reads it: a length and the byte at an index.
package app.ads;

public interface ByteSource {
    int size();

    byte byteAt(int index);
}
