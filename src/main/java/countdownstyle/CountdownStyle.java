package countdownstyle;

/**
 * Look of a CountdownView, applied with CountdownView.applyStyle. A null field keeps what the view
 * has. Sizes are in sp (text) and dp (margins, background).
 */
public class CountdownStyle {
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
    public String suffixDay;
    public String suffixHour;
    public String suffixMinute;
    public String suffixSecond;
    public String suffixMillisecond;
    /**
     * Left and right margin of every suffix, dp.
     */
    public Float suffixMargin;
    /**
     * 0 top, 1 centre, 2 baseline of the time text.
     */
    public Integer suffixGravity;
    public Boolean showTimeBg;
    public Integer timeBgColor;
    public Float timeBgRadius;
    /**
     * Side of the square background behind each time number, dp.
     */
    public Float timeBgSize;
}
