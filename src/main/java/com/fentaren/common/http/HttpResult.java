/*
 * Wraps every reply in one envelope. Callers test isSuccess or the code constants before reading
 * data, since data can be null on failure.
 */
package com.fentaren.common.http;

/**
 * Envelope of every server reply: code 0 means success, any other code comes with a message.
 */
public class HttpResult<T> {

    public static final int CODE_SUCCESS = 0;
    /**
     * The login token sent with the request is no longer valid.
     */
    public static final int CODE_TOKEN_INVALID = 1003;
    /**
     * The phone number checked or sent already has an account.
     */
    public static final int CODE_REGISTERED = 1002;

    /**
     * Filled from the reply; the constructor is only for results made on the device.
     */
    private int code;
    private String message;
    private T data;

    /**
     * A reply made on the device, for data read from a file rather than from an API call.
     */
    public HttpResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * Only code 0 counts as success. CODE_TOKEN_INVALID has no helper, so compare getCode() with
     * it directly.
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isRegistered() {
        return code == CODE_REGISTERED;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
