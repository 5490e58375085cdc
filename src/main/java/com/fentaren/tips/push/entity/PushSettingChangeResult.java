package com.fentaren.tips.push.entity;

/**
 * Data of /custom/modifyPushType.do; the app reads only the reply's code and message.
 */
public class PushSettingChangeResult {
}
