package countdown;

import countdownstyle.CountdownStyle;
import style.CountdownBackgroundBuilder;

/**
 * Collects a CountdownView look field by field; build gives the CountdownStyle to apply. A field
 * left null keeps what the view has. Sizes are in sp (text) and dp (margins).
 */
public class CountdownStyleBuilder {
    public Boolean showDay;
    public Boolean showHour;
    public Boolean showMinute;
    public Boolean showSecond;
    public Boolean showMillisecond;
    public Integer timeTextColor;
    public Float timeTextSize;
    public Boolean timeTextBold;
    public Integer suffixTextColor;
    public Float suffixTextSize;
    public Boolean suffixTextBold;
    public String prefixText;
    public String suffixHour;
    public String suffixMinute;
    public String suffixSecond;
    public Float suffixHourLeftMargin;
    public Float suffixHourRightMargin;
    public Float suffixMinuteLeftMargin;
    public Float suffixMinuteRightMargin;
    /**
     * 0 top, 1 centre, 2 baseline of the time text.
     */
    public Integer suffixGravity;
    public CountdownBackgroundBuilder backgroundInfo;

    /**
     * CountdownView spaces every suffix alike, so the widest margin set is used on both sides.
     */
    public CountdownStyle build() {
        CountdownStyle style = new CountdownStyle();
        style.showDay = showDay;
        style.showHour = showHour;
        style.showMinute = showMinute;
        style.showSecond = showSecond;
        style.showMillisecond = showMillisecond;
        style.timeTextColor = timeTextColor;
        style.timeTextSize = timeTextSize;
        style.timeTextBold = timeTextBold;
        style.suffixTextColor = suffixTextColor;
        style.suffixTextSize = suffixTextSize;
        style.suffixTextBold = suffixTextBold;
        style.prefixText = prefixText;
        style.suffixHour = suffixHour;
        style.suffixMinute = suffixMinute;
        style.suffixSecond = suffixSecond;
        for (Float margin : new Float[]{suffixHourLeftMargin, suffixHourRightMargin, suffixMinuteLeftMargin, suffixMinuteRightMargin}) {
            if (margin != null && (style.suffixMargin == null || margin > style.suffixMargin)) {
                style.suffixMargin = margin;
            }
        }
        style.suffixGravity = suffixGravity;
        if (backgroundInfo != null) {
            style.showTimeBg = backgroundInfo.showTimeBg;
            style.timeBgColor = backgroundInfo.color;
            style.timeBgRadius = backgroundInfo.radius;
            style.timeBgSize = backgroundInfo.size;
        }
        return style;
    }
}
