/*
 * Holds two TextViews in the order given, with both references final and set only by the
 * constructor.
 */
package app.binding2;

import android.widget.TextView;

public final class TextPairBinding{
    public final TextView firstText;
    public final TextView secondText;

    public TextPairBinding(TextView firstText, TextView secondText){
        this.firstText=firstText;
        this.secondText=secondText;
    }
}
