/*
 * Checked failure whose message the servlet sends back as the JSON reply's message.
 */
package com.zenvirex.base;

/**
 * A checked exception whose message can be shown to the caller as it is.
 */
public class ReadableException extends Exception {

    public ReadableException(String message) {
        super(message);
    }
}
