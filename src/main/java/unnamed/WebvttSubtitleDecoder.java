/*
 * Decodes WebVTT subtitle bytes into a CueSubtitle. decode loads the bytes into the shared buffer,
 * validates the header and skips header lines up to the first blank line. It then classifies each
 * following block with peekBlockType. NOTE blocks are skipped, STYLE blocks become CSS styles for
 * later cues, and cues are parsed with the styles collected so far. Parser errors are rethrown as
 * SubtitleDecoderException.
 */
package unnamed;

import android.text.TextUtils;

import androidx.media3.common.ParserException;
import androidx.media3.extractor.text.SubtitleDecoderException;

import java.util.ArrayList;

public final class WebvttSubtitleDecoder extends BaseSubtitleDecoder {
    /**
     * Reused across decode calls, and the buffer is reset with the new bytes each time.
     */
    public final CssParser cssParser = new CssParser();
    public final ParsableBuffer parsableBuffer = new ParsableBuffer();

    public WebvttSubtitleDecoder() {
        super("WebvttDecoder");
    }

    @Override
    public SubtitleData decode(byte[] data, int size, boolean reset) throws SubtitleDecoderException {
        this.parsableBuffer.reset(data, size);
        ArrayList<CssStyle> definedStyles = new ArrayList<>();
        try {
            WebvttUtils.validateHeader(this.parsableBuffer);
            do {
            } while (!TextUtils.isEmpty(this.parsableBuffer.readLine()));
            ArrayList<CueInfo> subtitles = new ArrayList<>();
            while (true) {
                int event = peekBlockType(this.parsableBuffer);
                if (event == 0) {
                    return new CueSubtitle(subtitles);
                }
                if (event == 1) {
                    skipBlock(this.parsableBuffer);
                } else if (event == 2) {
                    // Styles must precede every cue, and the STYLE header line is consumed before
                    // the CSS parser reads the block.
                    if (subtitles.isEmpty()) {
                        this.parsableBuffer.readLine();
                        definedStyles.addAll(this.cssParser.parseBlock(this.parsableBuffer));
                    } else {
                        throw new SubtitleDecoderException("A style block was found after the first cue.");
                    }
                } else if (event == 3) {
                    CueInfo cueInfo = CueParser.parseCue(this.parsableBuffer, definedStyles);
                    // A null result from CueParser adds nothing, and the loop moves on to the next
                    // block.
                    if (cueInfo != null) {
                        subtitles.add(cueInfo);
                    }
                }
            }
        } catch (ParserException e) {
            throw new SubtitleDecoderException(e);
        }
    }

    // Returns 0 at end of input, 1 for a NOTE block, 2 for a STYLE block and 3 for a cue; the read position is left unchanged
    public static int peekBlockType(ParsableBuffer parsableBuffer) {
        String line;
        int position = -1;
        int event = 0;
        while (position == -1) {
            // The start offset is saved so setPosition can rewind, and the loop runs once because
            // every branch sets a type. A blank line is classified as a cue block.
            event = parsableBuffer.getPosition();
            line = parsableBuffer.readLine();
            if (line == null) {
                position = 0;
            } else if ("STYLE".equals(line)) {
                position = 2;
            } else if (line.startsWith("NOTE")) {
                position = 1;
            } else {
                position = 3;
            }
        }
        parsableBuffer.setPosition(event);
        return position;
    }

    /**
     * Consumes lines through the next blank line or the end of input.
     */
    public static void skipBlock(ParsableBuffer parsableBuffer) {
        do {
        } while (!TextUtils.isEmpty(parsableBuffer.readLine()));
    }
}
