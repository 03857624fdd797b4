package com.soldato.myapplication.utils;

/**
 * Standard Base64 text with padding and without line breaks.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
