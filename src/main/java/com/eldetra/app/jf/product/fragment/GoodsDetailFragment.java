/*
 * Shows a goods detail on a page that can be filled in any order. Each setter stores its value and
 * calls bindData, and onViewCreated calls it too, but bindData does nothing until both the binding
 * from onCreateView and the detail from setData exist. So data set before the view exists is shown
 * as soon as the view is built. onDestroyView nulls the binding, which turns later binds into
 * no-ops until a new view is created. The static methods take the fragment as an argument and
 * guard on its activity or binding being gone.
 */
package com.eldetra.app.jf.product.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.VideoBean;
import com.eldetra.app.jf.fragment.ProductDetailNewFragment;
import com.eldetra.app.jf.model.GoodDetailModel;
import com.eldetra.app.jf.model.GoodsVideoListModel;
import com.eldetra.app.jf.pay.dialog.ProductDistributionDialog;
import com.eldetra.app.jf.view.BackListener;
import com.eldetra.app.jf.view.DialogListener;
import com.eldetra.app.jf.view.IntentListener;
import com.eldetra.app.jf.view.ShareListener;
import com.eldetra.app.jf.view.VrListener;
import com.eldetra.app.jf.widgets.ContactPopup;
import com.eldetra.app.jf.widgets.LottieTabLayout;
import com.eldetra.app.jf.widgets.PostalGroupRuleDialog;
import com.eldetra.app.jf.widgets.TabSelectListener;
import com.evvevik.app.framework.fragment.BaseFragment;

import java.util.Arrays;
import java.util.List;

import app.util.OrderFormatter;
import app.webview3.AppWebViewClient;
import databinding.FragmentGoodsDetailBinding;

/**
 * The goods page of the product detail screen (ProductDetailNewFragment, first tab): the goods
 * images and video, name, the platforms it can be put on, the store contact, and the goods
 * description as a web page. Tabs "商品"/"详情" jump between the goods part and the description.
 */
public class GoodsDetailFragment extends BaseFragment {
    /**
     * Set in onCreateView and nulled in onDestroyView; bindData and onStoreContactDismissed check
     * it for null.
     */
    public FragmentGoodsDetailBinding binding;
    public LottieTabLayout tabLayout;
    public LottieTabLayout tabLayout2;
    /**
     * Created at most once by bindData; once set, later binds never add a second video fragment.
     */
    public GoodsDetailTopVideoFragment goodsDetailTopVideoFragment2;
    public boolean isSmallVideo = false;
    /** The picture last long-pressed in the description, saved by the popup's button. */
    public String downloadImgUrl;
    /**
     * Built on the first long press on an image, reused after that, and dismissed in
     * onDestroyView.
     */
    public PopupWindow webViewLongClickedPopWindow;
    /**
     * Used when creating the video fragment, and as the fallback id in onSupportPlatFormItemClick
     * while goodDetail is still null.
     */
    public String goodsId;
    public ProductDetailNewFragment supperFragment;
    /**
     * Null until setData; bindData and showStoreContact return early while it is null.
     */
    public GoodDetailModel goodDetail;
    public GoodsVideoListModel videosData;
    /**
     * Created on the first contact tap and kept for later taps.
     */
    public ContactPopup contactPopup;
    /**
     * The five listeners are only handed to headerView inside bindData, so one set before the view
     * exists takes effect on the first full bind.
     */
    public BackListener onBackPressedListener;
    public IntentListener onShopCarIntentListener;
    public ShareListener onShareListener;
    public VrListener onShowVRListener;
    public DialogListener onShowDialogListener;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setSupperFragment(ProductDetailNewFragment supperFragment) {
        this.supperFragment = supperFragment;
    }

    /** The loaded detail; shown now if the page is built, or once it is. */
    public void setData(GoodDetailModel goodDetail) {
        this.goodDetail = goodDetail;
        bindData();
    }

    public void setVideosData(GoodsVideoListModel videosData) {
        this.videosData = videosData;
    }

    public void setOnBackPressedListener(BackListener listener) {
        onBackPressedListener = listener;
        // The rebind gives headerView the new listener, but it also reloads the description and
        // rebuilds the platform adapter, so each listener setter costs a full bind.
        bindData();
    }

    public void setOnShopCarIntentListener(IntentListener listener) {
        onShopCarIntentListener = listener;
        bindData();
    }

    public void setOnShareListener(ShareListener listener) {
        onShareListener = listener;
        bindData();
    }

    public void setOnShowVRListener(VrListener listener) {
        onShowVRListener = listener;
        bindData();
    }

    public void setOnShowDialogListener(DialogListener listener) {
        onShowDialogListener = listener;
        bindData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentGoodsDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = binding.tabLayout;
        tabLayout2 = binding.tabLayout2;
        // The title order matches scrollToTab: position 0 is the goods, position 1 is the
        // description.
        List<String> titles = Arrays.asList("商品", "详情");
        // One listener serves both select and reselect, so tapping the tab already selected still
        // scrolls to its part.
        TabSelectListener tabListener = new TabSelectListener() {
            @Override
            public void onTabReselect(int position, View tab, TextView tvDown, LottieAnimationView lottieAnimationView) {
                scrollToTab(position);
            }

            @Override
            public void onTabSelect(int position, View tab, TextView tvDown, LottieAnimationView lottieAnimationView) {
                scrollToTab(position);
            }
        };
        // Both tab bars get the same titles and the same listener, so either one scrolls the
        // content the same way.
        tabLayout.setTabData(titles);
        tabLayout.setOnTabSelectListener(tabListener);
        tabLayout2.setTabData(titles);
        tabLayout2.setOnTabSelectListener(tabListener);
        // The web view is set up before the bindData below loads the description into it.
        initWebView();
        binding.contentLayout.setOnScrollChangeListener(new ScrollChangeListener(this));
        // Only the layout manager is set here; the adapter is attached in bindData once the detail
        // has a platform list.
        binding.platformRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.contactText.setOnClickListener(v -> showStoreContact());
        // This covers a setData call that arrived before the view existed.
        bindData();
    }

    /** Tab 0 scrolls to the top of the goods, tab 1 to the description. */
    public void scrollToTab(int position) {
        if (position == 0) {
            binding.contentLayout.smoothScrollTo(0, 0);
        } else {
            // getTop is the description block's offset inside its parent, used as the scroll
            // target so the description starts at the top.
            binding.contentLayout.smoothScrollTo(0, binding.webLayout.getRoot().getTop());
        }
    }

    public void initWebView() {
        WebView webView = binding.webLayout.webView;
        webView.setFocusable(false);
        WebSettings settings = webView.getSettings();
        // The wide viewport together with overview mode lays the page out to the viewport width
        // and then zooms it out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        // Lets http resources load whatever the scheme of the page is.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new AppWebViewClient());
        // A long press on a picture of the description offers to save it.
        webView.setOnLongClickListener(v -> {
            WebView.HitTestResult result = webView.getHitTestResult();
            // Only image hits open the popup; getExtra is kept as the url that the save button
            // will use.
            if (result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                    || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                downloadImgUrl = result.getExtra();
                showImagePopup(v);
                // Returning true consumes the long press; any other hit returns false and the web
                // view handles it as usual.
                return true;
            }
            return false;
        });
    }

    public void showImagePopup(View anchor) {
        if (webViewLongClickedPopWindow == null) {
            TextView saveView = new TextView(getContext());
            saveView.setText("保存图片");
            saveView.setTextColor(Color.parseColor("#333333"));
            saveView.setTextSize(15);
            // Converts 16dp to pixels; for example, at a density of 3.0 this gives 48 px on each
            // side.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            saveView.setPadding(padding, padding, padding, padding);
            saveView.setOnClickListener(new ImageDownloadClickListener(this));
            // A focusable popup takes touches and the back key. Together with outside-touchable
            // and the background drawable, a tap outside the popup dismisses it.
            webViewLongClickedPopWindow = new PopupWindow(saveView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            webViewLongClickedPopWindow.setOutsideTouchable(true);
            webViewLongClickedPopWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        // The popup is centred in the window that holds the anchor, with no offset.
        webViewLongClickedPopWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /** Fills the page from the detail; nothing happens until both the view and the detail exist. */
    public void bindData() {
        if (binding == null || goodDetail == null) {
            return;
        }
        GoodDetailModel detail = goodDetail;
        binding.headerView.setOnBackPressedListener(onBackPressedListener);
        binding.headerView.setOnShopCarIntentListener(onShopCarIntentListener);
        binding.headerView.setOnShareListener(onShareListener);
        binding.headerView.setOnShowVRListener(onShowVRListener);
        binding.headerView.setOnShowDialogListener(onShowDialogListener);
        binding.headerView.setmDataBean(detail);
        // The header image list is only set up when the detail has at least one extra image.
        if (detail.getGoods_image_more() != null && !detail.getGoods_image_more().isEmpty()) {
            binding.headerView.setImageList();
        }
        binding.nameText.setText(detail.getGoodsname_91());

        GoodDetailModel.PostalGroupProduct postal = detail.getPostalProductInfo();
        // The rule row appears only for a postal group product with a non-empty rule. The click
        // lambda captures this postal object, so it shows the rule as it was at bind time.
        if (postal != null && !TextUtils.isEmpty(postal.getBypRule())) {
            binding.ruleText.setVisibility(View.VISIBLE);
            binding.ruleText.setOnClickListener(v -> showRulePop(this, postal.getBypRule()));
        } else {
            binding.ruleText.setVisibility(View.GONE);
        }

        // With a null platform list the recycler keeps whatever adapter an earlier bind gave it.
        if (detail.getSupportPlatform() != null) {
            PlatformAdapter adapter = new PlatformAdapter(detail.getSupportPlatform());
            adapter.setOnItemClickListener(new GoodsDetailItemClickListener(this));
            binding.platformRecycler.setAdapter(adapter);
        }

        // Every bind reloads the description from detail content, passed through
        // OrderFormatter.wrapHtml, with an empty base URL.
        binding.webLayout.webView.loadDataWithBaseURL("", OrderFormatter.wrapHtml(detail.getContent()), "text/html", "UTF-8", "");

        VideoBean video = detail.getVideo();
        // The video is added only on the first bind that has a non-empty video url; a later detail
        // with another video keeps the first one.
        if (goodsDetailTopVideoFragment2 == null && video != null && !TextUtils.isEmpty(video.getVideo_url())) {
            goodsDetailTopVideoFragment2 = GoodsDetailTopVideoFragment.newInstance(video, goodsId, detail.getStore_id());
            binding.videoLayout.setVisibility(View.VISIBLE);
            // commitAllowingStateLoss does not throw if the fragment state has already been saved.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.goods_detail_fragment_fl_video, goodsDetailTopVideoFragment2)
                    .commitAllowingStateLoss();
        }
    }

    /** The store's contact popup; the button stays off while it is open. */
    public void showStoreContact() {
        // Nothing opens before the detail is loaded or while the fragment is detached.
        if (goodDetail == null || getActivity() == null) {
            return;
        }
        if (contactPopup == null) {
            contactPopup = new ContactPopup(getActivity());
            contactPopup.shopFragment = new GoodsDetailItemClickListener(this);
        }
        contactPopup.bindContact(goodDetail);
        contactPopup.setWindowAlpha(0.7f);
        // The button stays disabled so the popup cannot be opened twice; onStoreContactDismissed
        // turns it back on.
        binding.contactText.setEnabled(false);
        contactPopup.popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroyView() {
        // The image popup is dismissed before the view goes, so it does not stay on screen without
        // its page.
        if (webViewLongClickedPopWindow != null) {
            webViewLongClickedPopWindow.dismiss();
        }
        super.onDestroyView();
        // With the binding gone, setters and bindData return early until a new view is created.
        binding = null;
    }

    /** The rules of the free-shipping group buy ("包邮拼") of this goods. */
    public static void showRulePop(GoodsDetailFragment fragment, String rule) {
        // When the fragment is detached there is no activity, and the dialog is skipped.
        if (fragment.getActivity() != null) {
            new PostalGroupRuleDialog(fragment.getActivity(), rule).show();
        }
    }

    public static void onStoreContactDismissed(GoodsDetailFragment fragment) {
        // The popup can be dismissed after the view is destroyed, so the binding may already be
        // null.
        if (fragment.binding != null) {
            fragment.binding.contactText.setEnabled(true);
        }
    }

    /** A tapped platform opens the dialog that puts this goods on the user's shops. */
    public static void onSupportPlatFormItemClick(GoodsDetailFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        // Uses the loaded detail's goodsid first, then the id passed to setGoodsId; if both are
        // empty no dialog opens.
        String goodsId = fragment.goodDetail != null ? fragment.goodDetail.getGoodsid() : fragment.goodsId;
        if (TextUtils.isEmpty(goodsId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        ProductDistributionDialog dialog = new ProductDistributionDialog();
        dialog.setArguments(bundle);
        // Showing the dialog through the child fragment manager ties its lifetime to this
        // fragment.
        dialog.show(fragment.getChildFragmentManager(), "ProductDistributionDialog");
    }

    /** Logos of the platforms the goods can be put on. */
    public static final class PlatformAdapter extends BaseQuickAdapter<GoodDetailModel.SupportPlatForm, BaseViewHolder> {
        public PlatformAdapter(List<GoodDetailModel.SupportPlatForm> list) {
            super(R.layout.item_fragment_goods_detail_support_platform, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodDetailModel.SupportPlatForm item) {
            ImageView logo = helper.getView(R.id.iv_support_platform);
            // Glide shows the default image while loading and on failure; an empty logo url skips
            // the load.
            if (!TextUtils.isEmpty(item.getLogo())) {
                Glide.with(logo).load(item.getLogo())
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(logo);
            }
        }
    }
}
