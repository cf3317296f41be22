/*
 * Full-screen picture dialog whose show method does all the setup. It inflates the layout, loads a
 * fixed remote image into one view and loads the bitmap at imageUrl through an ImageLoadTarget. It
 * then wires the cancel icon and installs the content view. binding and imageUrl are plain Objects
 * that are cast wherever they are used.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;

import com.eldetra.app.jf.activity.ImageLoadTarget;
import com.eldetra.app.jf.activity.roughSketch.activity.RoughSketchDetailActivity;
import com.eldetra.app.jf.fragment.circle.ClickActionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.binding2.CopyrightPictureDialogBinding;

public final class ImageDialog extends androidx.appcompat.app.AppCompatDialog {
    public Object binding;
    public Object imageUrl;

    public ImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void show(RoughSketchDetailActivity roughSketchDetailActivity) {
        // binding is only created here, so show must run before anything reads it.
        this.binding = CopyrightPictureDialogBinding.inflate(getLayoutInflater());
        Glide.with(((CopyrightPictureDialogBinding) this.binding).image).load("https://img.cdn.example/qcloud/adv/20250403/20250403094334_3501602694.png").into(((CopyrightPictureDialogBinding) this.binding).image);
        // imageUrl must hold a String when show runs; the bitmap goes to a custom target rather
        // than straight into a view.
        Glide.with((Context) roughSketchDetailActivity).asBitmap().load((String) this.imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop().into(new ImageLoadTarget(this, 12));
        ((CopyrightPictureDialogBinding) this.binding).cancelIcon.setOnClickListener(new ClickActionListener(this, 23));
        setContentView(((CopyrightPictureDialogBinding) this.binding).rootView);
        setCancelable(true);
        // The back button cancels the dialog, but taps outside it do not.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            if (getWindow().getDecorView() != null) {
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
            }
            // -1 is MATCH_PARENT for both sides, so together with the zeroed decor padding the
            // dialog fills the screen.
            getWindow().setLayout(-1, -1);
        }
    }
}
