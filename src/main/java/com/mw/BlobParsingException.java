/*
 * Checked exception that only carries a message, raised for blob parsing failures.
 */
package com.mw;

public class BlobParsingException extends Exception {
    public BlobParsingException(String msg) {
        super(msg);
    }
}
