/*
 * Holds the standard Base64 alphabet and '=' padding in static fields set when the class loads.
 */
package com.soldato.myapplication.encrypt;

class Shared {
    static String chars;
    static char pad;

    static {
        Shared.chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        Shared.pad = '=';
    }
}
