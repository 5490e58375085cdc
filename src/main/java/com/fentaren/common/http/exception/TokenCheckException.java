/*
 * Checked exception that carries the server's refusal reply whole. The reply's message becomes the
 * exception's message, so the entity must not be null.
 */
package com.fentaren.common.http.exception;

import com.fentaren.common.http.HttpResult;

/**
 * The server refused the login token; the entity is its reply.
 */
public class TokenCheckException extends Exception {

    private final HttpResult entity;

    public TokenCheckException(HttpResult entity) {
        super(entity.getMessage());
        this.entity = entity;
    }

    public HttpResult getEntity() {
        return entity;
    }
}
