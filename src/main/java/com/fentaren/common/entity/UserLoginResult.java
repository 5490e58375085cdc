package com.fentaren.common.entity;

/**
 * Reply of the user API's UserLogin request.
 */
public class UserLoginResult {
}
