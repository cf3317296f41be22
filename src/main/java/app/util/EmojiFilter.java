/*
 * Rejects the whole typed or pasted text when it contains a character in the emoji ranges or any
 * char outside the allowed set. Otherwise it passes the text through unchanged.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiFilter implements InputFilter {
    public final Pattern emojiPattern;
    public final int maxLength = -1;

    public EmojiFilter() {
        // The surrogate-pair ranges cover code points U+1F000–U+1F7FF, and the third range covers
        // U+2600–U+27FF. Flag value 66 is CASE_INSENSITIVE plus UNICODE_CASE.
        Pattern p = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", 66);
        this.emojiPattern = p;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher m = this.emojiPattern.matcher(source);
        if (m.find()) {
            return "";
        }
        int i = 0;
        while (i < source.length()) {
            char c = source.charAt(i);
            // Surrogate chars fall outside every tested range, so any character beyond U+FFFF is
            // refused. Control chars other than NUL, tab, LF and CR are refused too.
            if (c == 0 || c == '\t' || c == '\n' || c == '\r' || (c >= 32 && c <= '\ud7ff') || (c >= 57344 && c <= 65533) || (c >= 0x10000 && c <= 0x10FFFF)) {
                i++;
            } else {
                return "";
            }
        }
        if (this.maxLength == -1) {
            return source;
        }
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        if (keep >= end - start) {
            return null;
        }
        int split = start + keep;
        char ch = source.charAt(split - 1);
        if (Character.isHighSurrogate(ch)) {
            if (--split == start) {
                return "";
            }
        }
        return source.subSequence(start, split);
    }
}
