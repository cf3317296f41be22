/*
 * In mode 0, restricts typing to a decimal amount: only digits and dots, a single dot, no digit
 * after a lone "0", two decimal places, and at most Integer.MAX_VALUE. Returning "" drops the
 * typed text. Returning dest's replaced span leaves the field unchanged.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DecimalInputFilter implements InputFilter {
    public final int mode;

    public DecimalInputFilter(int n) {
        this.mode = n;
        switch (n) {
            default: {
                this.pattern = Pattern.compile("([0-9]|\\.)*");
                return;
            }
            case 1: 
        }
    }

    public Pattern pattern;

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstStart, int dstEnd) {
        switch (this.mode) {
            default: {
                return this.pattern.matcher(source).find() ? "" : source;
            }
            case 0: 
        }
        String sourceStr = source.toString();
        String destStr = dest.toString();
        if (TextUtils.isEmpty(sourceStr)) {
            return "";
        }
        Matcher matcher = this.pattern.matcher(sourceStr);
        if (destStr.contains(".")) {
            if (!matcher.matches()) {
                return "";
            }
            if (".".equals(sourceStr)) {
                return "";
            }
            // dstEnd is the cursor position. With "12.34" and the cursor at 5, the distance from
            // the dot at 2 is 3, so the keystroke is refused. Typing before the dot is still
            // allowed.
            if (dstEnd - destStr.indexOf(".") > 2) {
                return dest.subSequence(dstStart, dstEnd);
            }
        } else if (destStr.equals("0")) {
            if (!matcher.matches()) {
                return "";
            }
            if (!".".equals(sourceStr) && !TextUtils.equals(".", sourceStr)) {
                return "";
            }
            return ".";
        } else {
            if (!matcher.matches()) {
                return "";
            }
            if ((".".equals(sourceStr) && TextUtils.isEmpty(destStr)) || (TextUtils.equals(sourceStr, ".") && TextUtils.isEmpty(destStr))) {
                return "";
            }
        }
        double value;
        try {
            // The value is checked as if the source were appended at the end, whatever the cursor
            // position. A paste such as "1.2.3" fails to parse and is dropped.
            value = Double.parseDouble(destStr + sourceStr);
        } catch (NumberFormatException e) {
            return "";
        }
        if (value > 2.147483647E9d) {
            return dest.subSequence(dstStart, dstEnd);
        }
        return dest.subSequence(dstStart, dstEnd) + sourceStr;
    }
}
