/*
 * Display-text helpers: bolding a leading title inside a string and stripping trailing zeros from
 * decimal strings.
 */
package com.wg.fang.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

public class TextUtils {

    public static SpannableStringBuilder disposeBold(String s, String title) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(s);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Bolds the first title.length() characters of s, assuming s starts with title. A title
        // longer than s makes setSpan throw.
        stringBuilder.setSpan(boldSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    //去掉小数点后的0
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after position 0 are trimmed: "12.500" becomes "12.5" and "3.00"
        // becomes "3", while "100" keeps its zeros.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}
