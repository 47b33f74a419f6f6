package com.base.util.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Password input filter: keeps printable ASCII characters other than the space and drops the
 * rest (white space, non-ASCII).
 */
public class CharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c > ' ' && c < 127) {
                kept.append(c);
            }
        }
        if (kept.length() == end - start) {
            return null;
        }
        return kept.toString();
    }
}
