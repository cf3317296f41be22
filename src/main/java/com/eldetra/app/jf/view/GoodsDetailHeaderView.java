/*
 * Builds the top of a goods detail screen: a ViewPager2 of preview pages, a RadioGroup of tabs, a
 * horizontal thumbnail strip and header buttons. The constructor inflates the layout, throws if
 * any required view is missing, and gives each button a HeaderActionClickListener with its own
 * code. bindData stores the GoodDetailModel and, when it has main images, setImageList derives two
 * URL lists. Pages are the optional video cover, then the main images, then the colour images;
 * thumbnails are the first main image followed by the colour images. syncPicSelection maps a pager
 * position back to a thumbnail, using imageCount as the boundary between main and colour pages.
 */
package com.eldetra.app.jf.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.event.CallbackAdapter;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.CheckedChangeListener;
import com.eldetra.app.jf.model.GoodDetailModel;
import com.eldetra.app.jf.model.GoodsColItem;
import com.eldetra.app.jf.model.PicSelectBean;
import com.eldetra.app.jf.newhome.adapter.BannerPageChangeListener;
import com.eldetra.app.jf.packaging.activity.ClickDispatcher;

import views.ViewFinder;

import gesture.GestureListener;

import bindings.EmailViewBinding;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailHeaderView extends LinearLayout {
    public static final int defaultValue = 0;
    public final RadioGroup radioGroup;
    public final EmailViewBinding binding;
    public final ViewPager2 viewPager;
    public final RecyclerView recyclerView;
    public final FragmentManager fragmentManager;
    /**
     * Rotations from 0 to -180 degrees and back about the view's centre, 300 ms each; setFillAfter
     * keeps the rotated view at its end angle.
     */
    public final RotateAnimation expandAnimation;
    public final RotateAnimation collapseAnimation;
    public ShareListener onShareListener;
    public IntentListener onShopCarIntentListener;
    public BackListener onBackPressedListener;
    public FindListener onFindSimilarListener;
    public DialogListener onShowDialogListener;
    /**
     * When true, syncPicSelection moves the thumbnail highlight for colour pages instead of
     * rebuilding the strip.
     */
    public boolean useSelectMode = false;
    /**
     * Pager pages before the colour images, counting the video cover, if any, plus every main
     * image; set in setupViewPager.
     */
    public int imageCount;
    public boolean flag = false;
    /**
     * 数据
     */
    public GoodDetailModel dataBean;
    /**
     * Thumbnail adapter and its list, both replaced on every setupRecyclerView call.
     */
    public GoodsHeaderViewRecyclerViewAdapter picAdapter;
    public ArrayList<PicSelectBean> picList;
    /**
     * Item-touch listener last added to recyclerView, kept so a rebuild can remove it before
     * adding the new one.
     */
    private GalleryTouchListener galleryTouchListener;

    public GoodsDetailHeaderView(Context context) {
        this(context, null);
    }

    public GoodsDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new OverScroller(context);

        // Inflated without attaching and then added, so the layout root becomes this
        // LinearLayout's sole child at this point.
        View view = LayoutInflater.from(context).inflate(R.layout.goods_detail_header_view, this, false);
        addView(view);
        // 依次查找必需的控件，缺少任何一个都抛出异常
        int id = R.id.goods_detail_fragment_iv_find_similar;
        ImageView ivFindSimilar = (ImageView) ViewFinder.findChildViewById(id, view);
        if (ivFindSimilar != null) {
            id = R.id.goods_detail_fragment_iv_send_by_yun_storage;
            ImageView ivYunStorage = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivYunStorage != null) {
                // This view is only checked for presence, not kept.
                id = R.id.goods_detail_fragment_iv_vr;
                if (ViewFinder.findChildViewById(id, view) != null) {
                    id = R.id.goods_header_iv_check;
                    ImageView ivCheck = (ImageView) ViewFinder.findChildViewById(id, view);
                    if (ivCheck != null) {
                        id = R.id.img_product_detail_share;
                        ImageView ivShare = (ImageView) ViewFinder.findChildViewById(id, view);
                        if (ivShare != null) {
                            id = R.id.img_product_detail_shop;
                            ImageView ivShop = (ImageView) ViewFinder.findChildViewById(id, view);
                            if (ivShop != null) {
                                id = R.id.product_detail_new_back;
                                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(id, view);
                                if (ivBack != null) {
                                    id = R.id.radioGroup;
                                    RadioGroup group = (RadioGroup) ViewFinder.findChildViewById(id, view);
                                    if (group != null) {
                                        id = R.id.recyclerView;
                                        RecyclerView rv = (RecyclerView) ViewFinder.findChildViewById(id, view);
                                        if (rv != null) {
                                            id = R.id.viewPager2;
                                            ViewPager2 pager = (ViewPager2) ViewFinder.findChildViewById(id, view);
                                            if (pager != null) {
                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                binding = new EmailViewBinding(ivFindSimilar, ivYunStorage, ivCheck,
                                                        ivShare, ivShop, ivBack, group, rv, pager);

                                                this.viewPager = pager;
                                                this.radioGroup = group;
                                                this.recyclerView = rv;

                                                // fragmentManager is null unless the view is created
                                                // with a FragmentActivity context.
                                                if (context instanceof FragmentActivity) {
                                                    fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                                } else {
                                                    fragmentManager = null;
                                                }

                                                // Each header button gets its own int code, 0 to 4,
                                                // so one listener class can tell them apart; code 3
                                                // on ivFindSimilar is replaced by a ClickDispatcher
                                                // once setupViewPager runs.
                                                binding.ivBack.setOnClickListener(new HeaderActionClickListener(this, 0));
                                                binding.ivShop.setOnClickListener(new HeaderActionClickListener(this, 1));
                                                binding.ivShare.setOnClickListener(new HeaderActionClickListener(this, 2));
                                                binding.ivFindSimilar.setOnClickListener(new HeaderActionClickListener(this, 3));
                                                binding.ivCheck.setOnClickListener(new HeaderActionClickListener(this, 4));
                                                expandAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                                expandAnimation.setDuration(300);
                                                expandAnimation.setFillAfter(true);
                                                collapseAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                                collapseAnimation.setDuration(300);
                                                collapseAnimation.setFillAfter(true);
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
        // Reached only when a lookup failed; getResourceName turns the last id into its full
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public GoodDetailModel getmDataBean() {
        return dataBean;
    }

    public void setmDataBean(GoodDetailModel mDataBean) {
        dataBean = mDataBean;
    }

    public void setImageList() {
        if (dataBean == null) {
            return;
        } else {
            // ivYunStorage is shown only when getIs_zhifa is exactly "1"; null, empty or any other
            // value hides it.
            if (!TextUtils.isEmpty(dataBean.getIs_zhifa()) && TextUtils.equals(dataBean.getIs_zhifa(), "1")) {
                binding.ivYunStorage.setVisibility(View.VISIBLE);
            } else {
                binding.ivYunStorage.setVisibility(View.GONE);
            }
        }
        // 设置图片数据
        ArrayList<String> pagerImageUrl = new ArrayList<>();
        ArrayList<String> recyclerViewImageUrl = new ArrayList<>();
        // Thumbnail 0 is the first main image, so getGoods_image_more must be non-empty here,
        // which bindData checks; colour k then lands at thumbnail k + 1, the mapping
        // syncPicSelection relies on.
        recyclerViewImageUrl.add(0, dataBean.getGoods_image_more().get(0));
        if (dataBean.getGoods_col_img() != null) {
            for (GoodsColItem colItem : dataBean.getGoods_col_img()) {
                pagerImageUrl.add(colItem.getImg());
                recyclerViewImageUrl.add(colItem.getImg());
            }
        }
        // setupViewPager runs first because it sets imageCount, which syncPicSelection later uses
        // for this model.
        setupViewPager(pagerImageUrl);
        setupRecyclerView(recyclerViewImageUrl);
    }

    public void setOnShowVRListener(VrListener listener) {
    }

    public void setOnShowDialogListener(DialogListener onShowDialogListener) {
        this.onShowDialogListener = onShowDialogListener;
    }

    public void setOnShareListener(ShareListener onSharedListener) {
        this.onShareListener = onSharedListener;
    }

    public void setOnShopCarIntentListener(IntentListener onShopCarIntentListener) {
        this.onShopCarIntentListener = onShopCarIntentListener;
    }

    public void setOnBackPressedListener(BackListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    public void setOnFindSimilarListener(FindListener onFindSimilarListener) {
        this.onFindSimilarListener = onFindSimilarListener;
    }

    private void setupViewPager(List<String> pageUrls) {
        //放预览图集合
        ArrayList<String> urls = new ArrayList<>();
        // Pages start with the video cover when the video URL is non-empty, then every main image.
        if (dataBean.getVideo() != null && !TextUtils.isEmpty(dataBean.getVideo().getVideo_url())) {
            urls.add(dataBean.getVideo().getVideo_img());
        }
        if (!dataBean.getGoods_image_more().isEmpty()) {
            urls.addAll(dataBean.getGoods_image_more());
        }
        // imageCount is taken before the colour images are appended, so it is the index of the
        // first colour page: a video cover plus 3 main images gives imageCount 4 and the first
        // colour at page 4.
        imageCount = urls.size();

        // A single colour image adds no pages, in step with the colour tab, which also needs more
        // than one colour.
        if (pageUrls.size() > 1) {
            urls.addAll(pageUrls);
        }

        // Replaces the constructor's click listener on ivFindSimilar with a ClickDispatcher that
        // receives the full page URL list.
        binding.ivFindSimilar.setOnClickListener(new ClickDispatcher(1, this, urls));
        // 根据数据创建RadioButton
        ArrayList<String> titles = new ArrayList<>();
        // Tabs are video and gallery when there is a video, otherwise gallery alone, plus a colour
        // tab for more than one colour. getGoods_col_img may be null here, as in setImageList.
        if (dataBean.getVideo() != null && !TextUtils.isEmpty(dataBean.getVideo().getVideo_url())) {
            titles.add("  视频 ");
            titles.add(" 图集1/" + dataBean.getGoods_image_more().size() + " ");
        } else {
            titles.add(" 图集1/" + dataBean.getGoods_image_more().size() + " ");
        }
        //只有1个颜色就不显示
        if (dataBean.getGoods_col_img() != null && dataBean.getGoods_col_img().size() > 1) {
            titles.add("  颜色  ");
        }
        //设置radioGroup的背景透明色
        GradientDrawable gDraw = new GradientDrawable();
        gDraw.setShape(GradientDrawable.RECTANGLE);
        //设置透明背景色
        gDraw.setColor(Color.parseColor("#80000000"));
        // 设置圆角半径
        gDraw.setCornerRadius(5);
        radioGroup.setBackground(gDraw);
        // Each tab gets a text colour and background that switch on the checked state.
        for (String title : titles) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setButtonDrawable(null); // 移除默认圆点
            radioButton.setTextSize(11);
            radioButton.setText(title);
            // 创建文字选择器
            int[] colorStates = {android.R.attr.state_checked};
            int[] colorNormal = {};
            int checkedTextColor = Color.BLACK; // 选中状态下的文字颜色
            int normalTextColor = Color.WHITE; // 未选中状态下的文字颜色
            // The checked entry comes before the empty one because ColorStateList takes the first
            // matching entry and an empty state set matches every state.
            ColorStateList colorStateList = new ColorStateList(new int[][]{colorStates, colorNormal}, new int[]{checkedTextColor, normalTextColor});
            radioButton.setTextColor(colorStateList);
            // 创建背景选择器
            StateListDrawable stateListDrawable = new StateListDrawable();
            // 设置选中状态的背景
            GradientDrawable checkedDrawable = new GradientDrawable();
            checkedDrawable.setShape(GradientDrawable.RECTANGLE);
            checkedDrawable.setColor(Color.WHITE);
            checkedDrawable.setCornerRadius(5); // 设置圆角半径
            // 设置未选中状态的背景
            GradientDrawable uncheckedDrawable = new GradientDrawable();
            uncheckedDrawable.setShape(GradientDrawable.RECTANGLE);
            uncheckedDrawable.setColor(Color.TRANSPARENT);
            uncheckedDrawable.setCornerRadius(5); // 设置圆角半径
            // 将两种状态的背景添加到 StateListDrawable 中
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
            // Added last for the same reason: StateListDrawable uses the first state set that
            // matches.
            stateListDrawable.addState(new int[]{}, uncheckedDrawable);
            // 设置 RadioButton 的背景
            radioButton.setBackground(stateListDrawable);
            radioGroup.addView(radioButton);
        }
        //有视频时默认选中第二个（图集）
        int checkedIndex = 0;
        if (dataBean.getVideo() != null && !TextUtils.isEmpty(dataBean.getVideo().getVideo_url())) {
            checkedIndex = 1;
        }
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(checkedIndex);
        if (radioButton != null) radioGroup.check(radioButton.getId());
        radioGroup.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));

        Context context = getContext();
        // The context must be a FragmentActivity, because the pager adapter is built with one; any
        // other context throws ClassCastException here.
        FragmentActivity activity = (FragmentActivity) context;
        GoodsDetailPagerAdapter pagerAdapter = new GoodsDetailPagerAdapter(this, activity, urls);
        // The adapter and its click listener get the same urls list, so a page position is also
        // the preview position.
        pagerAdapter.clickListener = new PhotoPreviewClickListener(this, urls);
        viewPager.setAdapter(pagerAdapter);
        // 初始页与默认选中的tab保持一致
        viewPager.setCurrentItem(checkedIndex);
        // BannerPageChangeListener receives only the colour URLs, not the full page list.
        viewPager.registerOnPageChangeCallback(new BannerPageChangeListener(this, pageUrls));

        // When reached through setImageList, this layout manager is replaced by setupRecyclerView
        // straight afterwards.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public final RadioButton getRadioButton(int index) {
        // Returns null for an index at or past the tab count.
        if (radioGroup != null && index < radioGroup.getChildCount())
            return (RadioButton) radioGroup.getChildAt(index);
        return null;
    }

    /**
     * 预览页切换到颜色图时同步选中缩略图，否则重建缩略图列表
     */
    public static void syncPicSelection(GoodsDetailHeaderView view, int position) {
        if (view.useSelectMode) {
            int imageCount = view.imageCount;
            if (position >= imageCount) {
                // Thumbnail 0 is the first main image, so the k-th colour page after imageCount is
                // thumbnail k + 1: with imageCount 4, position 5 selects thumbnail 2.
                int selected = position - imageCount + 1;
                // Exactly one item stays selected, and the whole list is rebound with
                // notifyDataSetChanged rather than a payload.
                for (int i = 0; i < view.picAdapter.getData().size(); i++) {
                    view.picAdapter.getData().get(i).setSelect(i == selected);
                }
                view.picAdapter.notifyDataSetChanged();
                view.recyclerView.scrollToPosition(selected);
                return;
            }
        }
        // Built the same way as in setImageList, so the rebuilt strip again starts with thumbnail
        // 0 selected.
        ArrayList<String> imgUrls = new ArrayList<>();
        imgUrls.add(0, view.dataBean.getGoods_image_more().get(0));
        if (view.dataBean.getGoods_col_img() != null) {
            for (GoodsColItem colItem : view.dataBean.getGoods_col_img()) {
                imgUrls.add(colItem.getImg());
            }
        }
        view.setupRecyclerView(imgUrls);
    }

    private void setupRecyclerView(List<String> imgUrls) {
        picAdapter = new GoodsHeaderViewRecyclerViewAdapter();
        picList = new ArrayList<PicSelectBean>();
        Context context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Only the first thumbnail starts selected.
        for (int i = 0; i < imgUrls.size(); i++) {
            PicSelectBean picSelectBean = new PicSelectBean();
            if (i == 0) {
                picSelectBean.setSelect(true);
            } else {
                picSelectBean.setSelect(false);
            }
            picSelectBean.setPicUrl(imgUrls.get(i));
            picList.add(picSelectBean);
        }
        picAdapter.setNewData(picList);

        recyclerView.setAdapter(picAdapter);
        // The same CallbackAdapter, code 17, goes to the touch listener and to the GestureListener
        // that the GestureDetector drives.
        CallbackAdapter callback = new CallbackAdapter(this, 17);
        GalleryTouchListener touchListener = new GalleryTouchListener();
        touchListener.listener = callback;
        touchListener.gestureDetector = new GestureDetector(context, new GestureListener(recyclerView, callback));
        // Removing the previous touch listener keeps a rebuilt strip from handling each gesture
        // more than once.
        if (galleryTouchListener != null) recyclerView.removeOnItemTouchListener(galleryTouchListener);
        galleryTouchListener = touchListener;
        recyclerView.addOnItemTouchListener(touchListener);

    }

    /** Shows the goods: keeps the detail and fills the pictures when it has any. */
    public void bindData(GoodDetailModel model) {
        setmDataBean(model);
        // setImageList reads getGoods_image_more().get(0), so it runs only when that list has
        // items; otherwise the model is stored and the views keep their current content.
        if (model.getGoods_image_more() != null && !model.getGoods_image_more().isEmpty()) {
            setImageList();
        }
    }
}
