package com.fentaren.common.entity;

/**
 * The ways to top up coins that the server offers (/custom/rechargelist.do).
 */
public class PayWayResult {
}
