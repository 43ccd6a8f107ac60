/*
 * Immutable four-int header that implements Chunk; parse reads it from a ParsableBuffer and
 * getType reports a fixed type constant.
 */
package unnamed;

public final class AtomHeader implements Chunk {
    public final int count;
    public final int flags;
    public final int offset;
    public final int size;

    public AtomHeader(int i, int i2, int i3, int i4) {
        this.flags = i;
        this.size = i2;
        this.count = i3;
        this.offset = i4;
    }

    /**
     * Consumes 40 bytes in order: int into flags, skip 8, int into size, int into count, skip 4,
     * int into offset, skip 12.
     */
    public static AtomHeader parse(ParsableBuffer parsableBuffer) {
        int s = parsableBuffer.readInt();
        parsableBuffer.skipBytes(8);
        int s2 = parsableBuffer.readInt();
        int s3 = parsableBuffer.readInt();
        parsableBuffer.skipBytes(4);
        int s4 = parsableBuffer.readInt();
        parsableBuffer.skipBytes(12);
        return new AtomHeader(s, s2, s3, s4);
    }

    public boolean hasFlag() {
        // Tests the bit of value 16 in the size field, not in flags.
        return (this.size & 16) == 16;
    }

    @Override // unnamed.Chunk
    public int getType() {
        return 1751742049;
    }
}
