/*
 * Input filter that strips two specific characters from inserted text and passes everything else
 * through.
 */
package com.soldato.myapplication.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class SpecialFilter implements InputFilter {

    // 去除输入中的 U+FEE9 和 U+0625 字符
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        if (source.subSequence(start, end).toString().contains("\ufee9") || source.subSequence(start, end).toString().contains("\u0625")) {
            StringBuilder sb = new StringBuilder();
            for (char c : source.subSequence(start, end).toString().toCharArray()) {
                if (!String.valueOf(c).equals("\ufee9") && !String.valueOf(c).equals("\u0625")) {
                    sb.append(c);
                }
            }
            return sb.toString();
        }
        return null;
    }
}
