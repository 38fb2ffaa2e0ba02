/*
 * Checked exception pairing a numeric error type with a message; getMessage returns the message
 * and getErrorType the number.
 */
package com.dalrerio.library.networks.exception;

/**
 * 服务器返回 errorType >= 10 时抛出, 携带 errorType 与 errorText
 */
public class ErrorTypeException extends Exception {
    private int errorType;

    public ErrorTypeException(int errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
