package com.eldetra.app.jf.widgets;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Holds the screen part a list calls back into: the order search dialog, or the video popup
 * binding. INSTANCE holds none and spells names for the express index.
 */
public final class TakeGoodsStateCallback {
    public static final TakeGoodsStateCallback INSTANCE = new TakeGoodsStateCallback(null);

    public final Object dialog;

    public TakeGoodsStateCallback(Object dialog) {
        this.dialog = dialog;
    }

    /** The held part when it is the video popup binding. */
    public Object getBinding() {
        return dialog;
    }

    /** Spells each Chinese character in lower-case pinyin without tones; other characters stay. */
    public String getSpelling(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder spelling = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format above is a valid combination.
            }
            if (readings != null && readings.length > 0) {
                spelling.append(readings[0]);
            } else {
                spelling.append(c);
            }
        }
        return spelling.toString();
    }
}
