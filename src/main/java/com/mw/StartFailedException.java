/*
 * Checked exception that only carries a message, signalling that starting failed.
 */
package com.mw;

public class StartFailedException extends Exception {
    public StartFailedException(String msg) {
        super(msg);
    }

}
