/*
 * Holds two TextViews in the order given, fixed after construction; its shape matches
 * TextPairBinding.
 */
package app.binding2;

import android.widget.TextView;

public final class TextPairAltBinding{
    public final TextView firstText;
    public final TextView secondText;

    public TextPairAltBinding(TextView firstText, TextView secondText){
        this.firstText=firstText;
        this.secondText=secondText;
    }
}
