/*
 * Holds string code constants shared by the digital module; every field is public static final, so
 * callers read them without creating an instance.
 */
package com.fentaren.tips.digital.constant;

public class DigitalCodes {

    public static final String expertCode = "szcjdxq";

    public static final String expertPayCode = "szcjdxqzf";

    public static final String expertConfirmPayCode = "szcjdqrzf";

    public static final String zjExpertCode = "szczjxq";

    public static final String zjGzCode = "szczjgz";
}
