/*
 * Holds the string keys that go with statistics events when they are reported.
 */
package com.fentaren.common.analytics;

/**
 * 统计用的key&value常量类
 */
public class StatKeys {
    public static final String timesKey = "UMENG_TONGJI_ZHUIHAO_TIMES";
    public static final String failReasonKey = "失败原因";
}
