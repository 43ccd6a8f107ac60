/*
 * Splits payload bytes into frames that start with a sync word inside an 18-byte header and writes
 * them, with timestamps, to one track output. consume drives a three-state machine: scan for the
 * sync word, collect the rest of the header, then copy the frame; bytesRead and syncWord persist
 * between calls so a frame may span many buffers. createTracks must run before consume,
 * packetStarted supplies the time of the next frame, each finished frame advances it by
 * frameDurationUs, and seek restarts the scan.
 */
package unnamed;

import androidx.media3.common.Format;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public final class SyncFrameReader implements StreamPayloadReader {
    private static final int STATE_FINDING_SAMPLE = 0;
    private static final int STATE_READING_FRAME = 2;
    private static final int STATE_READING_HEADER = 1;
    public final String language;
    public Format format;
    public long frameDurationUs;
    public int frameSize;
    public final ParsableBuffer headerScratch;
    public int state;
    public int bytesRead;
    public SampleOutput trackOutput;
    public long timeUs;
    public String trackId;
    public int syncWord;

    public SyncFrameReader(String language) {
        headerScratch = new ParsableBuffer(new byte[18]);
        this.language = language;
        state = STATE_FINDING_SAMPLE;
        // This constant means no time is known; frames that finish while it is set get no
        // metadata.
        timeUs = -9223372036854775807L;
    }

    @Override
    public void seek() {
        state = STATE_FINDING_SAMPLE;
        bytesRead = 0;
        syncWord = 0;
        timeUs = -9223372036854775807L;
    }

    @Override
    public void packetStarted(long presentationTimeUs, int flags) {
        // A packet without a time keeps the running time carried on from earlier frames.
        if (presentationTimeUs != -9223372036854775807L) {
            timeUs = presentationTimeUs;
        }
    }

    @Override
    public void createTracks(TrackFactory extractorOutput, StreamTracks.IdGenerator trackIdGenerator) {
        trackIdGenerator.generateNewId();
        this.trackId = trackIdGenerator.getFormatId();

        this.trackOutput = extractorOutput.createTrack(trackIdGenerator.getTrackId(), 1);
    }

    @Override
    public void packetFinished() {
    }

    @Override
    public void consume(ParsableBuffer data) {
        StateChecks.checkNotNull(this.trackOutput);
        while (data.bytesLeft() > 0) {
            switch (this.state) {
                case STATE_FINDING_SAMPLE:
                    if (findSyncWord(data)) {
                        this.state = STATE_READING_HEADER;
                        break;
                    } else {
                        break;
                    }
                case STATE_READING_HEADER:
                    // Collection resumes at bytesRead, which is 4 after the sync word was stored,
                    // so only 14 more bytes are taken.
                    if (readBytes(data, this.headerScratch.getData(), 18)) {
                        parseHeader();
                        // Rewinding lets the whole 18-byte header, sync word included, go to the
                        // output ahead of the frame body.
                        this.headerScratch.setPosition(0);
                        this.trackOutput.sampleData(this.headerScratch, 18);
                        this.state = STATE_READING_FRAME;
                        break;
                    } else {
                        break;
                    }
                case STATE_READING_FRAME:
                    // frameSize counts the header, since bytesRead continues from 18; e.g.
                    // frameSize 100 with 50 bytes available writes 50, leaving bytesRead 68, and
                    // the next call writes 32.
                    int bytesToRead = Math.min(data.bytesLeft(), this.frameSize - this.bytesRead);
                    this.trackOutput.sampleData(data, bytesToRead);
                    this.bytesRead += bytesToRead;
                    if (this.bytesRead == this.frameSize) {
                        if (this.timeUs != -9223372036854775807L) {
                            this.trackOutput.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
                            this.timeUs += this.frameDurationUs;
                        }
                        this.state = STATE_FINDING_SAMPLE;
                        break;
                    } else {
                        break;
                    }
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public final boolean findSyncWord(ParsableBuffer pesBuffer) {
        while (pesBuffer.bytesLeft() > 0) {
            // syncWord keeps the last four bytes read, the oldest shifted out the top; on a match
            // they are copied big-endian into header bytes 0 to 3.
            this.syncWord <<= 8;

            this.syncWord = this.syncWord | pesBuffer.readUnsignedByte();
            if (FrameHeaderUtil.isSyncWord(this.syncWord)) {
                byte[] headerDataArray = this.headerScratch.getData();
                int i = this.syncWord;
                headerDataArray[0] = (byte) ((i >> 24) & 255);
                headerDataArray[1] = (byte) ((i >> 16) & 255);
                headerDataArray[2] = (byte) ((i >> 8) & 255);
                headerDataArray[3] = (byte) (i & 255);
                this.bytesRead = 4;
                this.syncWord = 0;
                return true;
            }
        }
        return false;
    }

    public final boolean readBytes(ParsableBuffer source, byte[] target, int targetLength) {
        int bytesToRead = Math.min(source.bytesLeft(), targetLength - this.bytesRead);
        source.readBytes(target, this.bytesRead, bytesToRead);
        this.bytesRead += bytesToRead;
        // True only once targetLength bytes have been gathered across all calls.
        return this.bytesRead == targetLength;
    }

    @RequiresNonNull({"output"})
    public final void parseHeader() {
        byte[] frame = this.headerScratch.getData();
        // Only the first header sets the format; later ones give only size and sample count.
        if (this.format == null) {
            this.format = FrameHeaderUtil.parseFormat(frame, this.trackId, this.language, null);
            this.trackOutput.format(this.format);
        }
        this.frameSize = FrameHeaderUtil.getFrameSize(frame);

        // Integer division truncates: 1000 samples with a P of 30000 give 33333 µs, not 33333.3.
        this.frameDurationUs = (int) ((((long) FrameHeaderUtil.parseSampleCount(frame)) * 1000000)/ this.format.P);
    }
}
