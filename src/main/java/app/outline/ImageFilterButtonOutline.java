package app.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterButton;

/**
 * Rounded-rectangle outline for an ImageFilterButton. Sizes always come from the stored button,
 * not the view argument; any mode other than 0 uses the round radius.
 */
public final class ImageFilterButtonOutline extends ViewOutlineProvider{
    public final int mode;
    public final ImageFilterButton view;

    public ImageFilterButtonOutline(ImageFilterButton view, int mode){
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void getOutline(final View view, final Outline outline){
        switch(this.mode){
            // The radius is the shorter side times the round percent over 2, so 200x100 gives 100*percent/2.
            case 0:final ImageFilterButton _this1;int _w1,_h1,_min1;
                _this1=this.view;
                _w1=_this1.getWidth();
                _h1=_this1.getHeight();
                _min1=Math.min(_w1, _h1);
                outline.setRoundRect(0,0,_w1,_h1,_min1*_this1.getRoundPercent()/2);
                break;
            default:final ImageFilterButton _this2;
                _this2=this.view;
                outline.setRoundRect(0,0,_this2.getWidth(),_this2.getHeight(),_this2.getRound());
        }
    }
}
