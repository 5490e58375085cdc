package com.fentaren.tips.match.entity;

/**
 * The reply to a subscription purchase; the app reads only its code and message.
 */
public class SubscribeResult {
}
