/*
 * Peeks at consecutive tag headers at the start of the input, decodes only the first tag and skips
 * any later ones. It then leaves the peek position just past all of them and does not move the
 * read position. The single 10-byte ParsableBytes buffer is reused for every header, so one
 * instance should not be shared between concurrent calls.
 */
package unnamed;

import java.io.EOFException;

public final class Id3Reader
{
    public final ParsableBytes buffer;
    
    public Id3Reader() {
        this.buffer = new ParsableBytes(10);
    }
    
    /**
     * Returns null when the input does not start with a matching header.
     */
    public Id3Tags readId3Tag(final ExtractorInput extractorInput, final Id3Decoder.FramePredicate framePredicate) {
        Id3Tags tags = null;
        int peekedBytes = 0;
        while (true) {
            try {
                // keeps the EOFException catch legal for the peek below
                if (false) {
                    throw (EOFException) null;
                }
                extractorInput.peekFully(this.buffer.getData(), 0, 10);
            }
            catch (EOFException ex) {
                // Fewer than 10 bytes left ends the scan, counted as no further tag.
                break;
            }
            this.buffer.setPosition(0);
            // Any other 3-byte marker value means the tags have ended.
            if (this.buffer.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips the 3 bytes after the marker so the sync-safe size at offset 6 is read next.
            this.buffer.skipBytes(3);
            // The size leaves out the 10-byte header; for example a size of 1000 gives a 1010-byte
            // tag.
            final int frameLength = this.buffer.readSynchSafeInt();
            final int tagLength = frameLength + 10;
            // The buffered header is copied in front of the body so the decoder gets the whole
            // tag. If decoding returns null, tags stays null and the next tag is tried.
            if (tags == null) {
                final byte[] tagData = new byte[tagLength];
                System.arraycopy(this.buffer.getData(), 0, tagData, 0, 10);
                extractorInput.peekFully(tagData, 10, frameLength);
                tags = new Id3Decoder(framePredicate).decode(tagData, tagLength);
            }
            else {
                extractorInput.advancePeekPosition(frameLength);
            }
            peekedBytes += tagLength;
        }
        // Reset and advance so the peek position ends exactly after every tag counted.
        extractorInput.resetPeekPosition();
        extractorInput.advancePeekPosition(peekedBytes);
        return tags;
    }
}
