/*
 * Reads whole Ogg packets from a stream of pages by walking each page's lacing table. A packet's
 * length is the sum of consecutive lace values up to the first one below 255, and a packet may
 * span pages. Between calls, readPacket keeps the current page header and the next segment index,
 * and appends payload into one reusable buffer until a packet ends. reset clears all of this
 * state. ensureCapacity swaps a buffer whose length is not 65025 for a copy of at least that size
 * that keeps the buffered bytes.
 */
package unnamed;

import java.util.Arrays;

public final class OggPageReader {

    public final OggPageHeader pageHeader;
    public final ParsableByteArray packetArray;
    /**
     * -1 means no page is loaded, so the next pass of readPacket must read a new page header.
     */
    public int currentSegmentIndex;
    public int segmentCount;
    /**
     * Set once packetArray holds a complete packet; the next readPacket call empties the buffer
     * before reading.
     */
    public boolean populated;

    public OggPageReader() {
        pageHeader = new OggPageHeader();
        packetArray = new ParsableByteArray(new byte[65025], 0);
        currentSegmentIndex = -1;
    }

    // Sums lace values from startIndex until a lace below 255; segmentCount holds how many were read.
    public final int readSegmentLength(int startIndex) {
        int lace;
        segmentCount = 0;
        int totalLength = 0;
        // For example, laces [255, 255, 10] from index 0 give 520 with segmentCount 3. If the page
        // runs out after a 255 lace, the loop stops and the packet continues on the next page.
        do {
            int index = segmentCount + startIndex;
            if (index >= pageHeader.pageSegmentCount) {
                break;
            }
            int[] laces = pageHeader.laces;
            int offset = segmentCount;
            segmentCount = offset + 1;
            lace = laces[offset + startIndex];
            totalLength += lace;
        } while (lace == 255);
        return totalLength;
    }

    public OggPageHeader getHeader() {
        return this.pageHeader;
    }

    public ParsableByteArray getPayload() {
        return this.packetArray;
    }

    public boolean readPacket(ExtractorInput extractorInput) {
        Checks.checkArgument(extractorInput != null);
        if (this.populated) {
            this.populated = false;
            this.packetArray.reset(0);
        }
        while (!this.populated) {
            if (this.currentSegmentIndex < 0) {
                if (!this.pageHeader.skipToNextPage(extractorInput) || !this.pageHeader.populate(extractorInput, true)) {
                    return false;
                }
                OggPageHeader oggPageHeader = this.pageHeader;
                int bytesToSkip = oggPageHeader.headerSize;
                int firstSegmentIndex;
                // Bit 1 of the type marks a page that continues a packet from the previous page.
                // If no partial packet is buffered (limit 0), that leftover fragment is skipped
                // along with the header, and reading starts after its segments.
                if ((oggPageHeader.type & 1) == 1 && this.packetArray.limit() == 0) {
                    bytesToSkip += readSegmentLength(0);
                    firstSegmentIndex = this.segmentCount;
                } else {
                    firstSegmentIndex = 0;
                }
                if (!InputReads.skipFully(extractorInput, bytesToSkip)) {
                    return false;
                }
                this.currentSegmentIndex = firstSegmentIndex;
            }
            int segmentLength = readSegmentLength(this.currentSegmentIndex);
            int nextSegmentIndex = this.currentSegmentIndex + this.segmentCount;
            if (segmentLength > 0) {
                ParsableByteArray parsableByteArray = this.packetArray;
                parsableByteArray.ensureCapacity(parsableByteArray.limit() + segmentLength);
                if (!InputReads.readFully(extractorInput, this.packetArray.getData(), this.packetArray.limit(), segmentLength)) {
                    return false;
                }
                ParsableByteArray parsableByteArray2 = this.packetArray;
                parsableByteArray2.setLimit(parsableByteArray2.limit() + segmentLength);
                // The packet is complete only if the last lace read is below 255. A final 255
                // means it continues on the next page, so the loop keeps going.
                this.populated = this.pageHeader.laces[nextSegmentIndex - 1] != 255;
            }
            // At the end of the lacing table the index returns to -1, so the next pass loads a new
            // page.
            if (nextSegmentIndex == this.pageHeader.pageSegmentCount) {
                nextSegmentIndex = -1;
            }
            this.currentSegmentIndex = nextSegmentIndex;
        }
        return true;
    }

    public void reset() {
        this.pageHeader.reset();
        this.packetArray.reset(0);
        this.currentSegmentIndex = -1;
        this.populated = false;
    }

    /**
     * The replacement holds max(65025, limit) bytes and keeps the data up to limit. For example, a
     * 100000-byte buffer with limit 70000 becomes 70000 bytes.
     */
    public void ensureCapacity() {
        if (this.packetArray.getData().length != 65025) {
            ParsableByteArray parsableByteArray = this.packetArray;
            parsableByteArray
                    .resetData(Arrays.copyOf(parsableByteArray.getData(),
                            Math.max(65025, this.packetArray.limit())), this.packetArray.limit());
        }
    }
}
