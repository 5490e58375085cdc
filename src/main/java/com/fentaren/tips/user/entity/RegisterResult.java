package com.fentaren.tips.user.entity;

/**
 * Reply of the user API's Register request.
 */
public class RegisterResult {
}
