/*
 * Plain int constants numbered 0 to 4, given no further meaning here.
 */
package com.fentaren.common.config;

public interface StatusCode {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
    int VALUE_2 = 2;
    int VALUE_3 = 3;
    int VALUE_4 = 4;
}
