/*
 * Builds and sends an order evaluation, one entry per store with its goods, where each goods entry
 * can carry up to five uploaded images. init takes an OrderEvaluateData from the intent or, when
 * it has no entries, loads the order by id and builds one with preset values; setData flattens it
 * into the multi-type list. Tapping a goods image grid records which store and goods entry is
 * active, then opens the picker or a preview. Picked images replace that grid and are uploaded to
 * COS, and the upload callbacks keep the reported strings in grid order and write them
 * comma-joined into the active goods entry. The title bar's right text posts the whole model.
 */
package com.eldetra.app.jf.activity.order;

import androidx.core.content.res.ResourcesCompat;


import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

import app.util.CommonUtils;
import app.util.CallbackObserver;
import app.util.ApiResponseCallback;

import app.event.EventBus;

import format.StringFormatter;

import app.binding2.QualitySizeBinding;

import app.media.SharedHelper;

import app.permission.FragmentHelper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.order.adapter.MultiOrderEvaluateAdapter;
import com.eldetra.app.jf.activity.order.bean.EvaluateGoods;
import com.eldetra.app.jf.activity.order.bean.EvaluateGoodsInfo;
import com.eldetra.app.jf.activity.order.bean.MultiOrderEvaluate;
import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo;
import com.eldetra.app.jf.activity.order.bean.OrderEvaluateData;
import com.eldetra.app.jf.activity.order.bean.Store;
import com.eldetra.app.jf.adapter.JYFeedBackAddImgAdapter;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.bean.JYImageBean;
import com.eldetra.app.jf.cos.CosUploadDownloadHelper;
import com.eldetra.app.jf.event.RefreshMainEvent;
import com.eldetra.app.jf.event.RefundApplyEvent;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.net.OrderService;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferState;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class NewOrderEvaluateActivity extends JYBaseActivity implements View.OnClickListener, CosUploadDownloadHelper.CosUploadCallBack {
    private static final String TAG_LOG = "订单评价";
    private List<EvaluateGoodsInfo> list;
    private MultiOrderEvaluateAdapter mAdapter;
    private JYFeedBackAddImgAdapter mAddImgAdapter;
    private QualitySizeBinding mBinding;
    private CosUploadDownloadHelper mCosUploadDownloadHelper;
    /**
     * The evaluation being edited and posted: getEva() holds one entry per store, each with its
     * goods list, and image results are written into it at itemClickPos and goodClickPos.
     */
    private OrderEvaluateData model;
    private String orderId;
    /**
     * Last comma-joined value written by storeUploadedImages; emptied when a new pick replaces a
     * grid.
     */
    private String imageList = "";
    /**
     * Index in model.getEva() of the store whose grid was tapped last; goodClickPos is the goods
     * index inside that store. Both start at 0 and are set by the image listeners before any
     * upload or delete writes back.
     */
    private int itemClickPos = 0;
    private int goodClickPos = 0;
    /**
     * Caps both the picker selection and the grid: the add placeholder is appended only while the
     * grid holds fewer than this many items.
     */
    private int MAX_SELECT_SIZE = 5;
    /**
     * Images of the current upload batch that got no upload (no helper or no path); subtracted
     * when onSuccess checks whether the batch is complete.
     */
    private int mSkippedCount = 0;
    /**
     * Holds the string reported by each finished upload, in the grid's order whatever order the
     * uploads finish in, so a delete finds its image's at the same position. imageList is these
     * joined by commas.
     */
    private final List<String> mUploadImages = new ArrayList();
    /**
     * The key each started upload reports on success, in the grid's order of its image.
     */
    private final List<String> mUploadKeys = new ArrayList();
    /**
     * Used by requestOrder; publish creates its own service instance.
     */
    private OrderService orderService = RetrofitHelper.INSTANCE.getService().create(OrderService.class);

    /**
     * Posts the grid update to the UI thread, since it changes adapter data and shows a dialog.
     */
    private void addImageToRecyclerView(final List<LocalMedia> list2) {
        runOnUiThread(() -> showSelectedImages(list2));
    }

    /**
     * The grid shows only the latest pick, and every image in it is uploaded again, so earlier
     * results are dropped first and onSuccess counts only this batch. Example: picking 3 images
     * gives 3 beans plus the placeholder; picking 5 gives no placeholder.
     */
    private void showSelectedImages(List<LocalMedia> list2) {
        this.mUploadImages.clear();
        this.imageList = "";
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list2.size(); i++) {
            arrayList.add(new JYImageBean(list2.get(i)));
        }
        if (arrayList.size() < this.MAX_SELECT_SIZE) {
            arrayList.add(new JYImageBean(true));
        }
        JYFeedBackAddImgAdapter jYFeedBackAddImgAdapter = this.mAddImgAdapter;
        // mAddImgAdapter is set only by the image listeners; if no grid has been tapped, nothing
        // is shown and uploadImageToCos finds no images.
        if (jYFeedBackAddImgAdapter != null) {
            jYFeedBackAddImgAdapter.replaceData(arrayList);
        }
        uploadImageToCos(this.mAddImgAdapter);
    }

    private void openAlbum(JYFeedBackAddImgAdapter jYFeedBackAddImgAdapter) {
        // Passes the grid's current images, placeholder excluded, together with the 5-image limit.
        FragmentHelper.openImagePicker(this, false, this.MAX_SELECT_SIZE, getSelectedImage(jYFeedBackAddImgAdapter));
    }

    /**
     * The loading dialog is opened by onClick before this runs and is closed in both outcomes. On
     * success a toast is shown, RefreshMainEvent(500) and RefundApplyEvent are posted, and the
     * screen finishes. On error it stays open, and the message is toasted only when it is not
     * empty.
     */
    private void publish() {
        Observable<ApiResponse<Object>> evaluateOrder = RetrofitHelper.INSTANCE.getService().create(OrderService.class).evaluateOrder(this.model);
        ApiResponseCallback evaluateCallback = new ApiResponseCallback() {
            @Override
            public void handleData(ApiResponse apiResponse) {
                NewOrderEvaluateActivity.this.dismissLoadingDialog();
                CommonUtils.showErrorToast("评价成功");
                EventBus.getDefault().post(new RefreshMainEvent(500));
                EventBus.getDefault().post(new RefundApplyEvent());
                NewOrderEvaluateActivity.this.finish();
            }

            @Override
            public void handleError(int i, String str) {
                NewOrderEvaluateActivity.this.dismissLoadingDialog();
                if (!CommonUtils.isEmptyText(str)) {
                    CommonUtils.showToast(str);
                }
            }
        };
        // Results are observed on the main thread, so the callbacks can touch dialogs and finish
        // the activity.
        StringFormatter.prepare(evaluateOrder, "observable").observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver<>(evaluateCallback));
    }

    /**
     * Fallback when the intent gave no usable model. Each store becomes an EvaluateGoodsInfo and
     * each goods an EvaluateGoods, with every store's four extra values and each goods' first
     * extra value preset to "5", and the goods' last two values empty.
     */
    private void requestOrder(String orderId) {
        // An empty orderId is sent as null through nullIfEmpty; the second argument is always
        // null.
        Observable<ApiResponse<OrderDetailInfo>> orderDetailInfo = this.orderService.getOrderDetailInfo(CommonUtils.nullIfEmpty(orderId), (String) null);
        ApiResponseCallback orderDetailCallback = new ApiResponseCallback() {
            @Override
            public void handleData(ApiResponse apiResponse) {
                OrderDetailInfo data = (OrderDetailInfo) apiResponse.getData();
                // With no data or no stores, nothing is built and the list stays empty; the server
                // message is toasted if it has one.
                if (data != null && data.getStoreInfo() != null && !data.getStoreInfo().isEmpty()) {
                    List<Store> storeInfo = data.getStoreInfo();
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < storeInfo.size(); i++) {
                        ArrayList arrayList2 = new ArrayList();
                        for (int i2 = 0; i2 < storeInfo.get(i).getGoods().size(); i2++) {
                            arrayList2.add(new EvaluateGoods(storeInfo.get(i).getGoods().get(i2).getRecId(), storeInfo.get(i).getGoods().get(i2).getGoodsId(), storeInfo.get(i).getGoods().get(i2).getGoodsImage(), storeInfo.get(i).getGoods().get(i2).getSpecId(), "5", "", ""));
                        }
                        arrayList.add(new EvaluateGoodsInfo(storeInfo.get(i).getOrderId(), storeInfo.get(i).getStoreId(), storeInfo.get(i).getStoreName(), storeInfo.get(i).getStoreLogo(), "5", "5", "5", "5", arrayList2));
                    }
                    NewOrderEvaluateActivity newOrderEvaluateActivity = NewOrderEvaluateActivity.this;
                    // The new model replaces any from the intent, so later uploads and publish use
                    // the fetched getPaySn value and entries.
                    newOrderEvaluateActivity.model = new OrderEvaluateData(data.getPaySn(), arrayList);
                    NewOrderEvaluateActivity newOrderEvaluateActivity2 = NewOrderEvaluateActivity.this;
                    newOrderEvaluateActivity2.setData(newOrderEvaluateActivity2.model.getEva());
                } else if (!TextUtils.isEmpty(apiResponse.getMsg())) {
                    CommonUtils.showToast(apiResponse.getMsg());
                }
            }
        };
        StringFormatter.prepare(orderDetailInfo, "observable").observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver<>(orderDetailCallback));
    }

    private void requestStoragePermission(final JYFeedBackAddImgAdapter jYFeedBackAddImgAdapter) {
        // Goes straight to the picker.
        openAlbum(jYFeedBackAddImgAdapter);
    }

    /**
     * Appends rows by type: for each store a type 0 row, then one type 1 row per goods carrying
     * the store and goods indices, then a type 2 row. Example: two stores with 2 and 1 goods give
     * rows 0,1,1,2,0,1,2. A null or empty list adds nothing, and existing rows are kept.
     */
    private void setData(List<EvaluateGoodsInfo> list2) {
        if (list2 != null && list2.size() > 0) {
            for (int i = 0; i < list2.size(); i++) {
                this.mAdapter.addData(new MultiOrderEvaluate(0, list2.get(i)));
                for (int i2 = 0; i2 < list2.get(i).getGoods().size(); i2++) {
                    this.mAdapter.addData(new MultiOrderEvaluate(1, list2.get(i).getGoods().get(i2), i, i2));
                }
                this.mAdapter.addData(new MultiOrderEvaluate(2, list2.get(i)));
            }
        }
    }

    /**
     * Starts one upload per image in the grid, keyed "evaluate_" plus its position, and records
     * each returned key in order so onSuccess can sort results back into grid order. A null helper
     * or empty path skips that image with a toast. If every image is skipped, no upload starts, so
     * the dialog is closed here. With no images nothing happens and no dialog is shown.
     */
    private void uploadImageToCos(JYFeedBackAddImgAdapter jYFeedBackAddImgAdapter) {
        List<LocalMedia> selectedImage = getSelectedImage(jYFeedBackAddImgAdapter);
        if (selectedImage != null && selectedImage.size() > 0) {
            this.mSkippedCount = 0;
            this.mUploadKeys.clear();
            showLoadingDialog();
            for (int i = 0; i < selectedImage.size(); i++) {
                String q = FragmentHelper.getMediaPath(selectedImage.get(i));
                if (this.mCosUploadDownloadHelper == null || TextUtils.isEmpty(q)) {
                    CommonUtils.showToast("图片地址获取失败,请重新选择图片");
                    this.mSkippedCount++;
                } else {
                    this.mUploadKeys.add(this.mCosUploadDownloadHelper.upload(q, "evaluate_" + i));
                }
            }
            if (this.mSkippedCount == selectedImage.size()) {
                dismissLoadingDialog();
            }
        }
    }

    @Override
    public View getBottomInsetView() {
        return this.mBinding.recycler;
    }

    @Override
    public View getReturnView() {
        return this.mBinding.titleBar;
    }

    /**
     * Returns, in grid order, the media of the real images only, skipping null beans, the
     * placeholder and beans without media; the list is empty, never null, for a null or empty
     * adapter.
     */
    public ArrayList<LocalMedia> getSelectedImage(JYFeedBackAddImgAdapter jYFeedBackAddImgAdapter) {
        ArrayList<LocalMedia> arrayList = new ArrayList<>();
        if (jYFeedBackAddImgAdapter != null && jYFeedBackAddImgAdapter.getData().size() > 0) {
            for (int i = 0; i < jYFeedBackAddImgAdapter.getData().size(); i++) {
                JYImageBean jYImageBean = jYFeedBackAddImgAdapter.getData().get(i);
                if (!(jYImageBean == null || jYImageBean.isAddImage() || jYImageBean.getMedia() == null)) {
                    arrayList.add(jYImageBean.getMedia());
                }
            }
        }
        return arrayList;
    }

    @Override
    public void init(Bundle bundle) {
        // This activity receives the helper's upload callbacks.
        this.mCosUploadDownloadHelper = new CosUploadDownloadHelper(this.mContext, this);
        if (getIntent() != null) {
            // The "data" extra may be absent or hold no entries; both cases fall back to
            // requestOrder with the "id" extra.
            this.model = (OrderEvaluateData) (getIntent() != null ? getIntent().getSerializableExtra("data") : null);
            this.orderId = getIntent() != null ? getIntent().getStringExtra("id") : "";
        }
        this.mBinding.titleBar.setShowRightTextView(true);
        this.mBinding.titleBar.setRightTextViewTextColor(ResourcesCompat.getColor(this.mContext.getResources(), com.evvevik.app.framework.R.color.main_orange, (Resources.Theme) null));
        this.mBinding.titleBar.setRightTextViewText("发布");
        this.mBinding.titleBar.setTitleText("评价");
        this.mBinding.recycler.setLayoutManager(new LinearLayoutManager(this.mBinding.recycler.getContext()));
        this.mAdapter = new MultiOrderEvaluateAdapter();
        this.mAdapter.isFirstOnly(true);
        this.mBinding.recycler.setAdapter(this.mAdapter);
        if (this.model == null || this.model.getEva() == null || this.model.getEva().size() <= 0) {
            requestOrder(this.orderId);
        } else {
            setData(this.model.getEva());
        }
        // The grid adapter and the store and goods positions are recorded first, because the
        // picker result, uploads and deletes later act on the grid tapped last. The placeholder
        // opens the picker; any other item opens a preview of the grid's images starting at the
        // tapped position, with a delete callback.
        this.mAdapter.addImgChangeListener(new MultiOrderEvaluateAdapter.imgChangeListener() {
            @Override
            public void changeImg(BaseQuickAdapter baseQuickAdapter, ViewGroup viewGroup, int i, int i2, int i3, EvaluateGoods evaluateGoods) {
                MultiOrderEvaluate multiOrderEvaluate = NewOrderEvaluateActivity.this.mAdapter.getData().get(i3);
                NewOrderEvaluateActivity.this.itemClickPos = i;
                NewOrderEvaluateActivity.this.goodClickPos = i2;
                NewOrderEvaluateActivity.this.mAddImgAdapter = (JYFeedBackAddImgAdapter) baseQuickAdapter;
                final JYImageBean jYImageBean = (JYImageBean) baseQuickAdapter.getItem(i3);
                if (jYImageBean != null) {
                    if (jYImageBean.isAddImage()) {
                        NewOrderEvaluateActivity.this.requestStoragePermission((JYFeedBackAddImgAdapter) baseQuickAdapter);
                    } else {
                        FragmentHelper.previewImages(NewOrderEvaluateActivity.this, i3, (androidx.recyclerview.widget.RecyclerView) viewGroup, true, new OnExternalPreviewEventListener() {
                            @Override
                            public void onPreviewDelete(int i) {
                                if (baseQuickAdapter.getData().size() > i) {
                                    baseQuickAdapter.remove(i);
                                    // mUploadImages is made this row's URLs, then trimmed at the same index as the grid.
                                    NewOrderEvaluateActivity.this.mUploadImages.clear();
                                    NewOrderEvaluateActivity.this.mUploadImages.addAll(Arrays.asList(TextUtils.split(evaluateGoods.getImages(), ",")));
                                    // Example: stored images "a,b,c" with i = 1 leave "a,c",
                                    // matching the grid after its item 1 was removed.
                                    if (NewOrderEvaluateActivity.this.mUploadImages.size() > i) {
                                        NewOrderEvaluateActivity.this.mUploadImages.remove(i);
                                    }
                                    NewOrderEvaluateActivity.this.storeUploadedImages();
                                    // A grid that was full (5 images, no placeholder) now has 4
                                    // with an image last, so the placeholder comes back; when the
                                    // placeholder is already last, nothing is added.
                                    if (baseQuickAdapter.getData().size() < NewOrderEvaluateActivity.this.MAX_SELECT_SIZE) {
                                        JYImageBean jYImageBean = (JYImageBean) baseQuickAdapter.getItem(baseQuickAdapter.getItemCount() - 1);
                                        if (jYImageBean != null && !jYImageBean.isAddImage()) {
                                            baseQuickAdapter.addData(new JYImageBean(true));
                                        }
                                    }
                                }
                            }

                            @Override
                            public boolean onLongPressDownload(Context context, LocalMedia localMedia) {
                                return false;
                            }
                        }, NewOrderEvaluateActivity.this.getSelectedImage((JYFeedBackAddImgAdapter) baseQuickAdapter));
                    }
                }
            }
        });
        // Same removal as the preview delete, triggered from the list adapter: i3 is the grid
        // position dropped from both the grid and the stored string list.
        this.mAdapter.removeImgListener(new MultiOrderEvaluateAdapter.removeImgListener() {
            @Override
            public void removeImg(BaseQuickAdapter baseQuickAdapter, ViewGroup viewGroup, int i, int i2, int i3, EvaluateGoods evaluateGoods) {
                NewOrderEvaluateActivity.this.mAddImgAdapter = (JYFeedBackAddImgAdapter) baseQuickAdapter;
                NewOrderEvaluateActivity.this.itemClickPos = i;
                NewOrderEvaluateActivity.this.goodClickPos = i2;
                // A null adapter or out-of-range position changes nothing else, though the
                // positions above are already recorded.
                if (baseQuickAdapter != null && baseQuickAdapter.getData().size() > i3) {
                    baseQuickAdapter.remove(i3);
                    NewOrderEvaluateActivity.this.mUploadImages.clear();
                    NewOrderEvaluateActivity.this.mUploadImages.addAll(Arrays.asList(TextUtils.split(evaluateGoods.getImages(), ",")));
                    if (NewOrderEvaluateActivity.this.mUploadImages.size() > i3) {
                        NewOrderEvaluateActivity.this.mUploadImages.remove(i3);
                    }
                    NewOrderEvaluateActivity.this.storeUploadedImages();
                    if (baseQuickAdapter.getData().size() < NewOrderEvaluateActivity.this.MAX_SELECT_SIZE) {
                        JYImageBean jYImageBean = (JYImageBean) baseQuickAdapter.getItem(baseQuickAdapter.getItemCount() - 1);
                        if (jYImageBean != null && !jYImageBean.isAddImage()) {
                            baseQuickAdapter.addData(new JYImageBean(true));
                        }
                    }
                }
            }
        });
        // onClick handles both title bar views: the right text publishes and the left image goes
        // back.
        this.mBinding.titleBar.setRightTextViewOnClickListener(this);
        this.mBinding.titleBar.setLeftImageViewOnClickListener(this);
    }

    @Override
    public void onActivityPageEnd() {
    }

    @Override
    public void onActivityPageStart() {
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK; a picker or camera result with at least one media replaces the active
        // grid.
        if (i2 == -1 && (i == PictureConfig.CHOOSE_REQUEST || i == PictureConfig.REQUEST_CAMERA)) {
            List<LocalMedia> a = SharedHelper.extractMediaResults(intent);
            if (a.size() > 0) {
                addImageToRecyclerView(a);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The dialog opens before publish and is closed by its callbacks.
        if (view.getId() == R.id.tv_titleBar_right_text) {
            showLoadingDialog();
            publish();
        } else if (view.getId() == R.id.iv_titleBar_left_img) {
            onBackPressed();
        }
    }

    /**
     * Upload failure: the dialog and toast work is posted to the UI thread. The dialog closes on
     * the first failure even while other uploads in the batch are still running.
     */
    @Override
    public void onError(String str) {
        runOnUiThread(() -> {
            dismissLoadingDialog();
            if (!CommonUtils.isEmptyText(str)) {
                CommonUtils.showToast(str);
            }
        });
    }

    @Override
    public void onProgress(long j, long j2) {
    }

    @Override
    public void onStateChanged(TransferState transferState) {
    }

    /**
     * str, the value the helper reports for this upload, is added to the results, which are then
     * sorted by where the same string sits in mUploadKeys. Example: keys [k0,k1,k2] finishing k2
     * then k0 give [k2,k0], sorted to [k0,k2]. A string missing from mUploadKeys gets index -1 and
     * sorts first.
     */
    @Override
    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult, String str) {
        // The result is cast to the upload task's result type; its URL, eTag and printed form are
        // only logged, not stored.
        String str2 = ((COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult).accessUrl;
        StringBuilder sb = new StringBuilder();
        sb.append("accessUrl = ");
        sb.append(str2);
        sb.append("  \n  eTag =");
        sb.append(((COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult).eTag);
        sb.append(" \n  printResult = ");
        sb.append(((COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult).printResult());
        sb.append(" \n   ");
        CommonUtils.logDebugArgs(TAG_LOG, sb.toString());
        this.mUploadImages.add(str);
        this.mUploadImages.sort(Comparator.comparingInt(this.mUploadKeys::indexOf));
        // Runs once every selected image that was not skipped has reported success, when the two
        // counts become equal.
        if (getSelectedImage(this.mAddImgAdapter).size() - this.mSkippedCount == this.mUploadImages.size()) {
            // Every picked image is up: the upload's loading dialog closes.
            runOnUiThread(this::dismissLoadingDialog);
        }
        // Each success rewrites the active goods entry with the results so far, so the model holds
        // the partial list before the batch completes.
        if (this.mUploadImages.size() > 0) {
            storeUploadedImages();
        }
    }

    /**
     * Rewrites the images of the goods entry at itemClickPos with all uploads so far, comma-joined,
     * for example "a,b,c".
     */
    private void storeUploadedImages() {
        this.imageList = TextUtils.join(",", this.mUploadImages);
        // Needs a non-null model and positions that still fit getEva() and that store's goods
        // list; otherwise this line throws.
        this.model.getEva().get(this.itemClickPos).getGoods().get(this.goodClickPos).setImages(this.imageList);
    }

    @Override
    public void setViewListener() {
    }

    @Override
    public int setContentView() {
        // mBinding is read by init, getReturnView and getBottomInsetView, so it must be set before
        // they run; the view is set here before 0 is returned.
        this.mBinding = QualitySizeBinding.inflate(getLayoutInflater());
        setContentView(this.mBinding.rootView);
        return 0;
    }

    @Override
    public void findViews() {
    }

}
