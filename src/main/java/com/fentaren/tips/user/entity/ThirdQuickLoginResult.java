package com.fentaren.tips.user.entity;

/**
 * Reply of the user API's ThirdQuickLogin request.
 */
public class ThirdQuickLoginResult {
}
