/*
 * setVariable accepts a value only for vm, and onFieldChange marks fields dirty only for _all.
 */
package com.fentaren.tips.recharge;

/**
 * Ids of the binding variables of the recharge layouts, as the binding compiler numbers them.
 */
public class BR {
    public static final int _all = 0;

    public static final int vm = 1;
}
