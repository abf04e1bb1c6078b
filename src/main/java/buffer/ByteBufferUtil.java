/*
 * Holder for ArrayRange, an immutable triple of a byte array and the two bounds of the region a
 * buffer covers in it.
 */
package buffer;

public final class ByteBufferUtil {

    /** A byte array with the offset and limit of the range a buffer covers in it. */
    public static final class ArrayRange {
        public final byte[] data;
        public final int offset;
        public final int limit;

        public ArrayRange(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
