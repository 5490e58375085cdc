/*
 * A checked exception, so callers must catch or declare it; the constructor keeps the underlying
 * cause for the stack trace.
 */
package com.fentaren.common.exception;

/**
 * A date text that can't be read.
 */
public class DateParseException extends Exception {

    public DateParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
