/*
 * Shows one product picture, loaded with Glide from the "imageUrl" argument, and for some
 * instances a label over it naming a spec value. One factory stores only the URL; the other also
 * stores the goods model and a position, and the label text is read from the first spec's values
 * at that position. The click listener is kept in a field, not in the arguments, and every picture
 * click is forwarded to it when it is set.
 */
package com.eldetra.app.jf.product.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Api29Calls;
import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.GoodDetailModel;
import com.eldetra.app.jf.model.GoodsSpecValueBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.evvevik.app.framework.fragment.LazyFragment;

public class GoodsDetailTopImageFragment extends LazyFragment {

    private ImageView mImageView;
    private TextView mText;
    private String mImageUrl;
    private View.OnClickListener imageClickListener;
    private GoodDetailModel model;

    private static final int CORNER_RADIUS = 20;
    /**
     * Defaults to 0 when the argument is absent; a negative value hides the label.
     */
    private int position = 0;

    @Override
    public int setLayoutView() {
        return R.layout.goods_detail_top_image_fragment;
    }

    @Override
    public void findViews(View view) {
        mImageView = (ImageView) view.findViewById(R.id.goods_detail_top_image_fragment_image_view);
        mText = view.findViewById(R.id.goods_detail_top_image_fragment_tv_name);
        if (getArguments() != null) {
            // A missing URL becomes empty, and an empty URL means no image request is made.
            mImageUrl = getArguments().getString("imageUrl", "");
            position = getArguments().getInt("position", 0);
        }

        if (mImageView != null && mImageUrl != null && !TextUtils.isEmpty(mImageUrl)) {
            Glide.with(mImageView.getContext())
                    .load(mImageUrl)
                    .placeholder(R.mipmap.image_load)
                    .error(R.mipmap.image_load)
                    .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                    .dontAnimate()
                    .into(mImageView);
        }

        // Label background: semi-transparent black with rounded corners, where the radius of 20 is
        // in pixels.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.parseColor("#80000000"));
        gd.setCornerRadius(CORNER_RADIUS);

        if (Build.VERSION.SDK_INT >= 29) {
            Api29Calls.setLabelPadding(gd);
        }

        // The label is changed only when a model with spec values exists; instances from the
        // URL-only factory keep the layout's own label.
        if (getModel() != null) {
            if (getModel().getGoods_spec_value() != null) {
                if (position >= 0) {
                    // Position 2, for example, shows the name of the third value of the first
                    // spec.
                    mText.setText(getModel().getGoods_spec_value().get(0).getSpec_value().get(position).getSp_name());
                } else {
                    mText.setVisibility(View.GONE);
                }
                mText.setBackground(gd);
            }
        }
    }

    @Override
    public void setViewListener() {
        mImageView.setOnClickListener(view -> {
            if (imageClickListener != null) {
                imageClickListener.onClick(view);
            }
        });
    }

    public static GoodsDetailTopImageFragment newInstance(String imageUrl, View.OnClickListener clickListener) {
        Bundle arguments = SharedHelpers.bundleOf("imageUrl", imageUrl);
        GoodsDetailTopImageFragment fragment = new GoodsDetailTopImageFragment();
        fragment.setArguments(arguments);
        fragment.imageClickListener = clickListener;
        return fragment;
    }

    public static GoodsDetailTopImageFragment newInstance(String imageUrl, GoodDetailModel model, int position, View.OnClickListener clickListener) {
        Bundle arguments = new Bundle();
        arguments.putString("imageUrl", imageUrl);
        arguments.putInt("position", position);
        arguments.putSerializable("model", model);
        GoodsDetailTopImageFragment fragment = new GoodsDetailTopImageFragment();
        fragment.setArguments(arguments);
        fragment.imageClickListener = clickListener;
        return fragment;
    }

    /**
     * The model is read back from the serializable arguments on each call, so it is available
     * again wherever the arguments are.
     */
    public GoodDetailModel getModel() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return (GoodDetailModel) bundle.getSerializable("model");
        } else {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /** Picture click (FragmentClickDispatcher): handed to the fragment's click listener, if any. */
    public static void invokeImageClick(GoodsDetailTopImageFragment fragment, View view) {
        if (fragment.imageClickListener != null) {
            fragment.imageClickListener.onClick(view);
        }
    }
}
