/*
 * Holds a RelativeLayout root and two TextViews, kept in constructor order as final fields;
 * nothing is looked up or inflated here.
 */
package app.binding2;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TwoTextBinding{
    public final RelativeLayout rootView;
    public final TextView firstText;
    public final TextView secondText;

    public TwoTextBinding(RelativeLayout rootView, TextView firstText, TextView secondText){
        this.rootView=rootView;
        this.firstText=firstText;
        this.secondText=secondText;
    }
}
