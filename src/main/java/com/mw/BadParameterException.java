/*
 * Checked exception that only carries a message, signalling a bad parameter.
 */
package com.mw;

public class BadParameterException extends Exception {
    public BadParameterException(String msg) {
        super(msg);
    }

}
