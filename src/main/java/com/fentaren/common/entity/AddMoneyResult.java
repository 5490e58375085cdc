package com.fentaren.common.entity;

/**
 * The server's answer to a top-up order (/custom/addmoney.do).
 */
public class AddMoneyResult {
}
