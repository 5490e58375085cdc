package com.fentaren.tips.user.entity;

/**
 * Reply of the user API's ForgetPwdPne request.
 */
public class ForgetPwdPneResult {
}
