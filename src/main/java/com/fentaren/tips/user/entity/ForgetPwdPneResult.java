/*
 * Holds only signMsg, taken from the first step's reply.
 */
package com.fentaren.tips.user.entity;

/**
 * Reply of the first password-reset step: the signature that the second step sends back.
 */
public class ForgetPwdPneResult {

    private String signMsg;

    public String getSignMsg() {
        return signMsg;
    }
}
