/*
 * Inflates the dialog_sketch_copyright_picture layout with no parent and holds its root
 * RelativeLayout plus two ImageViews found inside it. The static inflate method looks up each
 * required child in a fixed order and builds the binding only when both are present; otherwise it
 * throws a NullPointerException naming the missing resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldetra.app.jf.R;

import views.ViewFinder;

public final class CopyrightPictureDialogBinding{
    public final RelativeLayout rootView;
    public final ImageView cancelIcon;
    public final ImageView image;

    public CopyrightPictureDialogBinding(RelativeLayout rootView, ImageView cancelIcon, ImageView image){
        this.rootView=rootView;
        this.cancelIcon=cancelIcon;
        this.image=image;
    }

    /**
     * Lookups run cancel icon first, then image, so a missing cancel icon is the one reported even
     * when the image is also absent.
     */
    public static CopyrightPictureDialogBinding inflate(LayoutInflater inflater){
        View _view=inflater.inflate(R.layout.dialog_sketch_copyright_picture, null, false);
        // id of the view currently looked up, reported if it is missing
        int _id=R.id.dialog_sketch_copyright_iv_cancel;
        ImageView cancelIcon;
        ImageView image;
        if((cancelIcon=(ImageView) ViewFinder.findView(_id, _view))!=null){
            _id=R.id.dialog_sketch_copyright_iv_image;
            if((image=(ImageView) ViewFinder.findView(_id, _view))!=null){
                return new CopyrightPictureDialogBinding((RelativeLayout) _view, cancelIcon, image);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(_view.getResources().getResourceName(_id)));
    }
}
