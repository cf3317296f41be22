package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import format.StringFormatter;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class OrderFormatter {
    public static final java.text.DecimalFormat priceFormat;
    public static final Pattern unicodeEscapePattern;
    public static final String[] statusCodes;
    public static final String[] orderStatusNames = {"\u5168\u90e8", "\u5f85\u4ed8\u6b3e", "\u5f85\u53d1\u8d27", "\u5f85\u6536\u8d27", "\u5f85\u8bc4\u4ef7"};
    /**
     * Keys are the strings "0" to "5", so an int status must be turned into a string before
     * lookup.
     */
    public static final HashMap orderStatusMap;

    static {
        HashMap map = new HashMap();
        orderStatusMap = map;
        map.put("0", "\u4ea4\u6613\u5173\u95ed");
        map.put("1", "\u5f85\u4ed8\u6b3e");
        map.put("2", "\u5f85\u53d1\u8d27");
        map.put("3", "\u5f85\u6536\u8d27");
        map.put("4", "\u5f85\u8bc4\u4ef7");
        map.put("5", "\u4ea4\u6613\u5b8c\u6210");
        HashMap inner = new HashMap();
        inner.put("0", "\u5df2\u53d6\u6d88");
        inner.put("1", "\u7b49\u5f85\u4ed8\u6b3e");
        inner.put("2", "\u7b49\u5f85\u53d1\u8d27");
        inner.put("3", "\u5f85\u6536\u8d27");
        statusCodes = new String[]{"", "pay", "send", "rec", "eva", "success", "fail"};
        unicodeEscapePattern = Pattern.compile("\\\\u[0-9a-f]{4}");
        // Always two decimals; for example, 3.5 formats as "3.50".
        priceFormat = new java.text.DecimalFormat("0.00");
    }

    /**
     * value must be non-null, because contains runs before the try. Text containing the marker
     * character comes back unstyled. A non-empty range takes precedence over value.
     */
    public static SpannableString formatPrice(String value, String range) {
        SpannableString ss;
        if (value.contains("\u89c1")) {
            return new SpannableString(value);
        }
        try {
            if (!TextUtils.isEmpty(range)) {
                range = range.replace("-", "~");
                ss = new SpannableString("\u00a5" + range);
                int idx = ss.toString().indexOf(".");
                // For "10.50-20.80", the text "¥10.50~20.80" has its first dot at 3, so "50"
                // shrinks and the sign is set to 16dp.
                if (idx + 1 != 1 && idx + 1 != 0) {
                    ss.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // If fewer than two chars follow the first dot, as in "¥10.5", the span end
                    // passes the text length and setSpan throws. The catch then formats value
                    // instead of the range.
                    ss.setSpan(new RelativeSizeSpan(0.8f), idx + 1, idx + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                idx = ss.toString().lastIndexOf(".");
                // The last two decimals shrink only when the text ends exactly two chars after the
                // last dot. For example, "¥10.50~20.80" has that dot at 9 and a length of 12.
                if (idx + 1 != 0 && idx + 1 != 1 && ss.length() == idx + 3) {
                    ss.setSpan(new RelativeSizeSpan(0.8f), idx + 1, idx + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return ss;
            }
            // Empty, "null" and "0.00" all show the same no-price placeholder.
            if (TextUtils.isEmpty(value) || "null".equals(value)) {
                return new SpannableString("\u00a5 \u6682\u65e0\u4ef7\u683c");
            }
            if (value.equals("0.00")) {
                return new SpannableString("\u00a5 \u6682\u65e0\u4ef7\u683c");
            }
            ss = new SpannableString("\u00a5" + value);
            int idx = ss.toString().indexOf(".");
            if (idx + 1 != 0 && idx + 1 != 1) {
                // "¥9.9" also overruns here and reaches the catch, whose length check then leaves
                // it unstyled.
                ss.setSpan(new RelativeSizeSpan(0.8f), idx + 1, idx + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ss;
        } catch (Exception e) {
            e.printStackTrace();
            // fallback: only shrink the decimals when exactly two digits follow the dot
            if (TextUtils.isEmpty(value) || "null".equals(value)) {
                return new SpannableString("\u00a5 \u6682\u65e0\u4ef7\u683c");
            }
            if (value.equals("0.00")) {
                return new SpannableString("\u00a5 \u6682\u65e0\u4ef7\u683c");
            }
            ss = new SpannableString("\u00a5" + value);
            int idx = ss.toString().indexOf(".");
            if (idx + 1 != 0 && idx + 1 != 1 && ss.length() == idx + 3) {
                ss.setSpan(new RelativeSizeSpan(0.8f), idx + 1, idx + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ss;
        }
    }

    public static String wrapHtml(String body) {
        // Places body between a fixed head and the closing tags. The head sets a UTF-8 charset, a
        // device-width viewport with zoom off, and images capped at container width.
        return StringFormatter.concat("<html><head><meta charset=\"utf-8\"/><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>", body, "</body></html>");
    }

    public static android.util.DisplayMetrics displayMetrics;
    public static int getScreenWidth(Context ctx) {
        // Metrics are read once and kept. Later calls ignore ctx and return the first call's
        // width, even after rotation.
        if (displayMetrics == null) {
            WindowManager wm = (WindowManager) ctx.getSystemService("window");
            displayMetrics = new android.util.DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.widthPixels;
    }

    public static void copyToClipboard(Context cxt, String content) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) cxt.getSystemService("clipboard");
        ClipData clip = ClipData.newPlainText("text", content);
        // Does nothing when the clipboard service is unavailable.
        if (clipboard == null || clip == null) return;
        clipboard.setPrimaryClip(clip);
    }

    public static String decodeUnicodeEscapes(String s) {
        StringBuffer buffer = new StringBuffer();
        // A null string returns "".
        if (s != null) {
            Matcher m = unicodeEscapePattern.matcher(s);
            while (m.find()) {
                String hex = m.group().substring(2, 6);
                char year = 0;
                for (char ch : hex.toCharArray()) {
                    year = (char) (year << 4);
                    if (ch >= 'a' && ch <= 'f') {
                        // 'a'–'f' minus 87 gives 10–15, and digits minus 48 give 0–9, so "0041"
                        // accumulates to 0x41, which is 'A'.
                        ch = (char) (ch - 87);
                    } else {
                        ch = (char) (ch - 48);
                    }
                    year = (char) (year + ch);
                }
                // quoteReplacement stops a decoded '$' or '\' from being read as group syntax by
                // appendReplacement.
                m.appendReplacement(buffer, Matcher.quoteReplacement("" + year));
            }
            m.appendTail(buffer);
        }
        return buffer.toString();
    }
}
