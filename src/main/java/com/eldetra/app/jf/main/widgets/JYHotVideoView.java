/*
 * Builds a two-slot row of ads by inflating a fixed layout, checking that each required child view
 * exists, and sizing both slot containers from the screen width. setImageViewData then fills the
 * slots from the first two ADModel items. For each slot it tags the container with its item,
 * enables it, and loads the slot's images and text. Until that call the containers stay disabled
 * and untagged. A click on a tagged container reaches onClick, which passes the tagged ADModel to
 * the listener set through setOnHotVideoImageViewClickListener. imageWidth and imageHeight are
 * computed once in the constructor and are the target size for every image load.
 */
package com.eldetra.app.jf.main.widgets;

import views.ViewFinder;

import callbacks.HotVideoImageViewClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.listener.ClickDispatcher;
import app.binding2.OrderTabBinding;
import app.util3.DeviceUtils;
import image.ImageLoader;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.ADModel;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

/**
 * The row is its own click listener for both slot containers, so one onClick tells them apart by
 * view ID.
 */
public class JYHotVideoView extends LinearLayout  implements View.OnClickListener {
    /**
     * Pixel width of one slot image, computed in the constructor and passed to each Glide override
     * call.
     */
    public int imageWidth = 0;
    /**
     * Pixel height of one slot image, kept at a 200:173 height-to-width ratio of imageWidth; it is
     * also applied as the height of both slot containers.
     */
    public int imageHeight = 0;
    /**
     * Holds the views found in the constructor; setImageViewData reaches every slot view through
     * it, casting each field back to its widget type.
     */
    public final OrderTabBinding views;

    public JYHotVideoView(Context context) {
        this(context, null);
    }

    public JYHotVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JYHotVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root makes the layout's views its children, which the
        // ViewFinder lookups below search.
        LayoutInflater.from(context).inflate(R.layout.main_tab_main_custom_hot_video_layout, this);
        RelativeLayout rlHotVideoLeftContainer;
        RelativeLayout rlHotVideoRightContainer;
        ImageView imageView_left;
        ImageView imageView_left_play;
        ImageView imageView_left_store_logo;
        LinearLayout ll_left_container;
        TextView tv_left_store_content;
        ImageView imageView_right;
        ImageView imageView_right_play;
        ImageView imageView_right_store_logo;
        LinearLayout ll_right_container;
        TextView tv_right_store_content;
        // id always holds the ID of the lookup just made. When a lookup returns null, control
        // falls out of the nested ifs to the throw below with that ID, so the message names the
        // first missing view and later views are not looked up.
        int id = R.id.hot_video_left_iv_image;
        imageView_left = ViewFinder.findChildViewById(id, this);
        if (imageView_left != null) {
            id = R.id.hot_video_left_iv_play;
            imageView_left_play = ViewFinder.findChildViewById(id, this);
            if (imageView_left_play != null) {
                id = R.id.hot_video_left_iv_store_logo;
                imageView_left_store_logo = ViewFinder.findChildViewById(id, this);
                if (imageView_left_store_logo != null) {
                    id = R.id.hot_video_left_ll_bottom_container;
                    ll_left_container = ViewFinder.findChildViewById(id, this);
                    if (ll_left_container != null) {
                        id = R.id.hot_video_left_tv_store_content;
                        tv_left_store_content = ViewFinder.findChildViewById(id, this);
                        if (tv_left_store_content != null) {
                            id = R.id.hot_video_right_iv_image;
                            imageView_right = ViewFinder.findChildViewById(id, this);
                            if (imageView_right != null) {
                                id = R.id.hot_video_right_iv_play;
                                imageView_right_play = ViewFinder.findChildViewById(id, this);
                                if (imageView_right_play != null) {
                                    id = R.id.hot_video_right_iv_store_logo;
                                    imageView_right_store_logo = ViewFinder.findChildViewById(id, this);
                                    if (imageView_right_store_logo != null) {
                                        id = R.id.hot_video_right_ll_bottom_container;
                                        ll_right_container = ViewFinder.findChildViewById(id, this);
                                        if (ll_right_container != null) {
                                            id = R.id.hot_video_right_tv_store_content;
                                            tv_right_store_content = ViewFinder.findChildViewById(id, this);
                                            if (tv_right_store_content != null) {
                                                id = R.id.rl_hot_video_left_container;
                                                rlHotVideoLeftContainer = ViewFinder.findChildViewById(id, this);
                                                if (rlHotVideoLeftContainer != null) {
                                                    id = R.id.rl_hot_video_right_container;
                                                    rlHotVideoRightContainer = ViewFinder.findChildViewById(id, this);
                                                    if (rlHotVideoRightContainer != null) {
                                                        // Reached only when all twelve lookups returned a
                                                        // view; this is the only place the final field views
                                                        // is assigned.
                                                        views = new OrderTabBinding(this, imageView_left,
                                                                imageView_left_store_logo, ll_left_container, tv_left_store_content,
                                                                imageView_right, imageView_right_play, imageView_right_store_logo, ll_right_container,
                                                                tv_right_store_content,
                                                                rlHotVideoLeftContainer,
                                                                rlHotVideoRightContainer);
                                                        // The row takes the full parent width and a height
                                                        // from its content.
                                                        setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                                        setOrientation(LinearLayout.HORIZONTAL);
                                                        setGravity(Gravity.CENTER_VERTICAL);
                                                        //动态计算尺寸
                                                        LayoutParams params;
                                                        // Both slots share the screen width minus a margin
                                                        // of 30 converted by DeviceUtils.dpToPx. For
                                                        // example, a 1080-pixel screen with dpToPx returning
                                                        // 90 gives (1080 - 90) / 2 = 495 per slot.
                                                        int horizontalMargin = DeviceUtils.dpToPx(30, context);
                                                        imageWidth = (DeviceUtils.getScreenWidth(getContext()) - horizontalMargin )/ 2;
                                                        // Multiplying before dividing keeps the ratio in
                                                        // integer math, which truncates: 200 * 495 / 173 =
                                                        // 99000 / 173 = 572.
                                                        imageHeight = 200 * imageWidth / 173;
                                                        // The cast needs the container's existing params to
                                                        // be LinearLayout.LayoutParams, otherwise a
                                                        // ClassCastException escapes the constructor; only
                                                        // the height is changed and the width stays as
                                                        // inflated.
                                                        params = (LayoutParams) rlHotVideoLeftContainer.getLayoutParams();
                                                        params.height = imageHeight;
                                                        rlHotVideoLeftContainer.setLayoutParams(params);
                                                        rlHotVideoLeftContainer.setOnClickListener(this);
                                                        // Disabled until setImageViewData enables it and
                                                        // sets its tag; a disabled view delivers no clicks,
                                                        // so an unfilled slot never reaches the listener.
                                                        rlHotVideoLeftContainer.setEnabled(false);
                                                        params = (LayoutParams) rlHotVideoRightContainer.getLayoutParams();
                                                        params.height = imageHeight;
                                                        rlHotVideoRightContainer.setLayoutParams(params);
                                                        rlHotVideoRightContainer.setOnClickListener(this);
                                                        rlHotVideoRightContainer.setEnabled(false);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; getResourceName turns the failed ID into
        // its resource name for the message.
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * 图片按钮设置监听
     */
    public HotVideoImageViewClickListener hotVideoImageViewClickListener;

    /**
     * Returns the listener last set, or null if none was set.
     */
    public HotVideoImageViewClickListener getOnHotVideoImageViewClickListener() {
        return hotVideoImageViewClickListener;
    }

    @Override
    public void onClick(View view) {
        // The tag is the ADModel set by setImageViewData, so an unfilled slot, or one filled with
        // a null item, is ignored here.
        if (view.getTag() == null) return;
        try {
            if (view.getId() == R.id.rl_hot_video_left_container || view.getId() == R.id.rl_hot_video_right_container) {
                // The listener must also be a ClickDispatcher: it is cast before onHotVideoClick
                // is called. A listener of another type makes the cast throw, and the catch below
                // drops the click.
                if (hotVideoImageViewClickListener != null && view.getTag() instanceof ADModel) {
                    ADModel tabBeanBean = (ADModel) view.getTag();
                    ((ClickDispatcher) hotVideoImageViewClickListener).onHotVideoClick(tabBeanBean);
                }
            }
        } catch (Exception e) {
            // Any exception during dispatch, including one thrown by the listener itself, is
            // printed and swallowed, so a click never propagates an error out of the view.
            e.printStackTrace();
        }
    }

    /**
     * 获取数据设置到对应视图上
     *
     */
    public void setImageViewData(List<ADModel> data) {
        // A null list leaves the view unchanged, and so does an empty one, checked next inside the
        // try.
        if (data == null) return;
        try {
            if (data.size() < 1) {
                return;
            }
            // Local copies of the constructor's sizes, used as the Glide override size for all
            // four image loads below.
            int imgWidth = imageWidth;
            int imgHeight = imageHeight;
            // Slot one is reached through views.tabLayout, which is shown, enabled and tagged
            // before the null check. A null first item therefore still leaves an enabled container
            // whose null tag onClick ignores.
            ADModel leftBean = data.get(0);
            ((RelativeLayout) views.tabLayout).setVisibility(VISIBLE);
            ((RelativeLayout) views.tabLayout).setEnabled(true);
            ((RelativeLayout) views.tabLayout).setTag(leftBean);
            if (leftBean != null) {
                // A placeholder item hides views.rootView and views.filterText and shows the local
                // hot_brand_noseat drawable instead of a remote image. Its logo and content text
                // are not touched, so they keep whatever an earlier call set.
                if (leftBean.isPlaceholderImage()) {
                    ((LinearLayout) views.rootView).setVisibility(GONE);
                    // 布局中只绑定了右侧的播放图标
                    ((ImageView) views.filterText).setVisibility(GONE);
                    // CenterCrop runs before RoundedCorners, so the corners, 4 dp converted by
                    // SizeUtils, are cut on the already cropped image; dontAnimate shows the
                    // result without a transition.
                    Glide.with((ImageView) views.backButton)
                            .load(R.drawable.hot_brand_noseat)
                            .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4.0F)))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .override(imgWidth, imgHeight)
                            .dontAnimate()
                            .into((ImageView) views.backButton);
                } else {
                    ((LinearLayout) views.rootView).setVisibility(VISIBLE);
                    ((ImageView) views.filterText).setVisibility(VISIBLE);
                    // getImg is the source; if it fails to load, the image_load mipmap is shown
                    // instead, with the same crop, corners and size as the placeholder path.
                    Glide.with((ImageView) views.backButton)
                            .load(leftBean.getImg())
                            .error(R.mipmap.image_load)
                            .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4.0F)))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .override(imgWidth, imgHeight)
                            .dontAnimate()
                            .into((ImageView) views.backButton);
                    // The logo is loaded through ImageLoader.loadCircleCrossFade rather than
                    // directly through Glide, using the logo view's own context.
                    ImageLoader.loadCircleCrossFade(((ImageView) views.filterIcon).getContext(), leftBean.getLogo(), (ImageView) views.filterIcon);
                    // TextUtils.isEmpty is true for null as well as an empty string, so missing
                    // content still shows the prefix alone; content "shoes" gives the label "主营:
                    // shoes".
                    if (!TextUtils.isEmpty(leftBean.getContent())){
                        ((TextView) views.searchLayout).setText("主营: " + leftBean.getContent());
                    }else {
                        ((TextView) views.searchLayout).setText("主营: ");
                    }
                }
            }

            // A one-item list stops here and leaves slot two as it was: disabled and untagged on a
            // first call, or holding earlier data on a repeat call.
            if (data.size() < 2) {
                return;
            }
            // Slot two follows the same steps as slot one, through views.titleBar,
            // views.filterLayout, views.titleLayout, views.searchText and views.viewPager.
            // views.filterText is set by both slots, so the last item processed decides its
            // visibility.
            ADModel rightBean = data.get(1);
            ((RelativeLayout) views.titleBar).setVisibility(VISIBLE);
            ((RelativeLayout) views.titleBar).setEnabled(true);
            ((RelativeLayout) views.titleBar).setTag(rightBean);
            // A null second item returns after its container was enabled with a null tag, so
            // onClick ignores clicks on it.
            if (rightBean == null) {
                return;
            }
            // Same placeholder rule as slot one, applied to views.filterLayout and
            // views.titleLayout.
            if (rightBean.isPlaceholderImage()) {
                ((LinearLayout) views.filterLayout).setVisibility(GONE);
                ((ImageView) views.filterText).setVisibility(GONE);
                Glide.with((ImageView) views.titleLayout)
                        .load(R.drawable.hot_brand_noseat)
                        .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4.0F)))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .override(imgWidth, imgHeight)
                        .dontAnimate()
                        .into((ImageView) views.titleLayout);
            } else {
                ((LinearLayout) views.filterLayout).setVisibility(VISIBLE);
                ((ImageView) views.filterText).setVisibility(VISIBLE);
                Glide.with((ImageView) views.titleLayout)
                        .load(rightBean.getImg())
                        .error(R.mipmap.image_load)
                        .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4.0F)))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .override(imgWidth, imgHeight)
                        .dontAnimate()
                        .into((ImageView) views.titleLayout);
                // Logo for slot two, loaded the same way as slot one's logo.
                ImageLoader.loadCircleCrossFade(((ImageView) views.searchText).getContext(), rightBean.getLogo(), (ImageView) views.searchText);
                if (!TextUtils.isEmpty(rightBean.getContent())){
                    ((TextView) views.viewPager).setText("主营: " + rightBean.getContent());
                }else {
                    ((TextView) views.viewPager).setText("主营: ");
                }
            }
        } catch (Exception e) {
            // An exception while binding, such as a failed cast of a binding field, is printed and
            // skips the rest of the method; views already updated keep their new state.
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click dispatch off, because onClick checks
     * for null.
     */
    public void setOnHotVideoImageViewClickListener(HotVideoImageViewClickListener listener) {
        this.hotVideoImageViewClickListener = listener;
    }
}
