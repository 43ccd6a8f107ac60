/*
 * Reads and writes bit fields, most significant bit first, in a byte array bounded by limit. The
 * position is bytePos plus bitPos, the bits already used in that byte. Every method that moves the
 * position ends with checkInvariants, which checks only the final position, so array access
 * happens before any check. The aligned-byte methods require bitPos to be 0, and the data setters
 * reset the position to the start.
 */
package unnamed;

import java.nio.charset.Charset;

public final class BitBuffer {
    public int bitPos;
    public int bytePos;
    public byte[] data;
    /**
     * This is the exclusive end in bytes, and it may be smaller than data.length.
     */
    public int limit;

    public BitBuffer() {
        // An empty array with limit 0 leaves position 0 as the only valid position.
        this.data = ByteUtil.EMPTY_BYTE_ARRAY;
    }

    public final void checkInvariants() {
        boolean valid = true;
        // bytePos may equal limit only when bitPos is 0, which means the reader sits exactly at
        // the end; bitPos itself is not range-checked.
        boolean inRange = this.bytePos >= 0 && (this.bytePos < this.limit || (this.bytePos == this.limit && this.bitPos == 0));
        if (!inRange) {
            valid = false;
        }
        Assertions.checkState(valid);
    }

    public int bitsLeft() {
        // Example: limit 4, bytePos 1 and bitPos 3 give 3*8-3 = 21.
        return ((this.limit - this.bytePos) * 8) - this.bitPos;
    }

    public void byteAlign() {
        if (this.bitPos == 0) {
            return;
        }
        this.bitPos = 0;
        this.bytePos++;
        checkInvariants();
    }

    public int getBytePosition() {
        Assertions.checkState(this.bitPos == 0);
        return this.bytePos;
    }

    public int getPosition() {
        return (this.bytePos * 8) + this.bitPos;
    }

    // Writes the lowest numBits bits of value at the current position
    public void putInt(int value, int numBits) {
        int pos;
        // A shift by 32 wraps to a shift of 0 in Java, so a full 32-bit value is left unmasked.
        if (numBits < 32) {
            value &= (1 << numBits) - 1;
        }
        // Example at bitPos 3 writing 10 bits: firstBits is 5 and firstShift is 0, so the top 5
        // bits fill the low 5 bits of the current byte, and the mask (65280>>3 cast to byte, 0xE0)
        // keeps its top 3 bits.
        int firstBits = Math.min(8 - this.bitPos, numBits);
        int firstShift = (8 - this.bitPos) - firstBits;
        byte[] buffer = this.data;
        pos = this.bytePos;
        buffer[pos] = (byte) ((buffer[pos] & (((1 << firstShift) - 1) | (65280 >> this.bitPos))) | ((value >>> (numBits - firstBits)) << firstShift));
        int index = this.bytePos + 1;
        int remaining = numBits - firstBits;
        while (remaining > 8) {
            this.data[index] = (byte) (value >>> (remaining - 8));
            index++;
            remaining -= 8;
        }
        // Continuing the example: remaining is 5 and lastShift is 3, so the low 5 bits fill the
        // top of the next byte and its low 3 bits are kept. When remaining is 0, the next byte is
        // rewritten unchanged, so it must exist.
        int lastShift = 8 - remaining;
        byte[] buffer2 = this.data;
        buffer2[index] = (byte) (((value & ((1 << remaining) - 1)) << lastShift) | (buffer2[index] & ((1 << lastShift) - 1)));
        skipBits(numBits);
        checkInvariants();
    }

    public boolean readBit() {
        // 128 >> bitPos selects the current bit, counting from the high end.
        boolean set = (this.data[this.bytePos] & (128 >> this.bitPos)) != 0;
        skipBit();
        return set;
    }

    public int readBits(int numBits) {
        // Without this return, the final mask -1 >>> 32 would shift by 0 and keep the whole byte.
        if (numBits == 0) {
            return 0;
        }
        // bitPos first jumps by the full count, and each pass that ends past the current byte
        // moves that byte into result. Example at bitPos 6 reading 7 bits: bitPos becomes 13,
        // byte0 is shifted left by 5 and bitPos drops to 5, then the top 5 bits of byte1 are ORed
        // in, and mask 0x7F keeps the low 2 bits of byte0 plus those 5.
        this.bitPos += numBits;
        int result = 0;
        while (true) {
            int offset = this.bitPos;
            if (offset > 8) {
                this.bitPos = offset - 8;
                result |= (this.data[this.bytePos] & 0xff) << this.bitPos;
                this.bytePos++;
            } else {
                int value = (result | ((this.data[this.bytePos] & 0xff) >> (8 - offset))) & (-1 >>> (32 - numBits));
                if (offset == 8) {
                    this.bitPos = 0;
                    this.bytePos++;
                }
                checkInvariants();
                return value;
            }
        }
    }

    public void readBytes(byte[] buffer, int offset, int numBits) {
        // Each whole output byte joins the rest of the current byte, shifted by bitPos, with the
        // top bitPos bits of the following byte, so the following byte is read even at bitPos 0.
        int end = (numBits >> 3) + offset;
        for (int index = offset; index < end; index++) {
            byte[] source = this.data;
            int pos = this.bytePos;
            this.bytePos = pos + 1;
            buffer[index] = (byte) (source[pos] << this.bitPos);
            buffer[index] = (byte) ((((0xff & this.data[this.bytePos]) >> (8 - this.bitPos)) & 255) | buffer[index]);
        }
        int bitsLeft = numBits & 7;
        if (bitsLeft == 0) {
            return;
        }
        // For the trailing bitsLeft bits, the lower 8 - bitsLeft bits of the destination byte are
        // kept and its top bits are filled.
        byte masked = (byte) (buffer[end] & (255 >> bitsLeft));
        buffer[end] = masked;
        int bitOffset = this.bitPos;
        // When the bits span two source bytes, the tail of this byte is taken first, and bitPos
        // goes negative so that the addition below lands at the right offset in the next byte.
        if (bitOffset + bitsLeft > 8) {
            buffer[end] = (byte) (masked | ((this.data[this.bytePos] & 0xff) << bitOffset));
            this.bytePos++;
            this.bitPos = bitOffset - 8;
        }
        int newOffset = this.bitPos + bitsLeft;
        this.bitPos = newOffset;
        byte[] source = this.data;
        buffer[end] = (byte) (((byte) (((0xff & source[this.bytePos]) >> (8 - newOffset)) << (8 - bitsLeft))) | buffer[end]);
        if (newOffset == 8) {
            this.bitPos = 0;
            this.bytePos++;
        }
        checkInvariants();
    }

    public long readLongBits(int numBits) {
        // A field of up to 32 bits needs one readBits; a longer field reads the high numBits - 32
        // bits first, then the low 32 bits, and joins them with ByteUtil.toLong.
        if (numBits <= 32) {
            return ByteUtil.toUnsignedLong(readBits(numBits));
        }
        return ByteUtil.toLong(readBits(numBits - 32), readBits(32));
    }

    public void readAlignedBytes(byte[] buffer, int offset, int length) {
        Assertions.checkState(this.bitPos == 0);
        System.arraycopy(this.data, this.bytePos, buffer, offset, length);
        this.bytePos += length;
        checkInvariants();
    }

    public String readString(int length, Charset charset) {
        byte[] bytes = new byte[length];
        readAlignedBytes(bytes, 0, length);
        return new String(bytes, charset);
    }

    public void resetFrom(ParsableBuffer parsableBuffer) {
        // setDataAndLimit resets the position, so the byte position of parsableBuffer is applied
        // afterwards, converted to bits.
        setDataAndLimit(parsableBuffer.getData(), parsableBuffer.getLimit());
        setPosition(parsableBuffer.getPosition() * 8);
    }

    public void setData(byte[] bytes) {
        setDataAndLimit(bytes, bytes.length);
    }

    public void setDataAndLimit(byte[] bytes, int limit) {
        this.data = bytes;
        this.bytePos = 0;
        this.bitPos = 0;
        this.limit = limit;
    }

    public void setPosition(int position) {
        this.bytePos = position / 8;
        // Example: position 19 gives bytePos 2 and bitPos 3.
        this.bitPos = position - (this.bytePos * 8);
        checkInvariants();
    }

    public void skipBit() {
        this.bitPos++;
        if (this.bitPos == 8) {
            this.bitPos = 0;
            this.bytePos++;
        }
        checkInvariants();
    }

    public void skipBits(int numBits) {
        this.bytePos += numBits / 8;
        // Example at bitPos 6 skipping 13 bits: bytePos rises by 1 and bitPos reaches 11, which
        // carries one more byte and leaves bitPos at 3.
        this.bitPos += numBits - ((numBits / 8) * 8);
        if (this.bitPos > 7) {
            this.bytePos++;
            this.bitPos -= 8;
        }
        checkInvariants();
    }

    public void skipBytes(int length) {
        Assertions.checkState(this.bitPos == 0);
        this.bytePos += length;
        checkInvariants();
    }

    public BitBuffer(byte[] bytes) {
        this(bytes, bytes.length);
    }

    public BitBuffer(byte[] bytes, int limit) {
        this.data = bytes;
        this.limit = limit;
    }
}
