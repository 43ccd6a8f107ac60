/*
 * Receives parsed EBML elements keyed by integer id. getElementType and isLevel1Element classify
 * an id, master elements arrive as start and end calls, and integer, float, string and binary
 * contents each come through their own callback.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.io.IOException;

public interface EbmlProcessor {
    /**
     * The element's bytes are read from the given input, which is why only this method throws
     * IOException.
     */
    void binaryElement(int i, int i2, ExtractorInput2 extractorInput) throws IOException;

    void endMasterElement(int i) throws ParserException;

    void floatElement(int i, double d) throws ParserException;

    int getElementType(int i);

    void integerElement(int i, long j) throws ParserException;

    boolean isLevel1Element(int i);

    void startMasterElement(int i, long j, long j2) throws ParserException;

    void stringElement(int i, String str) throws ParserException;
}
