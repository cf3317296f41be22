package style;

/**
 * The box behind each number of a CountdownView, handed to a CountdownStyleBuilder as its
 * backgroundInfo. It is shown unless showTimeBg is turned off; color null keeps the view's.
 * Sizes are in dp. changed is set by callers after each change.
 */
public class CountdownBackgroundBuilder {
    public boolean showTimeBg = true;
    public boolean showTimeBgDivisionLine;
    public boolean showTimeBgBorder;
    public boolean changed;
    public Integer color;
    public float radius;
    public float borderSize;
    public float padding;
    public float size;

    public void setBgColor(int color) {
        this.color = color;
    }
}
