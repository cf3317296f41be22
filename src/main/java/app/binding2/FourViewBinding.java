/*
 * Holds four views passed in by the caller; the rootView argument is accepted but not kept, so the
 * binding exposes only the four child references.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;

public final class FourViewBinding{
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;

    public FourViewBinding(ViewGroup rootView, View firstView, View secondView, View thirdView, View fourthView){
        this.firstView=firstView;
        this.secondView=secondView;
        this.thirdView=thirdView;
        this.fourthView=fourthView;
    }
}
