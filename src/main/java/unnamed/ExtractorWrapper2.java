/*
 * Picks an extractor for a media stream the first time it is asked to read, then keeps using that
 * extractor for later reads, seeks and releases. d wraps the data source in a fresh
 * DefaultExtractorInput on every call, but chooses the extractor only when none is set yet, either
 * by taking the only candidate or by sniffing each one in order. a and e go through the stored
 * extractor and input, so they rely on d having run first. release clears both fields, after which
 * b reports -1 again.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;

import java.io.EOFException;
import java.util.List;
import java.util.Map;

public final class ExtractorWrapper2 implements com.google.android.exoplayer2.source.l {
    public final ExtractorsFactory extractorsFactory;
    public ExtractorInput inputReader;
    public Extractor extractor;

    public ExtractorWrapper2(ExtractorsFactory extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public void d(DataReader dataReader, Uri uri, Map<String, List<String>> responseHeaders, long position, long length, ExtractorOutputSink output)
            throws UnrecognizedInputFormatException {
        // A new input is made on every call so that reading starts at the given position, even
        // when the extractor is reused.
        inputReader = new DefaultExtractorInput(dataReader, position, length);
        if (extractor != null) {
            return;
        }
        Extractor[] extractors = this.extractorsFactory.b(uri, responseHeaders);
        // With exactly one candidate it is taken without sniffing, so a stream it cannot read is
        // not detected at this step.
        if (extractors.length == 1) {
            this.extractor = extractors[0];
        } else {
            for (Extractor candidate : extractors) {
                try {
                    if (candidate.h(this.inputReader)) {
                        this.extractor = candidate;
                        break;
                    }
                } catch (EOFException e) {
                    // The stream ended while sniffing; try the next extractor.
                } finally {
                    // The finally block also runs for the matching candidate before break, so i()
                    // is called on the input after every attempt, whatever its outcome.
                    Assertions.g(this.extractor != null || this.inputReader.getPosition() == position);
                    this.inputReader.i();
                }
            }
            if (this.extractor == null) {
                // The message lists the class names of every candidate that was tried, which helps
                // show which formats were ruled out.
                throw new UnrecognizedInputFormatException("None of the available extractors (" + Nullables.joinClassNames(extractors) + ") could read the stream.", Assertions.e(uri));
            }
        }
        // Reached only on the call that chose the extractor, because later calls return early
        // above.
        this.extractor.d(output);
    }

    @Override
    public void a(long position, long timeUs) {
        Assertions.e(this.extractor).a(position, timeUs);
    }

    @Override
    public int e(PositionHolder seekPosition) {
        return Assertions.e(this.extractor).i(Assertions.e(this.inputReader), seekPosition);
    }

    @Override
    public void release() {
        Extractor extractorInstance = this.extractor;
        if (extractorInstance != null) {
            extractorInstance.release();
            this.extractor = null;
        }
        this.inputReader = null;
    }

    @Override
    public long b() {
        ExtractorInput extractorInput = this.inputReader;
        if (extractorInput != null) {
            return extractorInput.getPosition();
        }
        // -1 means no input exists, either because d has not been called or because release
        // cleared it.
        return -1L;
    }

    @Override
    public void c() {
        Extractor extractorInstance = this.extractor;
        // Only an Mp3Extractor gets the j() call; any other extractor type is left alone.
        if (extractorInstance instanceof Mp3Extractor) {
            ((Mp3Extractor) extractorInstance).j();
        }
    }
}
