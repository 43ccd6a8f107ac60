/*
 * Runs an Extractor and routes each track it finds to an OutputProvider. FACTORY returns null for
 * text MIME types, a MkvExtractor for Matroska, and a FragmentedExtractor otherwise. init must
 * come before read: the first call attaches the extractor to this wrapper, and later calls seek to
 * the start and rebind every known track to the new provider. The extractor calls track() per
 * stream while reading, then endTracks gathers each track's last format into sampleFormats, after
 * which new tracks are rejected.
 */
package unnamed;

import android.util.SparseArray;

import java.util.List;

public final class ExtractorWrapper implements ExtractorOutput, ExtractorFactory {
    public static final ExtractorFactory.Creator FACTORY = (trackType, trackFormat, enableEventMessageTrack, muxedCaptionFormats, additionalEmsgTrackOutput, playerId) ->
            createExtractor(trackType, trackFormat, enableEventMessageTrack, muxedCaptionFormats, additionalEmsgTrackOutput, playerId);

    /**
     * Shared by all instances. It is only passed to extractor.read and never read here, because a
     * result of 1 fails the state check.
     */
    public static final PositionHolder POSITION_HOLDER = new PositionHolder();

    public final Extractor extractor;
    public final int primaryTrackType;
    public final com.google.android.exoplayer2.m primaryFormat;
    public ExtractorFactory.OutputProvider outputProvider;
    public boolean initialized;
    /**
     * Keyed by the extractor's track id. SparseArray keeps its keys sorted, so endTracks fills
     * sampleFormats in ascending id order.
     */
    public final SparseArray<DelegatingTrackOutput> trackOutputs;
    /**
     * Null until endTracks runs. track() uses it to reject ids first seen after that point.
     */
    public com.google.android.exoplayer2.m[] sampleFormats;
    public SeekMap seekMap;
    public long startTimeUs;

    public ExtractorWrapper(Extractor extractor, int primaryTrackType, com.google.android.exoplayer2.m primaryFormat) {
        this.extractor = extractor;
        this.primaryTrackType = primaryTrackType;
        this.primaryFormat = primaryFormat;
        this.trackOutputs = new SparseArray<>();
    }

    public static ExtractorFactory createExtractor(
            int trackType,
            com.google.android.exoplayer2.m trackFormat,
            boolean enableEventMessageTrack,
            List<com.google.android.exoplayer2.m> muxedCaptionFormats,
            TrackOutput additionalEmsgTrackOutput,
            PlayerIdentity playerId) {
        // The MIME type is read from field A of trackFormat.
        String mimeType = trackFormat.A;
        if (MimeTypeUtils.isText(mimeType)) {
            return null;
        }
        Extractor extractor;
        if (MimeTypeUtils.isMatroska(mimeType)) {
            extractor = new MkvExtractor(1);
        } else {
            // The FragmentedExtractor gets flag value 4 only when the event message track is
            // enabled, and 0 otherwise.
            int flags = enableEventMessageTrack ? 4 : 0;
            extractor = new FragmentedExtractor(flags, null, null, muxedCaptionFormats, additionalEmsgTrackOutput);
        }
        return new ExtractorWrapper(extractor, trackType, trackFormat);
    }

    @Override
    public boolean read(ExtractorInput input) {
        // read returns true only when the extractor returned 0. Any other result except 1 yields
        // false.
        int result = extractor.read(input, POSITION_HOLDER);
        Checks.checkState(result != 1);
        return result == 0;
    }

    @Override
    public com.google.android.exoplayer2.m[] getSampleFormats() {
        return sampleFormats;
    }

    @Override
    public TrackOutput track(int id, int type) {
        // A repeated id returns the existing output. A new one is bound at once with the current
        // provider and startTimeUs, and tracks of primaryTrackType get primaryFormat as their
        // override.
        DelegatingTrackOutput trackOutput = trackOutputs.get(id);
        if (trackOutput == null) {
            Checks.checkState(sampleFormats == null);
            trackOutput =
                    new DelegatingTrackOutput(
                            id, type, type == primaryTrackType ? primaryFormat : null);
            trackOutput.bind(outputProvider, startTimeUs);
            trackOutputs.put(id, trackOutput);
        }
        return trackOutput;
    }

    @Override
    public IndexedSeekMap getChunkIndex() {
        // Returns null unless the reported seek map is an IndexedSeekMap.
        return seekMap instanceof IndexedSeekMap ? (IndexedSeekMap) seekMap : null;
    }

    @Override
    public void init(
            ExtractorFactory.OutputProvider outputProvider, long trimStartUs, long
                    positionUs) {
        this.outputProvider = outputProvider;
        // Stored before the first/repeat branch, so tracks created later by track() bind with this
        // position.
        this.startTimeUs = positionUs;
        if (!initialized) {
            extractor.init(this);
            // A trimStartUs of -9223372036854775807L skips the seek on the first init, while on
            // later inits it means seeking to 0.
            if (trimStartUs != -9223372036854775807L) {
                extractor.seek(0, trimStartUs);
            }
            initialized = true;
        } else {
            extractor.seek(0, trimStartUs == -9223372036854775807L ? 0 : trimStartUs);
            for (int i = 0; i < trackOutputs.size(); i++) {
                trackOutputs.valueAt(i).bind(outputProvider, positionUs);
            }
        }
    }

    @Override
    public void endTracks() {
        com.google.android.exoplayer2.m[] sampleFormats =
                new com.google.android.exoplayer2.m[trackOutputs.size()];
        for (int i = 0; i < trackOutputs.size(); i++) {
            // checkNotNull fails if any track has not yet received format().
            sampleFormats[i] = Checks.checkNotNull(trackOutputs.valueAt(i).format);
        }
        this.sampleFormats = sampleFormats;
    }

    @Override
    public void release() {
        extractor.release();
    }

    @Override
    public void seekMap(SeekMap seekMap) {
        this.seekMap = seekMap;
    }

    /**
     * Stands in for one extractor track and forwards to whatever output bind() last attached. It
     * keeps the last format so it can be replayed when bind() swaps in a new delegate.
     */
    public static final class DelegatingTrackOutput implements TrackOutput {
        public com.google.android.exoplayer2.m format;
        public final int trackId;
        public final int trackType;
        public final com.google.android.exoplayer2.m overrideFormat;
        public final DiscardingTrackOutput dummyOutput;
        public TrackOutput delegate;
        /**
         * Set only by a non-null bind. Samples whose time reaches it divert the delegate to
         * dummyOutput.
         */
        public long startTimeUs;

        public DelegatingTrackOutput(int trackId, int trackType, com.google.android.exoplayer2.m format) {
            this.trackId = trackId;
            this.trackType = trackType;
            this.overrideFormat = format;
            this.dummyOutput = new DiscardingTrackOutput();
        }

        @Override
        public void sampleData(ParsableBytes data, int size, int allowedFlags) {
            // allowedFlags is dropped, and the data goes to the delegate's two-argument overload.
            Nullables.castNonNull(delegate).sampleData(data, size);
        }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfStream) {
            // Passes this output to TrackOutputDefaults rather than forwarding straight to the
            // delegate.
            return TrackOutputDefaults.sampleData(this, input, length, allowEndOfStream);
        }

        @Override
        public int sampleData(DataReader input, int size, boolean allowEndOfStream, int allowedFlags) {
            return Nullables.castNonNull(delegate).sampleData(input, size, allowEndOfStream);
        }

        @Override
        public void sampleData(ParsableBytes data, int length) {
            TrackOutputDefaults.sampleData(this, data, length);
        }

        @Override
        public void format(com.google.android.exoplayer2.m newFormat) {
            // When an override exists, the incoming value is combined with it through l. The
            // result is both stored and forwarded.
            com.google.android.exoplayer2.m metadataCopy = overrideFormat != null ? newFormat.l(overrideFormat) : newFormat;
            this.format = metadataCopy;
            Nullables.castNonNull(delegate).format(metadataCopy);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int remainingSize, CryptoData cryptoData) {
            // Example: with startTimeUs 5000, a sample at 5000 switches the delegate to
            // dummyOutput. That sample and every later one go there until the next bind.
            if (startTimeUs != -9223372036854775807L && timeUs >= startTimeUs) {
                delegate = dummyOutput;
            }
            Nullables.castNonNull(delegate).sampleMetadata(timeUs, flags, size, remainingSize, cryptoData);
        }

        public void bind(
                ExtractorFactory.OutputProvider outputProvider, long startTimeUs) {
            // A null provider points the delegate at dummyOutput and leaves startTimeUs unchanged.
            if (outputProvider == null) {
                delegate = dummyOutput;
                return;
            }
            this.startTimeUs = startTimeUs;
            TrackOutput delegate = outputProvider.track(trackId, trackType);
            this.delegate = delegate;
            // Replays the stored format so a newly attached delegate receives it before any
            // sample.
            if (format != null) {
                delegate.format(format);
            }
        }
    }
}
