/*
 * Holds a ConstraintLayout root with one ImageView and one TextView, set once by the constructor
 * and exposed as final public fields.
 */
package app.binding2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding{
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final TextView textView;

    public ImageTextBinding(ConstraintLayout rootLayout, ImageView imageView, TextView textView){
        this.rootLayout=rootLayout;
        this.imageView=imageView;
        this.textView=textView;
    }
}
