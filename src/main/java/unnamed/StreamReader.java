/*
 * Reads an Ogg stream as a four-state machine driven by repeated read calls. Header pages go to
 * the subclass's readHeaders until it reports that setup is done; then a seeker is chosen, and
 * payloads are written to the track output with timestamps taken from a running granule position.
 * init must come before read. The subclass supplies the header parsing and the per-payload sample
 * counts, seek resets or retargets the state, and DefaultOggSeeker receives this reader itself.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;
import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public abstract class StreamReader {
    static final int STATE_END_OF_INPUT = 3;
    static final int STATE_READ_HEADERS = 0;
    static final int STATE_READ_PAYLOAD = 2;
    static final int STATE_SKIP_HEADERS = 1;
    public TrackOutput2 trackOutput;
    public ExtractorOutput2 extractorOutput;
    public OggSeeker oggSeeker;
    /**
     * Granule at which output resumes after a seek; -1 means no target, so any payload with a
     * non-negative sample count is written.
     */
    public long targetGranule;
    public long pageStartPosition;
    public long granulePosition;
    /**
     * Length in bytes of the last page read during setup; while it is positive, readPayload uses
     * that buffered page instead of reading a new one.
     */
    public long pageSize;
    public int state;
    public SetupData setupData = new SetupData();
    public final OggPageReader pageReader = new OggPageReader();
    public boolean seekMapSent;
    public boolean formatSent;
    public int sampleRate;

    public static class SetupData {
        public OggSeeker seeker;
        public Format format;
    }

    @EnsuresNonNull({"trackOutput", "extractorOutput"})
    public final void checkInitialized() {
        Checks.checkNotNull(trackOutput);
        AndroidUtil.castNonNull(extractorOutput);
    }

    public long samplesToUs(long samples) {
        // Example: 96000 samples at 48000 Hz give 2,000,000 us. The rate stays 0 until setupSeeker
        // sets it, and a long division by 0 throws ArithmeticException.
        return (samples * 1000000) / sampleRate;
    }

    public long usToSamples(long timeUs) {
        return (sampleRate * timeUs) / 1000000;
    }

    public void init(ExtractorOutput2 output, TrackOutput2 trackOutput) {
        this.extractorOutput = output;
        this.trackOutput = trackOutput;
        reset(true);
    }

    public void setGranulePosition(long granulePosition) {
        this.granulePosition = granulePosition;
    }

    public final int read(ExtractorInput input, PositionHolder seekPosition) {
        checkInitialized();
        // Returns 0 to be called again, 1 to seek to the position placed in seekPosition, and -1
        // at the end of the stream.
        switch (state) {
            case STATE_READ_HEADERS /* 0 */:
                return setupSeeker(input);
            case STATE_SKIP_HEADERS /* 1 */:
                // pageStartPosition still holds the start of the first payload page from the
                // earlier setup, so skipping that many bytes passes over the header pages.
                input.skipFully((int) pageStartPosition);
                state = 2;
                return 0;
            case STATE_READ_PAYLOAD /* 2 */:
                AndroidUtil.castNonNull(oggSeeker);
                return readPayload(input, seekPosition);
            case STATE_END_OF_INPUT /* 3 */:
                return -1;
            default:
                throw new IllegalStateException();
        }
    }

    public abstract long getPacketSamples(ParsableByteArray packet);

    @EnsuresNonNullIf(expression = {"#3.format"}, result = false)
    public abstract boolean readHeaders(ParsableByteArray packet, long position, SetupData setupData);

    @EnsuresNonNullIf(expression = {"setupData.format"}, result = true)
    public final boolean readSetupPages(ExtractorInput input) {
        // Each page that leaves the headers incomplete moves pageStartPosition past it; when
        // readHeaders returns false, the loop stops with pageStartPosition at the start of that
        // page, pageSize holding its length and the format set.
        while (pageReader.populate(input)) {
            this.pageSize = input.getPosition() - pageStartPosition;
            if (!readHeaders(pageReader.getPayload(), pageStartPosition, this.setupData)) {
                return true;
            }
            pageStartPosition = input.getPosition();
        }
        state = 3;
        return false;
    }

    @RequiresNonNull({"trackOutput"})
    public final int setupSeeker(ExtractorInput input) {
        if (!readSetupPages(input)) {
            return -1;
        }
        Format format = this.setupData.format;
        sampleRate = format.sampleRate;
        // formatSent is not cleared by reset, so the format goes to the track only once, even when
        // headers are parsed again.
        if (!formatSent) {
            trackOutput.format(format);
            formatSent = true;
        }
        if (this.setupData.seeker != null) {
            oggSeeker = this.setupData.seeker;
        } else if (input.getLength() == -1) {
            oggSeeker = new UnseekableSeeker();
        } else {
            // A length of -1 means the length is unknown, so no byte-based seeker is built.
            // Otherwise the seeker gets the first payload page's start, its total size, its
            // granule and whether its header type has the 0x04 end-of-stream bit.
            OggPageHeader firstPayloadPageHeader = pageReader.getPageHeader();
            oggSeeker =
                    new DefaultOggSeeker(
                            this,
                            pageStartPosition,
                            input.getLength(),
                            firstPayloadPageHeader.headerSize + firstPayloadPageHeader.bodySize,
                            firstPayloadPageHeader.granulePosition,
                            (firstPayloadPageHeader.type & 4) != 0);
        }
        state = 2;
        pageReader.trimPayload();
        return 0;
    }

    public static final class UnseekableSeeker
            implements OggSeeker {
        public UnseekableSeeker() {
        }

        @Override
        public long read(ExtractorInput input) {
            return -1L;
        }

        @Override
        public void startSeek(long timeUs) {
        }

        @Override
        public SeekMap2 createSeekMap() {
            // Long.MIN_VALUE + 1 is the value ExoPlayer uses for an unset time, so the duration
            // stays unknown.
            return new SeekMap2.Unseekable(-9223372036854775807L);
        }
    }

    @RequiresNonNull({"trackOutput", "oggSeeker", "extractorOutput"})
    public final int readPayload(ExtractorInput input, PositionHolder positionHolder) {
        long position = oggSeeker.read(input);
        // A non-negative value is a byte position the caller must seek to before calling read
        // again; for example, -12 from a finished seek gives granule 10 below.
        if (position >= 0) {
            positionHolder.position = position;
            return 1;
        }
        // a value below -1 carries the granule position reached by a finished seek
        if (position < -1) {
            setGranulePosition(-(position + 2));
        }
        if (!seekMapSent) {
            SeekMap2 seekMap = Checks.checkNotNull(oggSeeker.createSeekMap());
            extractorOutput.seekMap(seekMap);
            seekMapSent = true;
        }
        if (pageSize > 0 || pageReader.populate(input)) {
            pageSize = 0;
            ParsableByteArray payload = pageReader.getPayload();
            long samplesInPage = getPacketSamples(payload);
            // Example: target 1000, granule 900 and 200 samples give 1100, so the whole payload is
            // written with the time of granule 900; the target then drops to -1, and later
            // payloads with a non-negative count pass.
            if (samplesInPage >= 0 && granulePosition + samplesInPage >= targetGranule) {
                long timeUs = samplesToUs(granulePosition);
                trackOutput.sampleData(payload, payload.limit());
                trackOutput.sampleMetadata(timeUs, 1, payload.limit(), 0, null);
                targetGranule = -1L;
            }
            granulePosition += samplesInPage;
            return 0;
        }
        state = 3;
        return -1;
    }

    public void reset(boolean headerData) {
        // true starts over at header parsing; false keeps the parsed setup and pageStartPosition
        // and moves to skipping the header bytes.
        if (headerData) {
            setupData = new SetupData();
            pageStartPosition = 0;
            state = 0;
        } else {
            state = 1;
        }
        targetGranule = -1;
        granulePosition = 0;
    }

    public final void seek(long position, long timeUs) {
        pageReader.reset();
        // A seek to 0 re-reads the headers only if no seek map was sent; otherwise it just skips
        // them. In the header state there is no seeker yet, so a non-zero seek only drops the
        // buffered page.
        if (position == 0) {
            reset(!seekMapSent);
        } else if (state != 0) {
            targetGranule = usToSamples(timeUs);
            AndroidUtil.castNonNull(oggSeeker).startSeek(targetGranule);
            state = 2;
        }
    }
}
