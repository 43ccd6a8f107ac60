/*
 * Checked exception that only carries a message, signalling a forbidden method call.
 */
package com.mw;

public class ForbiddenMethodException extends Exception {
    public ForbiddenMethodException(String msg) {
        super(msg);
    }
}
