/*
 * Applies a finished API request's result to one of nine screens: seven activities, two
 * search-result fragments and an address dialog. The int given at construction picks the branch,
 * and the stored target is cast to the screen class that branch expects. Most data branches bind
 * the payload when it is present, otherwise show the response message, and then call the screen's
 * load-finished hook. The paged lists keep a page index on their screen and treat 20 rows as a
 * full page when deciding whether more can load. handleError has its own branches for types 0, 1,
 * 2, 4, 7 and 8 and passes every other type to the base callback.
 */
package app.dispatch5;

import app.util.ApiResponseCallback;
import app.util.CommonUtils;
import app.util.MoneyUtil;
import format.StringFormatter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.SharedHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.ImageLoadTarget;
import com.eldetra.app.jf.activity.newProductChannel.activity.JYSevenDaysHotProductActivity;
import com.eldetra.app.jf.activity.newProductChannel.activity.JYThreeDaysNewProductActivity;
import com.eldetra.app.jf.activity.newProductChannel.activity.NewProductChannelActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.bean.BoutiqueListResponse;
import com.eldetra.app.jf.bean.JYBoutiquePavilion;
import com.eldetra.app.jf.bean.JYBoutiquePavilionClass;
import com.eldetra.app.jf.bean.JYBoutiquePavilionModel;
import com.eldetra.app.jf.bean.JYBoutiquePavilionMultiItem;
import com.eldetra.app.jf.bean.JYNewProductChannelHomeModel;
import com.eldetra.app.jf.bean.JYProductFilterChildModel;
import com.eldetra.app.jf.bean.JYProductFilterModel;
import com.eldetra.app.jf.bean.NewProductHeaderModel;
import com.eldetra.app.jf.bean.SearchResultStoreAdvEntity;
import com.eldetra.app.jf.boutique.JYBoutiquePavilionActivity;
import com.eldetra.app.jf.boutique.JYBoutiquePavilionSearchResultActivity;
import com.eldetra.app.jf.main.search.AdClickListener;
import com.eldetra.app.jf.main.search.GoodsDetailClickListener;
import com.eldetra.app.jf.main.search.JYSearchActivityV2;
import com.eldetra.app.jf.main.search.JYSearchResultActivity;
import com.eldetra.app.jf.main.search.JYSearchResultGoodsFragment;
import com.eldetra.app.jf.main.search.JYSearchResultStoreFragment;
import com.eldetra.app.jf.main.search.ProductFilterItem;
import com.eldetra.app.jf.main.search.StoreAdvClickListener;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.newhome.model.HotSearchResponse;
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.dialog.AddressSelectDialog;
import model.SearchResultShowType;

import java.util.ArrayList;
import java.util.List;

// Routes an API response to the screen selected by type.
public final class ResponseDispatcher extends ApiResponseCallback {
    /**
     * Selects the branch in both handlers. In handleData, values 0 to 7 have explicit cases and
     * any other value goes to the boutique search-result branch. handleError handles that screen
     * only when the value is 8.
     */
    public final int type;
    /**
     * Must be an instance of the class that the branch for type casts to. A mismatch shows up only
     * when a response arrives, as a ClassCastException.
     */
    public final Object target;

    /**
     * Nothing here checks that target matches type, so the pairing is the caller's responsibility.
     */
    public ResponseDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Runs for a delivered response. Each branch decides for itself whether a null getData() means
     * failure and whether the message is shown.
     */
    @Override
    public final void handleData(ApiResponse response) {
        // The local copy is what every branch casts, so all branches read the same target
        // reference.
        Object target = this.target;
        switch (this.type) {
            case 0: {
                // A null payload means no header. A non-empty message is then toasted instead, and
                // an empty message shows nothing.
                Object data = response.getData();
                JYSevenDaysHotProductActivity activity = (JYSevenDaysHotProductActivity) target;
                if (data != null) {
                    NewProductHeaderModel model = (NewProductHeaderModel) response.getData();
                    activity.getClass();
                    JYSevenDaysHotProductActivity.bindHeader(activity, model);
                } else if (!TextUtils.isEmpty(response.getMsg())) {
                    CommonUtils.showToast(response.getMsg());
                }
                // Runs on both the data path and the message path, so the screen's loading state
                // ends whichever path was taken.
                JYSevenDaysHotProductActivity.onLoadFinished(activity);
                break;
            }
            case 1: {
                Object data = response.getData();
                JYThreeDaysNewProductActivity activity = (JYThreeDaysNewProductActivity) target;
                if (data != null) {
                    // The same flow as the seven-day screen, but with the three-day activity's own
                    // bind and finish hooks.
                    NewProductHeaderModel model = (NewProductHeaderModel) response.getData();
                    activity.getClass();
                    JYThreeDaysNewProductActivity.bindHeader(activity, model);
                } else if (!TextUtils.isEmpty(response.getMsg())) {
                    CommonUtils.showToast(response.getMsg());
                }
                // Called whether or not the header was bound, matching onLoadFinished in the
                // seven-day branch.
                JYThreeDaysNewProductActivity.onLoadFinished(activity);
                break;
            }
            case 2: {
                Object data = response.getData();
                NewProductChannelActivity activity = (NewProductChannelActivity) target;
                if (data != null) {
                    // The payload is stored in both homeModel and cachedHomeModel as the same
                    // reference, then handed to bindHomeData.
                    activity.homeModel = (JYNewProductChannelHomeModel) response.getData();
                    activity.cachedHomeModel = activity.homeModel;
                    JYNewProductChannelHomeModel homeModel = activity.homeModel;
                    NewProductChannelActivity.bindHomeData(activity, homeModel);
                } else if (!TextUtils.isEmpty(response.getMsg())) {
                    // This screen reports the message through its own showBaseToast rather than
                    // the shared CommonUtils toast.
                    activity.showBaseToast(response.getMsg());
                }
                // finishRequest ends the request on both the success path and the message path.
                NewProductChannelActivity.finishRequest(activity);
                break;
            }
            case 3: {
                JYSearchActivityV2 searchActivity = (JYSearchActivityV2) target;
                // All UI work is skipped once the activity is finishing or destroyed, or while its
                // binding is null. A response that arrives late therefore touches no views.
                if (!searchActivity.isFinishing() && !searchActivity.isDestroyed() && searchActivity.binding != null) {
                    if (response.getData() != null) {
                        try {
                            // The ad strip in container h is shown only when the ad list is
                            // non-null and storeId is empty. A search scoped to a store always
                            // hides it.
                            if (((HotSearchResponse) response.getData()).getAdv() != null && TextUtils.isEmpty(searchActivity.storeId)) {
                                ((LinearLayout) searchActivity.binding.h).setVisibility(View.VISIBLE);
                                List<ADModel> list = ((HotSearchResponse) response.getData()).getAdv();
                                // The store ad adapter receives the server list as is; no
                                // filtering or copy is made here.
                                searchActivity.storeListAdapter.setNewData(list);
                            } else {
                                ((LinearLayout) searchActivity.binding.h).setVisibility(View.GONE);
                            }
                            // The hot-word row in container i needs a non-null, non-empty word
                            // list. A null or empty list hides the row.
                            if (((HotSearchResponse) response.getData()).getWords() != null) {
                                List list2 = ((HotSearchResponse) response.getData()).getWords();
                                if (list2 != null && list2.size() > 0) {
                                    ((LinearLayout) searchActivity.binding.i).setVisibility(View.VISIBLE);
                                    // If the tag layout has no adapter yet, the row is still made
                                    // visible but its tags are not replaced.
                                    if (((TagFlowLayout) searchActivity.binding.n).getAdapter() != null) {
                                        ((TagFlowLayout) searchActivity.binding.n).getAdapter().setTagDatas(list2);
                                        ((TagFlowLayout) searchActivity.binding.n).getAdapter().notifyDataChanged();
                                    }
                                } else {
                                    ((LinearLayout) searchActivity.binding.i).setVisibility(View.GONE);
                                }
                            } else {
                                ((LinearLayout) searchActivity.binding.i).setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Any exception in this block, such as a payload that is not a
                            // HotSearchResponse, is only logged. Views already changed before the
                            // exception keep their new visibility.
                            CommonUtils.logErrorArgs("JYSearchActivity", SharedHelpers.appendMessage(e, new StringBuilder("func:requestSearchAdvStoreList(), error:")));
                        }
                    } else {
                        ((LinearLayout) searchActivity.binding.h).setVisibility(View.GONE);
                        ((LinearLayout) searchActivity.binding.i).setVisibility(View.GONE);
                    }
                }
                // The no-data path hides both the ad row and the hot-word row, so a failed request
                // leaves neither section showing.
                break;
            }
            case 4: {
                // A non-null GoodModel is treated as success. Null goes to showLoadError together
                // with the response message.
                GoodModel goodModel = (GoodModel) response.getData();
                JYSearchResultGoodsFragment fragment = (JYSearchResultGoodsFragment) target;
                if (goodModel != null) {
                    // Loading state, the loading image and the pull-to-refresh indicator are
                    // cleared before any layout work, so an exception later on cannot leave them
                    // running.
                    fragment.isLoading = false;
                    fragment.dismissLoadImg();
                    if (fragment.binding != null) {
                        ((SmartRefreshLayout) fragment.binding.emptyView).finishRefresh();
                    }
                    CommonUtils.isEmptyText(fragment.searchText);
                    // The size filter row appears when size_select has entries. Its adapter is
                    // filled only while empty, so later pages do not reset choices already shown.
                    if (fragment.binding != null && goodModel.getSize_select() != null && goodModel.getSize_select().size() > 0) {
                        fragment.binding.recyclerView.setVisibility(View.VISIBLE);
                        if (fragment.filterAdapter.getData().size() == 0) {
                            fragment.filterAdapter.setNewData((java.util.List) goodModel.getSize_select());
                        }
                    } else if (fragment.binding != null) {
                        fragment.binding.recyclerView.setVisibility(View.GONE);
                    }
                    // When showPrivacyNote equals "1", a web page opens and the break skips the
                    // rest of this branch. Goods, chips and header sections are then not bound,
                    // and pageIndex is not advanced.
                    if (!CommonUtils.isEmptyText(goodModel.getShowPrivacyNote()) && CommonUtils.isSameString(goodModel.getShowPrivacyNote(), "1")) {
                        JYWebH5Activity.startPage(fragment.getContext(), "安全隐私", "https://detail.store.example/sales/618", 0, false);
                        break;
                    } else {
                        // The header sections below are bound only when the fragment sits in a
                        // JYSearchResultActivity and this is the first page (pageIndex 0). Later
                        // pages leave them as they are.
                        if (fragment.getActivity() instanceof JYSearchResultActivity) {
                            JYSearchResultActivity activity = (JYSearchResultActivity) fragment.getActivity();
                            if (fragment.pageIndex == 0) {
                                goodModel.getAdvRecommendShowType();
                                List<ADModel> advRecommendList = goodModel.getAdvRecommendList();
                                int imgDefaultPopularProductsType3 = R.drawable.img_default_popular_products_type_3;
                                // The same gate is checked before each of the three header blocks:
                                // there must be no valid searchParameterModel and showType must
                                // not be STORE. A filtered or store-type search therefore shows
                                // none of these sections.
                                if (activity.binding != null && ((activity.searchParameterModel == null || !activity.searchParameterModel.isValid()) && activity.showType != SearchResultShowType.STORE)) {
                                    try {
                                        if (advRecommendList != null && advRecommendList.size() > 0) {
                                            activity.binding.roundLayout.setVisibility(View.VISIBLE);
                                            // The header image is loaded into an ImageLoadTarget
                                            // built with the activity and 8.
                                            Glide.with(activity)
                                                    .load("https://img3.store.example/qcloud/adv/20260130/20260130085631_1573631597.webp")
                                                    .into(new ImageLoadTarget(activity, 8));
                                            // A placeholder model carrying the type-3 default
                                            // drawable is passed along with the real list, so the
                                            // layout detection has an image for empty slots.
                                            ADModel defaultImgModelLevel2 = new ADModel();
                                            defaultImgModelLevel2.setDefaultImageRes(imgDefaultPopularProductsType3);
                                            defaultImgModelLevel2.setPlaceholderImage(true);
                                            activity.detectAdRecyclerLayoutStyle(advRecommendList, defaultImgModelLevel2, activity.popularProductsAdapter);
                                        } else {
                                            activity.binding.roundLayout.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        // Any failure in this block hides the popular-products
                                        // layout rather than leaving it half filled.
                                        e.printStackTrace();
                                        activity.binding.roundLayout.setVisibility(View.GONE);
                                    }
                                    // Called after each header block so the shared container can
                                    // recompute its visibility from its children's new states.
                                    activity.updateContainerVisibility();
                                    activity.binding.rowTwo.setVisibility(View.GONE);
                                }
                                SearchResultStoreAdvEntity storeAdv = goodModel.getStoreAdv();
                                if (activity.binding != null && ((activity.searchParameterModel == null || !activity.searchParameterModel.isValid()) && activity.showType != SearchResultShowType.STORE)) {
                                    if (storeAdv != null) {
                                        // A store ad whose seven main fields are all null counts
                                        // as empty and only hides the card. That path does not
                                        // refresh the container visibility.
                                        if (storeAdv.getStoreLogo() == null && storeAdv.getStoreId() == null && storeAdv.getStoreName() == null && storeAdv.getStoreLevelImg() == null && storeAdv.getGoodsList() == null && storeAdv.getIsYouXuan() == null && storeAdv.getTag() == null) {
                                            activity.binding.cardView.setVisibility(View.GONE);
                                        } else {
                                            // The rank label is shown only for a rank with a
                                            // non-empty name. Its text joins the name with the
                                            // rank's sort position.
                                            activity.binding.leftLayout.setVisibility(storeAdv.getStore_rank() != null && !TextUtils.isEmpty(storeAdv.getStore_rank().getName()) ? View.VISIBLE : View.GONE);
                                            if (storeAdv.getStore_rank() != null && !TextUtils.isEmpty(storeAdv.getStore_rank().getName()))
                                                activity.binding.pageText.setText(storeAdv.getStore_rank().getName() + " · 第" + storeAdv.getStore_rank().getSort() + "名");
                                            // The rank text and the whole card get separate
                                            // listeners on the same store ad, told apart by index
                                            // 0 and 1.
                                            activity.binding.pageText.setOnClickListener(new StoreAdvClickListener(activity, storeAdv, 0));
                                            activity.binding.cardView.setVisibility(View.VISIBLE);
                                            activity.binding.cardView.setOnClickListener(new StoreAdvClickListener(activity, storeAdv, 1));
                                            // The logo is center-cropped, then circle-cropped.
                                            // icon_default appears while loading, on error and
                                            // when the URL is null.
                                            Glide.with(activity.binding.iconThree.getContext())
                                                    .load(storeAdv.getStoreLogo())
                                                    .placeholder(R.drawable.icon_default)
                                                    .error(R.drawable.icon_default)
                                                    .fallback(R.drawable.icon_default)
                                                    .transform(new Transformation[]{new CenterCrop(), new CircleCrop()}).into(activity.binding.iconThree);
                                            if (!TextUtils.isEmpty(storeAdv.getStoreName())) {
                                                activity.binding.moreText.setText(storeAdv.getStoreName());
                                            } else {
                                                // The name is reset to empty rather than left alone,
                                                // so a previous store's name cannot remain visible.
                                                activity.binding.moreText.setText("");
                                            }
                                            // The badge panel is emptied first so repeated
                                            // first-page responses do not stack duplicate badges.
                                            activity.binding.panelLayout.removeAllViews();
                                            if (!TextUtils.isEmpty(storeAdv.getStoreLevelImg())) {
                                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                // The level badge has a fixed size of 46 by 14 dp,
                                                // converted to pixels with SizeUtils.dp2px.
                                                layoutParams.width = com.blankj.utilcode.util.SizeUtils.dp2px(46.0F);
                                                layoutParams.height = com.blankj.utilcode.util.SizeUtils.dp2px(14.0F);
                                                ImageView imageView = new ImageView(activity.binding.panelLayout.getContext());
                                                activity.binding.panelLayout.addView(imageView, layoutParams);
                                                Glide.with(imageView.getContext())
                                                        .load(storeAdv.getStoreLevelImg())
                                                        .placeholder(R.drawable.bg_solid_white_transparency_50)
                                                        .error(R.drawable.bg_solid_white_transparency_50)
                                                        .centerCrop().into(imageView);
                                            }
                                            if (TextUtils.equals(storeAdv.getIsYouXuan(), "1")) {
                                                ImageView imageView2 = new ImageView(activity.binding.panelLayout.getContext());
                                                imageView2.setImageResource(R.drawable.ic_youxuan_store);
                                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                // The second badge gets a 3 dp left margin only when
                                                // the level badge was added before it. Otherwise it
                                                // sits flush at the start.
                                                if (activity.binding.panelLayout.getChildCount() > 0) {
                                                    layoutParams.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(3.0F);
                                                } else {
                                                    layoutParams.leftMargin = 0;
                                                }
                                                activity.binding.panelLayout.addView(imageView2, layoutParams);
                                            }
                                            // The tag text is cleared as well as hidden when
                                            // empty, so stale text cannot reappear if the view is
                                            // later shown.
                                            if (!TextUtils.isEmpty(storeAdv.getTag())) {
                                                activity.binding.noticeText.setText(storeAdv.getTag());
                                                activity.binding.noticeText.setVisibility(View.VISIBLE);
                                            } else {
                                                activity.binding.noticeText.setText("");
                                                activity.binding.noticeText.setVisibility(View.GONE);
                                            }
                                            // With no goods list, both product frames turn
                                            // INVISIBLE, which keeps their space in the layout,
                                            // and both lose their click listeners.
                                            if (storeAdv.getGoodsList() == null) {
                                                activity.binding.frameTwo.setVisibility(View.INVISIBLE);
                                                activity.binding.frameTwo.setOnClickListener(null);
                                                activity.binding.frameThree.setVisibility(View.INVISIBLE);
                                                activity.binding.frameThree.setOnClickListener(null);
                                            } else {
                                                if (storeAdv.getGoodsList().size() > 0) {
                                                    // Only the first two goods are shown: index 0 fills
                                                    // frameTwo and index 1 fills frameThree. Any further
                                                    // entries are ignored.
                                                    SearchResultStoreAdvEntity.GoodsEntity goodsEntity = storeAdv.getGoodsList().get(0);
                                                    activity.binding.frameTwo.setVisibility(View.VISIBLE);
                                                    activity.binding.frameTwo.setOnClickListener(new GoodsDetailClickListener(goodsEntity, 0));
                                                    // Product thumbnails are center-cropped with 5 dp
                                                    // rounded corners. img_placeholder_load_70 covers
                                                    // loading, error and a null URL.
                                                    Glide.with(activity.binding.iconOne.getContext()).load(goodsEntity.getImage()).placeholder(R.drawable.img_placeholder_load_70).error(R.drawable.img_placeholder_load_70).fallback(R.drawable.img_placeholder_load_70).transform(new Transformation[]{new CenterCrop(), new RoundedCorners(com.blankj.utilcode.util.SizeUtils.dp2px(5.0f))}).into(activity.binding.iconOne);
                                                    if (!TextUtils.isEmpty(goodsEntity.getGoodsPrice())) {
                                                        activity.binding.titleText.setVisibility(View.VISIBLE);
                                                        // The price is passed through
                                                        // MoneyUtil.trimTrailingZeros and prefixed with the
                                                        // yuan sign. An empty price hides the label.
                                                        activity.binding.titleText.setText("¥".concat(MoneyUtil.trimTrailingZeros(goodsEntity.getGoodsPrice())));
                                                    } else {
                                                        activity.binding.titleText.setVisibility(View.GONE);
                                                        activity.binding.titleText.setText("");
                                                    }
                                                } else {
                                                    activity.binding.frameTwo.setVisibility(View.INVISIBLE);
                                                    activity.binding.frameTwo.setOnClickListener(null);
                                                }
                                                // A list with exactly one item leaves frameThree
                                                // invisible and without a listener, while frameTwo
                                                // shows that item.
                                                if (storeAdv.getGoodsList().size() > 1) {
                                                    activity.binding.frameThree.setVisibility(View.VISIBLE);
                                                    SearchResultStoreAdvEntity.GoodsEntity goodsEntity2 = storeAdv.getGoodsList().get(1);
                                                    activity.binding.frameThree.setOnClickListener(new GoodsDetailClickListener(goodsEntity2, 1));
                                                    Glide.with(activity.binding.iconTwo.getContext()).load(goodsEntity2.getImage()).placeholder(R.drawable.img_placeholder_load_70).error(R.drawable.img_placeholder_load_70).fallback(R.drawable.img_placeholder_load_70).transform(new Transformation[]{new CenterCrop(), new RoundedCorners(com.blankj.utilcode.util.SizeUtils.dp2px(5.0f))}).into(activity.binding.iconTwo);
                                                    if (!TextUtils.isEmpty(goodsEntity2.getGoodsPrice())) {
                                                        activity.binding.subtitleText.setVisibility(View.VISIBLE);
                                                        activity.binding.subtitleText.setText("¥".concat(MoneyUtil.trimTrailingZeros(goodsEntity2.getGoodsPrice())));
                                                    } else {
                                                        activity.binding.subtitleText.setVisibility(View.GONE);
                                                        activity.binding.subtitleText.setText("");
                                                    }
                                                } else {
                                                    activity.binding.frameThree.setVisibility(View.INVISIBLE);
                                                    activity.binding.frameThree.setOnClickListener(null);
                                                }
                                            }
                                            activity.updateContainerVisibility();
                                        }
                                    } else {
                                        // A null store ad hides the card, removes its listener and
                                        // clears the tag stored under the card's own id, so
                                        // nothing from a previous store remains attached.
                                        activity.binding.cardView.setVisibility(View.GONE);
                                        activity.binding.cardView.setOnClickListener(null);
                                        activity.binding.cardView.setTag(activity.binding.cardView.getId(), null);
                                        activity.updateContainerVisibility();
                                    }
                                }
                                // The top ad row is gated like the other header sections and uses
                                // the first two ads.
                                List<ADModel> advTop = goodModel.getAdvTop();
                                if (activity.binding != null && ((activity.searchParameterModel == null || !activity.searchParameterModel.isValid()) && activity.showType != SearchResultShowType.STORE)) {
                                    if (advTop != null && advTop.size() > 0) {
                                        activity.binding.rightLayout.setVisibility(View.VISIBLE);
                                        // Both top images get the width returned by
                                        // StringFormatter.splitWidth for the screen width with 33
                                        // and 2.
                                        int scaleWidth = StringFormatter.splitWidth((float) 33.0, com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), 2);
                                        // Height keeps a 171:100 ratio with integer division. A
                                        // width of 342 gives 200, and a width of 500 gives 50000 /
                                        // 171 = 292.
                                        int scaleHeight = (scaleWidth * 100) / 171;
                                        LinearLayout.LayoutParams topImageLayoutParams = (LinearLayout.LayoutParams) activity.binding.topImage.getLayoutParams();
                                        topImageLayoutParams.width = scaleWidth;
                                        topImageLayoutParams.height = scaleHeight;
                                        activity.binding.topImage.setLayoutParams(topImageLayoutParams);
                                        LinearLayout.LayoutParams shadowImageLayoutParams = (LinearLayout.LayoutParams) activity.binding.shadowImage.getLayoutParams();
                                        shadowImageLayoutParams.width = scaleWidth;
                                        shadowImageLayoutParams.height = scaleHeight;
                                        activity.binding.shadowImage.setLayoutParams(shadowImageLayoutParams);
                                        // The first ad always goes to topImage with click index 0.
                                        // A non-empty list is guaranteed by the size check above.
                                        ADModel adModel1 = advTop.get(0);
                                        Glide.with(activity.binding.topImage.getContext()).load(adModel1.getImg()).placeholder(R.drawable.img_placeholder_top_adv_171_100).error(R.drawable.img_placeholder_top_adv_171_100).transform(new Transformation[]{new CenterCrop(), new RoundedCorners(com.blankj.utilcode.util.SizeUtils.dp2px(10.0f))}).into(activity.binding.topImage);
                                        activity.binding.topImage.setOnClickListener(new AdClickListener(adModel1, 0));
                                        // With a second ad, shadowImage shows it with click index
                                        // 1. Otherwise it shows a default drawable and has no
                                        // click listener.
                                        if (advTop.size() > 1) {
                                            ADModel adModel2 = advTop.get(1);
                                            Glide.with(activity.binding.shadowImage.getContext()).load(adModel2.getImg()).placeholder(R.drawable.img_placeholder_top_adv_171_100).error(R.drawable.img_placeholder_top_adv_171_100).transform(new Transformation[]{new CenterCrop(), new RoundedCorners(com.blankj.utilcode.util.SizeUtils.dp2px(10.0f))}).into(activity.binding.shadowImage);
                                            activity.binding.shadowImage.setOnClickListener(new AdClickListener(adModel2, 1));
                                        } else {
                                            activity.binding.shadowImage.setOnClickListener(null);
                                            Glide.with(activity.binding.shadowImage.getContext()).load(R.drawable.img_default_search_result_top_adv_171_100).transform(new CenterCrop(), new RoundedCorners(com.blankj.utilcode.util.SizeUtils.dp2px(10.0f))).into(activity.binding.shadowImage);
                                        }
                                    } else {
                                        // An empty or missing list hides the right layout and
                                        // removes only the listener on topImage.
                                        activity.binding.rightLayout.setVisibility(View.GONE);
                                        activity.binding.topImage.setOnClickListener(null);
                                    }
                                    activity.updateContainerVisibility();
                                }
                            }
                        }
                        // Attribute chips are handled for every page, not only the first, because
                        // this sits outside the page-zero block.
                        List<GoodModel.AttrBean> attr = goodModel.getAttr();
                        if (fragment.binding != null) {
                            try {
                                if (attr != null && attr.size() > 0) {
                                    // The chip row is built only while the second attribute list is not visible.
                                    // Later pages with attributes leave the existing chips and
                                    // their state untouched.
                                    if (fragment.binding.homeCategoryTabLayout.getVisibility() != View.VISIBLE) {
                                        // Every server attribute becomes a chip, and these always
                                        // come first in the row.
                                        ArrayList arrayList = new ArrayList();
                                        for (int i = 0; i < attr.size(); i++) {
                                            arrayList.add(new ProductFilterItem(attr.get(i)));
                                        }
                                        // The row is topped up to four chips with special filter
                                        // children. One attribute gives 3 slots. With 4 or more
                                        // attributes, maxSize is zero or negative and the loop
                                        // below adds nothing.
                                        int maxSize = 4 - arrayList.size();
                                        ArrayList arrayList2 = new ArrayList();
                                        try {
                                            // The special filter model's children are collected
                                            // through clone(). If the lookup or a clone throws,
                                            // arrayList2 keeps whatever was added before the
                                            // exception.
                                            JYProductFilterModel productFilterModel = fragment.findSpecialFilterModel();
                                            if (productFilterModel != null && productFilterModel.getChildList() != null && productFilterModel.getChildList().size() > 0) {
                                                for (int i = 0; i < productFilterModel.getChildList().size(); i++) {
                                                    JYProductFilterChildModel childModel = productFilterModel.getChildList().get(i);
                                                    arrayList2.add((JYProductFilterChildModel) childModel.clone());
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Children are added only when there are enough to fill
                                        // every free slot. With 2 slots and 3 children, the first
                                        // 2 are added. With 2 slots and 1 child, none are added.
                                        if (arrayList2.size() >= maxSize) {
                                            for (int i = 0; i < maxSize; i++) {
                                                JYProductFilterChildModel childModel2 = (JYProductFilterChildModel) arrayList2.get(i);
                                                arrayList.add(new ProductFilterItem(childModel2));
                                            }
                                        }
                                        // If secondAttrAdapter is null, the row is still made
                                        // visible, but it has no data.
                                        if (fragment.secondAttrAdapter != null) {
                                            fragment.secondAttrAdapter.setNewData(arrayList);
                                        }
                                        fragment.binding.homeCategoryTabLayout.setVisibility(View.VISIBLE);
                                    }
                                } else if (fragment.binding.homeCategoryTabLayout.getVisibility() == View.VISIBLE) {
                                    fragment.binding.homeCategoryTabLayout.setVisibility(View.GONE);
                                    if (fragment.secondAttrAdapter != null && fragment.secondAttrAdapter.getData().size() > 0) {
                                        fragment.secondAttrAdapter.setNewData(new ArrayList());
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception here is printed, and the goods list below is still
                                // bound.
                                e.printStackTrace();
                            }
                        }
                        List<GoodModel.DataBean> data = goodModel.getData();
                        if (fragment.goodsAdapter != null) {
                            if (data != null) {
                                List<GoodModel.DataBean> list = new ArrayList();
                                // Ad entries are wrapped as DataBean rows with extramodel set and
                                // placed before the goods. They therefore count toward the 20-row
                                // checks that follow.
                                if (goodModel.getAdv() != null && goodModel.getAdv().size() > 0) {
                                    for (ADModel adModel : goodModel.getAdv()) {
                                        GoodModel.DataBean dataBean = new GoodModel.DataBean();
                                        dataBean.setExtramodel(true);
                                        dataBean.setAdvmodel(adModel);
                                        list.add(dataBean);
                                    }
                                }
                                list.addAll(data);
                                // Page 0 replaces the adapter's data. Later pages append, and only
                                // when there is at least one row.
                                if (fragment.pageIndex == 0) {
                                    fragment.goodsAdapter.setNewData(list);
                                    // Load more is enabled on the first page only when 20 or more
                                    // rows arrived, ads included.
                                    fragment.goodsAdapter.setEnableLoadMore(list.size() >= 20);
                                } else if (list.size() > 0) {
                                    fragment.goodsAdapter.addData(list);
                                }
                                // A short page ends loading, passing true only on the first page.
                                // For example, 3 ads plus 15 goods on page 0 make 18 rows, so
                                // loadMoreEnd(true) is called.
                                if (list.size() < 20) {
                                    fragment.goodsAdapter.loadMoreEnd(fragment.pageIndex == 0);
                                } else {
                                    fragment.goodsAdapter.loadMoreComplete();
                                }
                                // pageIndex advances for every non-null data list, even an empty
                                // one, but not when data is null.
                                fragment.pageIndex++;
                            } else {
                                // A null goods list disables load more and leaves pageIndex
                                // unchanged.
                                fragment.goodsAdapter.setEnableLoadMore(false);
                            }
                            // The empty view follows the adapter's total row count after this
                            // update. It is toggled only when its visibility actually needs to
                            // change.
                            if (fragment.goodsAdapter.getData().size() == 0) {
                                if (fragment.goodsAdapter.getEmptyView() != null && fragment.goodsAdapter.getEmptyView().getVisibility() == View.GONE) {
                                    fragment.goodsAdapter.getEmptyView().setVisibility(View.VISIBLE);
                                }
                            } else if (fragment.goodsAdapter.getEmptyView() != null && fragment.goodsAdapter.getEmptyView().getVisibility() == View.VISIBLE) {
                                fragment.goodsAdapter.getEmptyView().setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    JYSearchResultGoodsFragment.showLoadError(fragment, response.getMsg());
                }
                break;
            }
            case 5: {
                JYSearchResultStoreFragment fragment = (JYSearchResultStoreFragment) target;
                // The loading view, the loading flag and the refresh indicator are cleared before
                // the result is checked, so this happens on success, empty and error alike.
                if (fragment.loadingView != null) {
                    fragment.loadingView.setVisibility(View.GONE);
                }
                fragment.loading = false;
                if (fragment.refreshLayout != null) {
                    fragment.refreshLayout.finishRefresh();
                }
                if (response.getData() != null) {
                    List list = (List) response.getData();
                    if (list != null && list.size() > 0) {
                        // Load more is switched on first and may be switched off again below when
                        // the results turn out to be exhausted.
                        fragment.adapter.setEnableLoadMore(true);
                        // This fragment counts pages from 1, so page 1 replaces the data and any
                        // later page appends.
                        if (fragment.pageIndex == 1) {
                            fragment.adapter.setNewData(list);
                            if (fragment.adapter.getEmptyView() != null && fragment.adapter.getEmptyView().getVisibility() == View.VISIBLE) {
                                fragment.adapter.getEmptyView().setVisibility(View.GONE);
                            }
                        } else {
                            fragment.adapter.addData(list);
                            fragment.adapter.loadMoreComplete();
                        }
                        // A page with fewer than 20 rows ends loading. Whether the end is total
                        // depends on how many rows the adapter now holds. For example, 12 rows on
                        // page 1 ends fully and disables load more. Five rows after an earlier 20
                        // makes 25, so loadMoreEnd(false) is called.
                        if (list.size() < 20) {
                            int size = fragment.adapter.getData().size();
                            boolean endAll = size < 20;
                            fragment.adapter.loadMoreEnd(endAll);
                            if (endAll) {
                                fragment.adapter.setEnableLoadMore(false);
                            }
                        }
                        // The page advances only after a non-empty page.
                        ++fragment.pageIndex;
                    } else {
                        // An empty first page shows the empty view in a disabled state, clears the
                        // list and turns off load more.
                        if (fragment.pageIndex == 1) {
                            if (fragment.emptyView != null) {
                                fragment.adapter.setEmptyView(fragment.emptyView);
                                fragment.adapter.getEmptyView().setVisibility(View.VISIBLE);
                                fragment.adapter.getEmptyView().setEnabled(false);
                            }
                            fragment.adapter.setNewData(null);
                            fragment.adapter.setEnableLoadMore(false);
                            break;
                        } else {
                            // An empty later page ends load more. It is a full end only if the
                            // adapter holds fewer than 20 rows in total.
                            int size = fragment.adapter.getData().size();
                            boolean endAll = size < 20;
                            fragment.adapter.loadMoreEnd(endAll);
                            if (endAll) {
                                fragment.adapter.setEnableLoadMore(false);
                            }
                            break;
                        }
                    }
                } else {
                    // With null data, the code acts only when the message is non-empty. The first
                    // page then shows an enabled empty view, while a later page marks load more as
                    // failed.
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        CommonUtils.showToastNormal(response.getMsg());
                        if (fragment.pageIndex == 1) {
                            if (fragment.emptyView != null) {
                                fragment.adapter.setEmptyView(fragment.emptyView);
                                fragment.adapter.getEmptyView().setVisibility(View.VISIBLE);
                                fragment.adapter.getEmptyView().setEnabled(true);
                            }
                            fragment.adapter.setEnableLoadMore(false);
                        } else {
                            fragment.adapter.loadMoreFail();
                        }
                    }
                }
                break;
            }
            case 6: {
                // Only a non-empty list updates the dialog. A null or empty list falls through to
                // the message toast.
                List list = (List) response.getData();
                if (list != null && list.size() > 0) {
                    AddressSelectDialog dialog = (AddressSelectDialog) target;
                    // requestCount counts successful, non-empty responses, and it is incremented
                    // before the adapter check.
                    ++dialog.requestCount;
                    if (dialog.contentAdapter != null) {
                        // The adapter receives the new data and is attached again to RecyclerView
                        // c_4. If contentAdapter is null, only the counter changes.
                        dialog.contentAdapter.setNewData(list);
                        ((RecyclerView) dialog.binding.c_4).setAdapter(dialog.contentAdapter);
                        return;
                    }
                } else {
                    // The toast appears only for a non-empty message, so an empty list with no
                    // message shows nothing.
                    String apiResponse = response.getMsg();
                    if (!TextUtils.isEmpty(apiResponse)) {
                        CommonUtils.showToastNormal(apiResponse);
                    }
                }
                break;
            }
            case 7: {
                JYBoutiquePavilionActivity activity = (JYBoutiquePavilionActivity) target;
                if (response.getData() != null) {
                    JYBoutiquePavilionModel boutiquePavilionModel = (JYBoutiquePavilionModel) response.getData();
                    activity.getClass();
                    // Binding needs a non-null model as well as both the main binding and the
                    // header binding. If any is missing, only the finish hook runs.
                    if (boutiquePavilionModel != null && activity.binding != null && activity.headerBinding != null) {
                        // An empty banner list is replaced by a single placeholder ad showing the
                        // default banner drawable, so the banner is never given an empty list.
                        if (boutiquePavilionModel.getBannerList() != null && boutiquePavilionModel.getBannerList().size() > 0) {
                            ((NineOneCommonBanner) activity.headerBinding.b).setBannerData(boutiquePavilionModel.getBannerList());
                        } else {
                            ArrayList<ADModel> adModels = new ArrayList<>();
                            ADModel adModel = new ADModel();
                            adModel.setDefaultImageRes(R.drawable.main_tab_main_banner_default_img);
                            adModel.setPlaceholderImage(true);
                            adModels.add(adModel);
                            ((NineOneCommonBanner) activity.headerBinding.b).setBannerData(adModels);
                        }
                        ArrayList<JYBoutiquePavilionMultiItem> list = new ArrayList<>();
                        // Ad entries become type-3 items whose position is their index in the ad
                        // list.
                        if (boutiquePavilionModel.getAdvList() != null && boutiquePavilionModel.getAdvList().size() > 0) {
                            for (int i = 0; i < boutiquePavilionModel.getAdvList().size(); ++i) {
                                JYBoutiquePavilionMultiItem item = new JYBoutiquePavilionMultiItem(boutiquePavilionModel.getAdvList().get(i), 3);
                                item.setMultiItemPosition(i);
                                list.add(item);
                            }
                        }
                        // The YouXuan section is added before the classify sections, which fixes
                        // their order in the list.
                        if (boutiquePavilionModel.getYouXuan() != null && boutiquePavilionModel.getYouXuan().getLists() != null) {
                            JYBoutiquePavilionActivity.addClassItems(list, boutiquePavilionModel.getYouXuan());
                        }
                        if (boutiquePavilionModel.getClassifyList() != null && boutiquePavilionModel.getClassifyList().size() > 0) {
                            // Each class is added through addClassItems in server order, after the
                            // ads and the YouXuan section.
                            for (int j = 0; j < boutiquePavilionModel.getClassifyList().size(); ++j) {
                                JYBoutiquePavilionClass boutiquePavilionClass = boutiquePavilionModel.getClassifyList().get(j);
                                JYBoutiquePavilionActivity.addClassItems(list, boutiquePavilionClass);
                            }
                        }
                        if (activity.adapter != null) {
                            // The whole list is replaced, because this screen loads in a single
                            // request.
                            activity.adapter.setNewData(list);
                        }
                    }
                } else if (!TextUtils.isEmpty(response.getMsg())) {
                    activity.showBaseToast(response.getMsg());
                }
                // onListLoaded runs whether the model was bound, was skipped or produced only a
                // message.
                JYBoutiquePavilionActivity.onListLoaded(activity);
                break;
            }
            default: {
                // Reached for type 8 and any other value not handled above.
                JYBoutiquePavilionSearchResultActivity activity = (JYBoutiquePavilionSearchResultActivity) target;
                if (response.getData() != null) {
                    BoutiqueListResponse boutiqueListResponse = (BoutiqueListResponse) response.getData();
                    if (activity.adapter != null) {
                        List<JYBoutiquePavilion> goodsList = boutiqueListResponse.getLists();
                        if (goodsList != null && !goodsList.isEmpty()) {
                            List<JYBoutiquePavilionMultiItem> multiItems = new ArrayList<>();
                            for (int j = 0; j < goodsList.size(); ++j) {
                                JYBoutiquePavilion goods = goodsList.get(j);
                                JYBoutiquePavilionMultiItem multiItem = new JYBoutiquePavilionMultiItem(goods, 2);
                                // Positions run on across pages at 20 per page: (pageIndex − 1) ×
                                // 20 + j. For example, pageIndex 3 and j 4 give 44. A pageIndex of
                                // 0 uses j directly.
                                if (activity.pageIndex > 0) {
                                    multiItem.setMultiItemPosition((activity.pageIndex - 1) * 20 + j);
                                } else {
                                    multiItem.setMultiItemPosition(j);
                                }
                                multiItems.add(multiItem);
                            }
                            // Page 1 replaces the data and enables load more only for a full page
                            // of 20. Later pages append.
                            if (activity.pageIndex == 1) {
                                activity.adapter.setNewData(multiItems);
                                activity.adapter.setEnableLoadMore(multiItems.size() >= 20);
                            } else {
                                activity.adapter.addData(multiItems);
                            }
                            // The end of paging is judged by the server's num field, not by the
                            // number of rows received. A null or unparsable num counts as 0.
                            String num = boutiqueListResponse.getNum();
                            int requestSize = 0;
                            if (num != null) {
                                try {
                                    requestSize = Integer.parseInt(num);
                                } catch (NumberFormatException e) {
                                    // an unparsable count is treated as 0
                                }
                            }
                            if (requestSize < 20) {
                                // A num below 20 ends loading, and the end is total only when num
                                // is 0. For example, a num of 7 gives loadMoreEnd(false).
                                activity.adapter.loadMoreEnd(requestSize == 0);
                            } else {
                                activity.adapter.loadMoreComplete();
                            }
                            // The page advances only after a non-empty list. An empty list
                            // disables load more instead.
                            ++activity.pageIndex;
                        } else {
                            activity.adapter.setEnableLoadMore(false);
                        }
                    }
                } else if (!TextUtils.isEmpty(response.getMsg())) {
                    activity.showBaseToast(response.getMsg());
                    // onLoadFailed runs only when data is null and the message is non-empty.
                    JYBoutiquePavilionSearchResultActivity.onLoadFailed(activity);
                }
                // onLoadFinished runs on every path, after onLoadFailed when that was called.
                JYBoutiquePavilionSearchResultActivity.onLoadFinished(activity);
                break;
            }
        }
    }

    /**
     * Handles a failed request. Types 0, 1, 2, 7 and 8 show a non-empty message and then run the
     * same finish hooks as their success paths.
     */
    @Override
    public void handleError(int errorType, String errorMsg) {
        // Type 8 is matched explicitly here, while handleData reaches the same screen through its
        // default case.
        switch (this.type) {
            case 0:
                if (!TextUtils.isEmpty(errorMsg)) {
                    CommonUtils.showToast(errorMsg);
                }
                // The seven-day screen's loading state is ended on error just as on success.
                JYSevenDaysHotProductActivity.onLoadFinished((JYSevenDaysHotProductActivity) this.target);
                break;
            case 1:
                if (!TextUtils.isEmpty(errorMsg)) {
                    CommonUtils.showToast(errorMsg);
                }
                JYThreeDaysNewProductActivity.onLoadFinished((JYThreeDaysNewProductActivity) this.target);
                break;
            case 2:
                if (!TextUtils.isEmpty(errorMsg)) {
                    ((NewProductChannelActivity) this.target).showBaseToast(errorMsg);
                }
                // finishRequest runs whether or not a message was shown.
                NewProductChannelActivity.finishRequest((NewProductChannelActivity) this.target);
                break;
            case 4:
                // Errors and a null payload on the goods fragment both go through showLoadError
                // with the message.
                JYSearchResultGoodsFragment.showLoadError((JYSearchResultGoodsFragment) this.target, errorMsg);
                break;
            case 7:
                if (!TextUtils.isEmpty(errorMsg)) {
                    ((JYBoutiquePavilionActivity) this.target).showBaseToast(errorMsg);
                }
                // Ends the boutique list loading on error, as handleData does on every path.
                JYBoutiquePavilionActivity.onListLoaded((JYBoutiquePavilionActivity) this.target);
                break;
            case 8:
                if (!TextUtils.isEmpty(errorMsg)) {
                    ((JYBoutiquePavilionSearchResultActivity) this.target).showBaseToast(errorMsg);
                }
                // On error both hooks run, in the same order as handleData's null-data path.
                JYBoutiquePavilionSearchResultActivity.onLoadFailed((JYBoutiquePavilionSearchResultActivity) this.target);
                JYBoutiquePavilionSearchResultActivity.onLoadFinished((JYBoutiquePavilionSearchResultActivity) this.target);
                break;
            default:
                // Types 3, 5 and 6 and any unknown value get no screen-specific handling here;
                // only the base callback's error handling runs.
                super.handleError(errorType, errorMsg);
                break;
        }
    }
}
