/*
 * String helpers for emptiness and equality checks, digit and phone-number validation, joining
 * arrays, taking the time from a date-time string, and colouring keyword matches. Both highlight
 * methods share one scan that marks non-overlapping occurrences with a fixed-colour
 * ForegroundColorSpan.
 */
package com.soldato.myapplication.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF182E");
    /**
     * Used with matches(), so the whole string must be digits. Under the default flags, \d means
     * only ASCII 0-9.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+");
    /**
     * Matches the whole string, so a leading country code, spaces or dashes make the check fail.
     */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * True when the text is only digits, e.g. "123"; false for "a-123", "" and null.
     */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * A null array gives "". Null elements are appended as "null", and the separator goes only
     * between elements, so [a, b, c] with "," gives "a,b,c".
     */
    public static String arrayToString(Object[] array, String separator) {
        StringBuilder sb = new StringBuilder();
        if (array == null) {
            return "";
        }
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(array[i]);
        }
        return sb.toString();
    }

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean IsPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" gives "HH:mm". A value without a date part is read from its start.
     */
    public static String getHourAndMin(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        String time = dateTime.trim();
        int space = time.indexOf(' ');
        if (space >= 0) {
            // Keeps the text after the first space: "yyyy-MM-dd 08:30:00" becomes "08:30:00", then
            // its first five characters, "08:30". Text shorter than five characters is returned
            // whole.
            time = time.substring(space + 1).trim();
        }
        return time.length() > 5 ? time.substring(0, 5) : time;
    }

    /**
     * Colours every occurrence of keyword in text.
     */
    public static SpannableString getHighLightString(String text, String keyword) {
        return highLight(text, keyword, false);
    }

    /**
     * Like getHighLightString, but matching ignores case.
     */
    public static SpannableString getSearchHighLightString(String text, String keyword) {
        return highLight(text, keyword, true);
    }

    private static SpannableString highLight(String text, String keyword, boolean ignoreCase) {
        String content = text == null ? "" : text;
        SpannableString spannable = new SpannableString(content);
        // An empty keyword would match at every index without ever advancing, so it returns the
        // text unmarked.
        if (isEmpty(keyword)) {
            return spannable;
        }
        // Lower-casing with Locale.ROOT avoids locale-specific case rules. Offsets found in the
        // lowered copy are applied to the original text.
        String haystack = ignoreCase ? content.toLowerCase(Locale.ROOT) : content;
        String needle = ignoreCase ? keyword.toLowerCase(Locale.ROOT) : keyword;
        int from = 0;
        int index;
        while ((index = haystack.indexOf(needle, from)) >= 0) {
            spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), index, index + needle.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Resuming after each match keeps spans from overlapping: "aa" in "aaaa" marks 0-2 and
            // 2-4, not 1-3.
            from = index + needle.length();
        }
        return spannable;
    }
}
