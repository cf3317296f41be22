/*
 * Builds a row of four store slots by inflating a fixed layout, checking that each of its twelve
 * required child views exists, and giving the four slot containers a height derived from the
 * screen width. setImageViewData fills up to four slots, in list order, from a list of ADModel
 * items. For each slot it shows, enables and tags a RelativeLayout and loads either the item's
 * cover image or its main image. The containers stay disabled and untagged until filled. onClick
 * passes a clicked container's ADModel tag to the listener set through
 * setOnPopularityStoreImageViewClickListener. imageWidth and imageHeight, set in the constructor,
 * are the decode size for every image load.
 */
package com.eldetra.app.jf.main.widgets;

import views.ViewFinder;

import listener.PopularityStoreImageViewClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;


import format.StringFormatter;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.xiaomi.push.k1;

import java.util.List;

/**
 * 热卖店铺布局
 */
public class JYPopularityStoreView extends LinearLayout  implements View.OnClickListener {
    /**
     * Slot image width in pixels, set in the constructor and used as the Glide override width.
     */
    public int imageWidth = 0;
    /**
     * Slot image height in pixels, at a 59:88 ratio to imageWidth; it is also written as the
     * height of each slot container.
     */
    public int imageHeight = 0;
    /**
     * Holds the twelve views found in the constructor; setImageViewData reaches them only through
     * its fields, casting each back to a widget type.
     */
    public final k1 views;

    public JYPopularityStoreView(Context context) {
        this(context, null);
    }

    public JYPopularityStoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every other constructor ends here. It inflates the layout into this view, requires each
     * child view, then sets sizes and listeners.
     */
    public JYPopularityStoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root makes the layout's views children of this view, which
        // is where ViewFinder.findChildViewById searches.
        LayoutInflater.from(context).inflate(R.layout.main_tab_main_custom_popularity_store_layout, this);
        CustomRoundImageView customRoundImageView_four_image;
        CustomRoundImageView customRoundImageView_one_image;
        CustomRoundImageView customRoundImageView_three_image;
        CustomRoundImageView customRoundImageView_two_image;
        ImageView imageView_four_bg;
        ImageView imageView_one_bg;
        ImageView imageView_three_bg;
        ImageView imageView_two_bg;
        // The fourth container is held as a plain View and the other three as RelativeLayout; the
        // later casts of their params to LinearLayout.LayoutParams treat all four alike.
        View llPopularityStoreFourContainer;
        RelativeLayout llPopularityStoreOneContainer;
        RelativeLayout llPopularityStoreThreeContainer;
        RelativeLayout llPopularityStoreTwoContainer;
        // id tracks the lookup just made, so the first null result skips all later lookups and
        // reaches the throw with that ID.
        int id = R.id.popularity_store_four_iv_bg;
        imageView_four_bg = ViewFinder.findChildViewById(id, this);
        if (imageView_four_bg != null) {
            id = R.id.popularity_store_four_iv_image;
            customRoundImageView_four_image = ViewFinder.findChildViewById(id, this);
            if (customRoundImageView_four_image != null) {
                id = R.id.popularity_store_ll_four_container;
                llPopularityStoreFourContainer = ViewFinder.findChildViewById(id, this);
                if (llPopularityStoreFourContainer != null) {
                    id = R.id.popularity_store_ll_one_container;
                    llPopularityStoreOneContainer = ViewFinder.findChildViewById(id, this);
                    if (llPopularityStoreOneContainer != null) {
                        id = R.id.popularity_store_ll_three_container;
                        llPopularityStoreThreeContainer = ViewFinder.findChildViewById(id, this);
                        if (llPopularityStoreThreeContainer != null) {
                            id = R.id.popularity_store_ll_two_container;
                            llPopularityStoreTwoContainer = ViewFinder.findChildViewById(id, this);
                            if (llPopularityStoreTwoContainer != null) {
                                id = R.id.popularity_store_one_iv_bg;
                                imageView_one_bg = ViewFinder.findChildViewById(id, this);
                                if (imageView_one_bg != null) {
                                    id = R.id.popularity_store_one_iv_image;
                                    customRoundImageView_one_image = ViewFinder.findChildViewById(id, this);
                                    if (customRoundImageView_one_image != null) {
                                        id = R.id.popularity_store_three_iv_bg;
                                        imageView_three_bg = ViewFinder.findChildViewById(id, this);
                                        if (imageView_three_bg != null) {
                                            id = R.id.popularity_store_three_iv_image;
                                            customRoundImageView_three_image = ViewFinder.findChildViewById(id, this);
                                            if (customRoundImageView_three_image != null) {
                                                id = R.id.popularity_store_two_iv_bg;
                                                imageView_two_bg = ViewFinder.findChildViewById(id, this);
                                                if (imageView_two_bg != null) {
                                                    id = R.id.popularity_store_two_iv_image;
                                                    customRoundImageView_two_image = ViewFinder.findChildViewById(id, this);
                                                    if (customRoundImageView_two_image != null) {
                                                        // Reached only when all twelve lookups returned a
                                                        // view; this is the only assignment of the final
                                                        // field views.
                                                        views = new k1(this,
                                                                  imageView_four_bg,
                                                                  customRoundImageView_four_image,
                                                                  llPopularityStoreFourContainer,
                                                                  llPopularityStoreOneContainer,
                                                                  llPopularityStoreThreeContainer,
                                                                  llPopularityStoreTwoContainer,
                                                                  imageView_one_bg,
                                                                  customRoundImageView_one_image,
                                                                  imageView_three_bg,
                                                                  customRoundImageView_three_image,
                                                                  imageView_two_bg,
                                                                  customRoundImageView_two_image);
                                                        // The row takes the full parent width and a height
                                                        // from its content.
                                                        setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                                        setOrientation(LinearLayout.HORIZONTAL);
                                                        setGravity(Gravity.CENTER_VERTICAL);
                                                        //动态计算尺寸
                                                        LayoutParams params;
                                                        // The slot width is whatever
                                                        // StringFormatter.splitWidth returns for 25.0F, the
                                                        // screen width in pixels from ScreenUtils, and 4;
                                                        // that value is used unchanged as imageWidth.
                                                        int itemWidth = StringFormatter.splitWidth(25.0F, com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), 4);
                                                        imageWidth = itemWidth;
                                                        // Integer math with truncation: for a width of 240,
                                                        // 59 * 240 / 88 = 14160 / 88 = 160.
                                                        imageHeight = 59 * imageWidth / 88;
                                                        // The cast needs LinearLayout.LayoutParams. Only the
                                                        // height in the params object the container already
                                                        // holds is changed, and setLayoutParams is not
                                                        // called, so the new height is used when the view is
                                                        // laid out.
                                                        params = (LayoutParams) llPopularityStoreOneContainer.getLayoutParams();
                                                        params.height = imageHeight;
                                                        llPopularityStoreOneContainer.setOnClickListener(this);
                                                        // Disabled until setImageViewData fills this slot; a
                                                        // disabled view delivers no clicks.
                                                        llPopularityStoreOneContainer.setEnabled(false);

                                                        params = (LayoutParams) llPopularityStoreTwoContainer.getLayoutParams();
                                                        params.height = imageHeight;
                                                        llPopularityStoreTwoContainer.setOnClickListener(this);
                                                        llPopularityStoreTwoContainer.setEnabled(false);

                                                        params = (LayoutParams) llPopularityStoreThreeContainer.getLayoutParams();
                                                        params.height = imageHeight;
                                                        llPopularityStoreThreeContainer.setOnClickListener(this);
                                                        llPopularityStoreThreeContainer.setEnabled(false);

                                                        // The fourth container's params get the same cast
                                                        // even though its field is typed as View.
                                                        params = (LayoutParams) llPopularityStoreFourContainer.getLayoutParams();
                                                        params.height = imageHeight;
                                                        llPopularityStoreFourContainer.setOnClickListener(this);
                                                        llPopularityStoreFourContainer.setEnabled(false);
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
        // Only reached when some lookup returned null; the failed ID is turned into its resource
        // name for the message.
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * 图片按钮设置监听
     */
    public PopularityStoreImageViewClickListener popularityStoreImageViewClickListener;

    /**
     * Returns the listener last set, or null if none was set.
     */
    public PopularityStoreImageViewClickListener getOnPopularityStoreImageViewClickListener() {
        return popularityStoreImageViewClickListener;
    }

    @Override
    public void onClick(View view) {
        // An untagged container has never been filled, so the click is ignored before any ID
        // check.
        if (view.getTag() == null) return;
        try {
            // Only the four container IDs are accepted; a click from any other view that shares
            // this listener does nothing.
            if (view.getId() == R.id.popularity_store_ll_one_container
                    || view.getId() == R.id.popularity_store_ll_two_container
                    || view.getId() == R.id.popularity_store_ll_three_container
                    || view.getId() == R.id.popularity_store_ll_four_container) {
                // A missing listener or a tag that is not an ADModel also leaves the click
                // unhandled.
                if (popularityStoreImageViewClickListener != null && view.getTag() instanceof ADModel) {
                    ADModel tabBeanBean = (ADModel) view.getTag();
                    PopularityStoreImageViewClickListener aEvent = popularityStoreImageViewClickListener;
                    aEvent.onStoreClick(tabBeanBean);
                }
            }
        } catch (Exception e) {
            // Any exception from the listener is printed and swallowed, so a click never
            // propagates an error out of the view.
            e.printStackTrace();
        }
    }

    /**
     * 获取数据设置到对应视图上
     *
     */
    public void setImageViewData(List<ADModel> data,
                                 List<ADModel> modelList) {
        // A null data list changes nothing; an empty list passes every size check below as false
        // and also changes nothing.
        if (data == null) return;
        try {
            // Local copies of the constructor's sizes, used as the override size for every Glide
            // load below.
            int imgWidth = imageWidth;
            int imgHeight = imageHeight;

            // Slots are filled in order from index 0, each only if the list is long enough, so a
            // list of two fills the first two slots and leaves the others in their previous state.
            if (data.size() >= 1) {
                // The RelativeLayout in views.d is shown, enabled and tagged before the null
                // check, so a null item still leaves an enabled slot whose null tag onClick
                // ignores.
                ADModel adModel_one = data.get(0);
                ((RelativeLayout) views.d).setVisibility(View.VISIBLE);
                ((RelativeLayout) views.d).setEnabled(true);
                ((RelativeLayout) views.d).setTag(adModel_one);
                if (adModel_one != null) {
                    // isSelected picks the image. When true, views.g is shown and getImg_cover is
                    // loaded into views.h; when false, views.g is hidden and getImg is loaded
                    // instead. Either way a failed load shows default_recommend_goods.
                    if (adModel_one.isSelected()){
                        ((ImageView) views.g).setVisibility(View.VISIBLE);
                        // Glide is bound to the target view's context; override decodes at
                        // imgWidth by imgHeight, and dontAnimate shows the image without a
                        // transition.
                        Glide.with(((CustomRoundImageView) views.h).getContext())
                                .load(adModel_one.getImg_cover())
                                .error(R.drawable.default_recommend_goods)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .override(imgWidth, imgHeight)
                                .dontAnimate()
                                .into((CustomRoundImageView) views.h);
                    }else {
                        ((ImageView) views.g).setVisibility(View.GONE);
                        Glide.with(((CustomRoundImageView) views.h).getContext())
                                .load(adModel_one.getImg())
                                .error(R.drawable.default_recommend_goods)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .override(imgWidth, imgHeight)
                                .dontAnimate()
                                .into((CustomRoundImageView) views.h);
                    }
                }
            }
            // The second item goes through views.f, views.k and views.l under the same rules as
            // the first.
            if (data.size() >= 2) {
                ADModel adModel_two = data.get(1);
                ((RelativeLayout) views.f).setVisibility(View.VISIBLE);
                ((RelativeLayout) views.f).setEnabled(true);
                ((RelativeLayout) views.f).setTag(adModel_two);
                if (adModel_two != null) {
                    if (adModel_two.isSelected()){
                        ((ImageView) views.k).setVisibility(View.VISIBLE);
                        Glide.with(((CustomRoundImageView) views.l).getContext())
                                .load(adModel_two.getImg_cover())
                                .error(R.drawable.default_recommend_goods)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .override(imgWidth, imgHeight)
                                .dontAnimate()
                                .into((CustomRoundImageView) views.l);
                    }else {
                        ((ImageView) views.k).setVisibility(View.GONE);
                        Glide.with(((CustomRoundImageView) views.l).getContext())
                                .load(adModel_two.getImg())
                                .error(R.drawable.default_recommend_goods)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .override(imgWidth, imgHeight)
                                .dontAnimate()
                                .into((CustomRoundImageView) views.l);
                    }
                }
            }

            // The third item goes through views.e, views.i and views.j under the same rules.
            if (data.size() >= 3) {
                ADModel adModel_three = data.get(2);
                ((RelativeLayout) views.e).setVisibility(View.VISIBLE);
                ((RelativeLayout) views.e).setEnabled(true);
                ((RelativeLayout) views.e).setTag(adModel_three);
                if (adModel_three != null) {
                    if (adModel_three.isSelected()){
                        ((ImageView) views.i).setVisibility(View.VISIBLE);
                        Glide.with(((CustomRoundImageView) views.j).getContext())
                                .load(adModel_three.getImg_cover())
                                .error(R.drawable.default_recommend_goods)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .override(imgWidth, imgHeight)
                                .dontAnimate()
                                .into((CustomRoundImageView) views.j);
                    }else {
                        ((ImageView) views.i).setVisibility(View.GONE);
                        Glide.with(((CustomRoundImageView) views.j).getContext())
                                .load(adModel_three.getImg())
                                .error(R.drawable.default_recommend_goods)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .override(imgWidth, imgHeight)
                                .dontAnimate()
                                .into((CustomRoundImageView) views.j);
                    }
                }
            }

            // The fourth item goes through views.c, views.a and views.b; a list longer than four
            // is read only up to index 3.
            if (data.size() >= 4) {
                ADModel adModel_four = data.get(3);
                ((RelativeLayout) views.c).setVisibility(View.VISIBLE);
                ((RelativeLayout) views.c).setEnabled(true);
                ((RelativeLayout) views.c).setTag(adModel_four);
                if (adModel_four != null) {
                if (adModel_four.isSelected()){
                    ((ImageView) views.a).setVisibility(View.VISIBLE);
                    Glide.with(((CustomRoundImageView) views.b).getContext())
                            .load(adModel_four.getImg_cover())
                            .error(R.drawable.default_recommend_goods)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .override(imgWidth, imgHeight)
                            .dontAnimate()
                            .into((CustomRoundImageView) views.b);
                }else {
                    ((ImageView) views.a).setVisibility(View.GONE);
                    Glide.with(((CustomRoundImageView) views.b).getContext())
                            .load(adModel_four.getImg())
                            .error(R.drawable.default_recommend_goods)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .override(imgWidth, imgHeight)
                            .dontAnimate()
                            .into((CustomRoundImageView) views.b);
                }
                }
            }
        } catch (Exception e) {
            // Any exception while binding is printed and ends the method, so slots already filled
            // keep their new state and later ones are left as they were.
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click dispatch off, because onClick checks
     * for null.
     */
    public void setOnPopularityStoreImageViewClickListener(PopularityStoreImageViewClickListener listener) {
        this.popularityStoreImageViewClickListener = listener;
    }
}
