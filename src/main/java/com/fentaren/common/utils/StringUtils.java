/*
 * Static string helpers: null-aware checks and comparison, capitalizing, UTF-8 URL encoding,
 * locale-aware formatting, and a splitter that matches the delimiter as a whole string. split
 * first counts the pieces with countOccurrences, then fills an array of exactly that size in
 * splitInto, so the two must advance past matches the same way. The private constructor throws, so
 * the class is used only through its static methods.
 */
package com.fentaren.common.utils;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.fentaren.common.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class StringUtils {

    public static String getString2(@StringRes int resId) {
        return BaseApplication.getAppResources().getString(resId);
    }

    private StringUtils() {
        throw new UnsupportedOperationException(
                "Instantiation operation is not supported.");
    }

    public static boolean isBlank(final CharSequence cs) {
        // Whitespace-only text counts as blank because trim strips leading and trailing characters
        // up to space; null, "" and "  " are all blank.
        return cs == null || cs.toString().trim().length() == 0;
    }

    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean contentEquals(final CharSequence s1,
                                        final CharSequence s2) {
        if (s1 == s2)
            return true;
        if (s1 == null || s2 == null)
            return false;

        final int len = s1.length();
        if (len != s2.length())
            return false;

        // Two Strings are compared with String.equals. Other CharSequence types are compared char
        // by char, after the identity, null and length checks have already settled the cheap
        // cases.
        if (s1 instanceof String && s2 instanceof String) {
            return s1.equals(s2);
        }

        for (int i = 0; i < len; i++)
            if (s1.charAt(i) != s2.charAt(i))
                return false;

        return true;
    }

    public static int length2(final CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    public static String objectToString(Object obj) {
        // Null becomes "", a String is returned as is, and anything else goes through its
        // toString.
        return obj == null ? "" : obj instanceof String ? (String) obj
                : obj.toString();
    }

    public static String capitalize(final String s) {
        // Null or empty input comes back unchanged; e.g. "abc" becomes "Abc", while "1abc" and
        // "Abc" are returned as given.
        if (isEmpty(s))
            return s;
        char firstChar = s.charAt(0);
        if (!Character.isLetter(firstChar)) { // no work to be done
            return s;
        }
        if (Character.isUpperCase(firstChar)) { // no work to be done
            return s;
        }
        return new StringBuilder(s.length()).append(
                Character.toUpperCase(firstChar)).append(s.substring(1))
                .toString();
    }

    public static String urlEncode(final String s) {
        // Empty text is returned as it is; all other text goes through URLEncoder as UTF-8.
        if (isEmpty(s))
            return s;
        try {
            String enc = "UTF-8";
            return URLEncoder.encode(s, enc);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException(
                    "UnsupportedEncodingException occurred. ", uee);
        }
    }

    public static String urlEncodeOrDefault(final String s, String defString) {
        // Null or empty text is returned unchanged rather than defString; defString is returned
        // only when encoding throws.
        if (isEmpty(s))
            return s;
        try {
            String enc = "UTF-8";
            return URLEncoder.encode(s, enc);
        } catch (UnsupportedEncodingException e) {
            return defString;
        }
    }


    public static String nullToEmpty(@Nullable String string) {
        // Both null and "" give "", so the result is never null.
        return TextUtils.isEmpty(string) ? "" : string;
    }


    /**
     * 等同于String.format()
     *
     * @param pattern
     * @param args
     * @return
     */
    public static String format(String pattern, Object... args) {
        // From Android N the FORMAT locale category is used, and before that the plain default
        // locale. So %.1f writes a decimal comma under a locale that uses one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return String.format(Locale.getDefault(Locale.Category.FORMAT), pattern, args);
        }
        return String.format(Locale.getDefault(), pattern, args);
    }

    /**
     * 拆分字符串
     * <p>
     * eg split("a,b", ",") returns array containing ["a", "b"]
     *
     * @param value      待拆分字符串
     * @param delimiters 拆分字符
     * @return
     */
    public static String[] split(String value, String delimiters) {
        // countOccurrences gives the match count plus one, which is the number of pieces splitInto
        // fills; e.g. split("a,b,", ",") gives ["a", "b", ""], keeping the trailing empty piece.
        return splitInto(value, delimiters, countOccurrences(value, delimiters));
    }

    /**
     * 拆分字符串
     *
     * @param value      待拆分字符串
     * @param delimiters 拆分字符
     * @param destSize   返回数组长度
     * @return 返回拆分后的字符数组
     */
    public static String[] splitInto(String value, String delimiters, int destSize) {
        // destSize must be at least the piece count, or an ArrayIndexOutOfBoundsException is
        // thrown; any extra slots stay null.
        String[] dest = new String[destSize];

        int rollingPos = 0;
        int rollingIndex = 0;
        int nextIndex = value.indexOf(delimiters, rollingPos);
        while (nextIndex != -1) {
            dest[rollingIndex] = value.substring(rollingPos, nextIndex);
            // The search resumes after the whole delimiter, so matches never overlap.
            // countOccurrences advances the same way, so the counts agree.
            rollingPos = nextIndex + delimiters.length();
            rollingIndex++;
            nextIndex = value.indexOf(delimiters, rollingPos);
        }
        // The text after the last match, possibly empty, fills the final slot.
        dest[rollingIndex] = value.substring(rollingPos, value.length());
        return dest;
    }

    public static int countOccurrences(String value, String delimiters) {
        // Starts at 1 because n matches split the text into n + 1 pieces.
        int total = 1;
        int pos = 0;
        int nextPos;
        while ((nextPos = value.indexOf(delimiters, pos)) >= 0) {
            pos = nextPos + delimiters.length();
            total = total + 1;
        }
        return total;
    }

}
