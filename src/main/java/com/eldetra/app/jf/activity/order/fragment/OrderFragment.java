/*
 * Shows one paged list of orders and the actions a user can take on them. requestData reads the
 * shared OrderModule filters from JFApplication and asks OrderService for page `page`, 20 orders
 * at a time. handleData then turns each OrderListBean into several NewOrderListMultiItem rows for
 * NewMultiOrderListAdapter. It keeps `beans` aligned with those rows through each row's itemPos.
 * The button, popup and dialog handlers call OrderService or open other screens, and most
 * successful writes post RefreshMainEvent and call reloadData. The order of calls matters:
 * onCreate reads the arguments, onCreateView builds mBind, and onViewCreated runs initView once
 * per new view, which creates mAdapter and sends the first request.
 */
package com.eldetra.app.jf.activity.order.fragment;

import views.ViewFinder;

import app.util.CommonUtils;
import app.util.CallbackObserver;
import app.util.ApiResponseCallback;
import app.util.OrderFormatter;

import app.event.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.core.content.res.ResourcesCompat;

import app.binding2.OrderFragmentBinding;

import app.adapter2.StringUtils;

import app.dialog.AlertDialogBuilder;
import app.dialog.ConfirmDialog;

import navigation.ActivityNavigator;

import popup.HistoryFilterPopup;
import popup.MenuAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.rx.ObservableUtils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.JYBatchEvaluteActivity;
import com.eldetra.app.jf.activity.JYLogisticsDetailActivity;
import com.eldetra.app.jf.activity.NewComplainPushActivity;
import com.eldetra.app.jf.activity.complain.JYComplainDetailActivity;
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity;
import com.eldetra.app.jf.activity.order.NewOrderEvaluateActivity;
import com.eldetra.app.jf.activity.order.adapter.NewMultiOrderListAdapter;
import com.eldetra.app.jf.activity.order.bean.EvaluateGoods;
import com.eldetra.app.jf.activity.order.bean.EvaluateGoodsInfo;
import com.eldetra.app.jf.activity.order.bean.NewOrderListMultiItem;
import com.eldetra.app.jf.activity.order.bean.NewOrderModel;
import com.eldetra.app.jf.activity.order.bean.OrderEvaluateData;
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean;
import com.eldetra.app.jf.activity.order.bean.OrderListBean;
import com.eldetra.app.jf.activity.order.bean.OrderListRoot;
import com.eldetra.app.jf.activity.order.bean.Store;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.bean.GoodsSelectBean;
import com.eldetra.app.jf.event.RefreshMainEvent;
import com.eldetra.app.jf.event.RefundApplyEvent;
import com.eldetra.app.jf.fragment.newOrder.OrderDetailFragment;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.net.OrderService;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;
import com.eldetra.app.jf.viewmodel.OrderModule;
import com.eldetra.app.jf.widgets.DrawableCenterView;
import com.eldetra.app.jf.widgets.CustomLoadMoreView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvevik.app.framework.fragment.LazyFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends LazyFragment implements View.OnClickListener {
    /**
     * Also used as the index into OrderFormatter.statusCodes that gives orderType. When no
     * order-state filter is set, requestData turns it into the state filter, and initView shows
     * the sort bar only when it equals 3.
     */
    private int type = 0;//没有传的话就是全部订单
    private String beginTime;
    private String endTime;
    /**
     * Read from the "searchpaysn" argument and passed straight to getOrderListNew. The other
     * filters in the request come from OrderModule instead.
     */
    private String searchPaySn;
    private String receiverName;
    private String receiverPhone;
    private String goodsName;
    private String storeName;
    private String message;
    private String isDiff;
    private String shippingCode;
    private String nahuoState;
    private String isPick;
    /**
     * `from` selects which OrderModule filter requestData fills, and `value` is the text written
     * into it. Both must be non-empty for either to have any effect.
     */
    private String from;
    private String value;
    /**
     * Overwritten on every requestData call from OrderModule's order-state filter. When it is
     * non-empty it takes precedence over the state derived from `type`.
     */
    private String orderState;
    /**
     * Starts as "" and is replaced by the "isDistribute" argument in onCreate. It is passed to the
     * adapter and to every request, and a non-empty value makes handleData add an extra type-20
     * row for each order.
     */
    private String distribute = "";
    /**
     * Scratch list reused for building evaluation data. handleItemChildClick clears it on every
     * child click before it may be refilled.
     */
    List<EvaluateGoodsInfo> info = new ArrayList<>();
    /**
     * The most recent page handed to handleData. Each order in it gets its totalGoodsNum and
     * multiItems written back during row building.
     */
    private List<OrderListBean> result;

    /**
     * Holds the orders received since the last page-1 response, in list order. batchEvaluate joins
     * their ids, and handleData uses its emptiness to decide whether the batch bottom bars show.
     */
    private final List<OrderListBean> orderList = new ArrayList<>();

    private NewMultiOrderListAdapter mAdapter;

    private OrderService orderService;

    /**
     * Number of the next page to request. reloadData and onViewCreated reset it to 1, and
     * handleData increments it only after a non-empty page, so an empty response leaves it
     * unchanged.
     */
    private int page;
    private ConfirmDialog mDialog;
    private OrderFragmentBinding mBind;
    private HistoryFilterPopup mMenuPopup;
    private String orderType;
    private ConfirmDialog mDeleteDialog;
    private ConfirmDialog mReceiveDialog;
    /**
     * Pay sn of the order whose bottom button was clicked last. jumpToWhere appends it as the
     * orderId parameter, so it must be set before that call.
     */
    private String mPaySn;

    /**
     * Sort key sent with every list request. onClick switches it between "add_time" and
     * "send_time".
     */
    private String order = "add_time";
    /**
     * True while a list request is outstanding. loadMore checks it so a scroll cannot start a
     * second request for the same page, and both request callbacks clear it.
     */
    private boolean mIsRequest;
    /**
     * Created on first use and then cleared and reused for each repeat order. It is serialized to
     * JSON just before the confirm-order screen is opened.
     */
    private List<GoodsSelectBean> goodsSelectBeanList;
    private OrderModule orderModule;
    /**
     * Every order loaded since the last page-1 response, in the same order as the adapter's
     * groups. Each row's itemPos is an index into this list, so anything that reorders or trims it
     * breaks the expand toggle and the evaluation button.
     */
    private List<OrderListBean> beans = new ArrayList<>();

    //表示后续视图是否初始化，防止多次刷新数据
    private boolean mIsViewInitialized = false;

    /**
     * Builds the OrderService proxy once per fragment instance from the shared RetrofitHelper
     * instance. Every request method in this class goes through it.
     */
    public OrderFragment() {
        orderService = RetrofitHelper.INSTANCE.getService().create(OrderService.class);
    }

    @Override
    public int setLayoutView() {
        // onCreateView below inflates and binds the layout itself without calling the superclass
        // version.
        return 0;
    }

    //空字符串转换为null
    private String emptyToNull(String filterName) {
        // Applied to each optional filter in requestData, so unset filters reach getOrderListNew
        // as null rather than as "".
        return CommonUtils.nullIfEmpty(filterName);
    }


    /**
     * A blank id returns without any request. A response counts as a success only when its data is
     * non-null; otherwise the server message is toasted if present. On success it posts
     * RefreshMainEvent and reloads from page 1. observeOn moves the callback onto the main thread
     * so it can touch views.
     */
    private void cancelOrder(String paySnId) {
        if (TextUtils.isEmpty(paySnId)) {
            return;
        }
        Observable<ApiResponse<Object>> observable = orderService.cancelOrder(paySnId);

        ApiResponseCallback callback = new ApiResponseCallback() {
            @Override
            public void handleData(ApiResponse response) {
                dismissLoadImg();
                if (response.getData() != null) {
                    EventBus.getDefault().post(new RefreshMainEvent(500));
                    CommonUtils.showToast("取消成功");
                    reloadData();
                } else if (!TextUtils.isEmpty(response.getMsg())) {
                    CommonUtils.showToast(response.getMsg());
                }
            }
        };

        ObservableUtils.check(observable, "observable")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Unlike cancelOrder, any response that reaches handleData is treated as a success, with no
     * check on its data. It then toasts, posts RefreshMainEvent and reloads from page 1.
     */
    private void deleteOrder(String paySnId) {
        if (TextUtils.isEmpty(paySnId)) {
            return;
        }
        Observable<ApiResponse<Object>> observable = orderService.deleteOrder(paySnId);
        ApiResponseCallback callback = new ApiResponseCallback() {
            @Override
            public void handleData(ApiResponse response) {
                dismissLoadImg();
                EventBus.getDefault().post(new RefreshMainEvent(500));
                CommonUtils.showToast("删除成功");
                reloadData();
            }
        };

        ObservableUtils.check(observable, "observable")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Linear search over `beans` that returns the store list of the first order whose paySnId
     * equals the argument, or null when none matches. Callers store the result in
     * CommonUtils.pendingList.
     */
    private List<Store> findBeansTarget(String paySnId) {
        for (OrderListBean bean : beans) {
            if (bean.getPaySnId().equals(paySnId)) {
                return bean.getStore();
            }
        }
        return null;
    }


    /**
     * Joins the paySnId of every order in orderList with commas and no trailing separator. For
     * example, ids A, B, C give "A,B,C", and an empty orderList gives an empty builder.
     */
    private StringBuilder getStringBuilder() {
        StringBuilder sb = new StringBuilder();
        if (!orderList.isEmpty()) {
            for (int i = 0; i < orderList.size(); i++) {
                if (i == 0) {
                    sb.append(orderList.get(i).getPaySnId());
                } else {
                    sb.append(",").append(orderList.get(i).getPaySnId());
                }
            }
        }
        return sb;
    }

    // 将每个订单拆分成列表中的多种条目类型
    @SuppressLint("NotifyDataSetChanged")
    private void handleData(List<OrderListBean> result) {
        // On page 1 both `beans` and orderList are emptied before this page is appended, so
        // itemPos numbering restarts at 0 after every reload.
        this.result = result;
        if (page == 1) {
            beans.clear();
            orderList.clear();
        }
        // Taken before the append, so the i-th order of this page sits at beans index itemPos + i.
        // For example, on the second page after 20 orders, itemPos is 20 and the third order gets
        // itemPos 22.
        int itemPos = beans.size();
        beans.addAll(this.result);
        List<NewOrderListMultiItem> items = new ArrayList<>();
        // The refresh layout allows load-more only when a full page of 20 came back, matching the
        // page size passed to getOrderListNew.
        mBind.orderFragmentRefreshLayout.setEnableLoadMore(this.result.size() >= 20);
        if (!this.result.isEmpty()) {
            mAdapter.setEnableLoadMore(true);

            for (int i = 0; i < this.result.size(); i++) {
                // Each order opens with a type-0 row that carries no model, only its position.
                // handleItemClick ignores type-0 rows.
                NewOrderListMultiItem itemMore = new NewOrderListMultiItem(0, null);
                itemMore.setItemType(0);
                itemMore.setItemPos(itemPos + i);
                items.add(itemMore);
                {
                    NewOrderModel model = new NewOrderModel();
                    model.setState(this.result.get(i).getOrderStatus());
                    model.setId(this.result.get(i).getPaySnId());
                    model.setIsDistribution(this.result.get(i).getIsDistribution());
                    model.setIsSelfTake(this.result.get(i).getIsSelfTake());
                    // getOrderStatus must be a decimal integer string here and in every later
                    // setOrderState call, or Integer.parseInt throws NumberFormatException.
                    model.setOrderState(Integer.parseInt(this.result.get(i).getOrderStatus()));
                    model.setCopy(true);
                    if (this.result.get(i).getOrderPaySn() != null && !TextUtils.isEmpty(this.result.get(i).getOrderPaySn())) {
                        model.setTitle("订单号：" + this.result.get(i).getOrderPaySn());
                    } else {
                        model.setTitle("");
                    }

                    // Only the first package of the first express entry supplies the shipping
                    // code. An order without express data leaves it unset.
                    if (this.result.get(i).getExpress() != null && !this.result.get(i).getExpress().isEmpty()) {
                        if (this.result.get(i).getExpress().get(0).getPackageInfo() != null && !this.result.get(i).getExpress().get(0).getPackageInfo().isEmpty()) {
                            if (!TextUtils.isEmpty(this.result.get(i).getExpress().get(0).getPackageInfo().get(0).getShippingCode())) {
                                model.setShippingCode(this.result.get(i).getExpress().get(0).getPackageInfo().get(0).getShippingCode());
                            }
                        }
                    }

                    model.setEvaluationState(this.result.get(i).getEvaluationState());
                    model.setPaySn(this.result.get(i).getOrderPaySn());
                    model.setIsComplain(this.result.get(i).getIsComplain());
                    // Pointing the model at itself is what makes the row clickable:
                    // handleItemClick opens the detail screen only when getOrder() is non-null.
                    // The other models in this method do the same.
                    model.setOrder(model);


                    // For any state other than "2" and "3", the subtitle is looked up in
                    // OrderFormatter.orderStatusMap. For those two states, a refundStatus of "1"
                    // replaces the mapped text with a fixed label.
                    if (!TextUtils.equals(this.result.get(i).getOrderStatus(), "3") && !TextUtils.equals(this.result.get(i).getOrderStatus(), "2")) {
                        model.setSubTitle((String) OrderFormatter.orderStatusMap.get(this.result.get(i).getOrderStatus()));
                    } else {
                        if (TextUtils.equals("1", this.result.get(i).getRefundStatus())) {
                            model.setSubTitle("退款退货");
                        } else {
                            model.setSubTitle((String) OrderFormatter.orderStatusMap.get(this.result.get(i).getOrderStatus()));
                        }
                    }
                    NewOrderListMultiItem itemOrderBar = new NewOrderListMultiItem(1, model);
                    itemOrderBar.setOrderBean(model);
                    itemOrderBar.setItemType(1);
                    itemOrderBar.setItemPos(itemPos + i);
                    items.add(itemOrderBar);
                }
                {
                    // This block adds rows only when the order has a non-empty store list.
                    // Otherwise no store, goods or type-18 rows are added, and totalGoodsNum keeps
                    // the server's value.
                    NewOrderModel storeModel = new NewOrderModel();
                    if (this.result.get(i).getStore() != null && !this.result.get(i).getStore().isEmpty()) {
                        if (!TextUtils.isEmpty(this.result.get(i).getOrderPaySn())) {
                            storeModel.setPaySn(this.result.get(i).getOrderPaySn());
                        }
                        storeModel.setId(this.result.get(i).getPaySnId());
                        storeModel.setIsComplain(this.result.get(i).getIsComplain());
                        storeModel.setOrderState(Integer.parseInt(this.result.get(i).getOrderStatus()));
                        storeModel.setDistributionId(this.result.get(i).getDistributionId());
                        storeModel.setEvaluationState(this.result.get(i).getEvaluationState());
                        storeModel.setmRefundState(this.result.get(i).getRefundStatus());
                        storeModel.setOrder(storeModel);

                        // 最多直接展示3件商品，其余的放入折叠列表
                        List<NewOrderListMultiItem> temp = new ArrayList<>();
                        int count = 0;
                        // Counts goods rows that may still go into the visible list. With stores
                        // of 2 and 2 goods, the first store takes it from 3 to 1 and both goods
                        // are visible. The second store's header is still visible, it goes to -1,
                        // and bodyCurrent = 2 + (-1) = 1, so one good shows and one goes to temp.
                        // Any third store goes entirely to temp.
                        int slotRemaining = 3;

                        boolean isLimit = false;
                        // firstNum adds up every good's getNum quantity, while count counts goods
                        // rows. For example, two goods with num 3 and 1 give firstNum 4 and count
                        // 2. getNum must parse as an integer.
                        int firstNum = 0;

                        for (Store store : this.result.get(i).getStore()) {
                            if (store.getGoods() != null && !store.getGoods().isEmpty()) {
                                int bodyCurrent = 0;
                                // A store header (type 4) is added to the visible rows only while
                                // slots remain. Once slots run out, the header goes to temp
                                // together with its goods, so the hidden rows expand as whole
                                // groups.
                                if (slotRemaining > 0) {
                                    items.add(new NewOrderListMultiItem(4, store, storeModel));

                                    slotRemaining = slotRemaining - store.getGoods().size();
                                    if (slotRemaining >= 0) {
                                        bodyCurrent = store.getGoods().size();
                                    } else {
                                        bodyCurrent = store.getGoods().size() + slotRemaining;
                                    }
                                } else {
                                    temp.add(new NewOrderListMultiItem(4, store, storeModel));
                                }

                                for (OrderGoodsBean bean : store.getGoods()) {
                                    firstNum = firstNum + Integer.parseInt(bean.getNum());
                                    count++;
                                    if (bodyCurrent > 0) {
                                        items.add(new NewOrderListMultiItem(3, bean, storeModel));
                                    } else {
                                        if (!isLimit) {
                                            isLimit = true;
                                        }
                                        temp.add(new NewOrderListMultiItem(3, bean, storeModel));
                                    }
                                    // Decremented after each good. Once it reaches 0 or below, the
                                    // rest of this store's goods are hidden. For a store reached
                                    // with no slots left it starts at 0, so all of its goods are
                                    // hidden.
                                    bodyCurrent--;
                                }
                            }
                        }
                        // Written back onto the bean so that the type-6 row built later in this
                        // loop reads the computed total. This block must therefore run before that
                        // one.
                        this.result.get(i).setTotalGoodsNum(String.valueOf(firstNum));
                        // The hidden rows are kept on the bean itself. The expand toggle finds
                        // them again through beans.get(itemPos).
                        this.result.get(i).setMultiItems(temp);
                        // The type-18 row carries the goods row count, the total quantity, the
                        // initial toggle state 100 and whether anything was hidden.
                        // handleItemChildClick expands the group when the state is 100 and
                        // collapses it when the state is 101.
                        items.add(new NewOrderListMultiItem(18, count, firstNum, 100, isLimit, itemPos + i));
                    }
                }
                // The type-5 row is added only when an address object exists. Each field is copied
                // only when getReceive() is non-null and the source value is non-empty, so partly
                // filled rows are possible.
                if (this.result.get(i).getAddress() != null) {
                    NewOrderModel model = new NewOrderModel();
                    // The title is "name  phone" when either part is non-empty.
                    if (this.result.get(i).getAddress().getReceive() != null && (!TextUtils.isEmpty(this.result.get(i).getAddress().getReceive().getRecName()) || !TextUtils.isEmpty(this.result.get(i).getAddress().getReceive().getRecPhone()))) {
                        model.setTitle(this.result.get(i).getAddress().getReceive().getRecName() + "  " + this.result.get(i).getAddress().getReceive().getRecPhone());
                    }
                    if (this.result.get(i).getAddress().getReceive() != null && !TextUtils.isEmpty(this.result.get(i).getAddress().getReceive().getRecAddress())) {
                        model.setSubTitle(this.result.get(i).getAddress().getReceive().getRecAddress());
                    }

                    if (this.result.get(i).getAddress().getReceive() != null && !TextUtils.isEmpty(this.result.get(i).getOrderPaySn())) {
                        model.setPaySn(this.result.get(i).getOrderPaySn());
                    }
                    if (this.result.get(i).getAddress().getReceive() != null && !TextUtils.isEmpty(this.result.get(i).getEvaluationState())) {
                        model.setEvaluationState(this.result.get(i).getEvaluationState());
                    }
                    if (this.result.get(i).getAddress().getReceive() != null && !TextUtils.isEmpty(this.result.get(i).getIsComplain())) {
                        model.setIsComplain(this.result.get(i).getIsComplain());
                    }
                    if (this.result.get(i).getAddress().getReceive() != null && !TextUtils.isEmpty(this.result.get(i).getOrderStatus())) {
                        model.setOrderState(Integer.parseInt(this.result.get(i).getOrderStatus()));
                    }
                    if (this.result.get(i).getAddress().getReceive() != null && !TextUtils.isEmpty(this.result.get(i).getIsDistribution())) {
                        model.setIsDistribution(this.result.get(i).getIsDistribution());
                    }
                    if (this.result.get(i).getAddress().getReceive() != null && !TextUtils.isEmpty(this.result.get(i).getPaySnId())) {
                        model.setId(this.result.get(i).getPaySnId());
                    }
                    model.setOrder(model);
                    NewOrderListMultiItem item = new NewOrderListMultiItem(5, model);
                    item.setOrderBean(model);
                    item.setItemType(5);
                    item.setItemPos(itemPos + i);
                    items.add(item);
                }
                {
                    // The type-17 row is added only when isSelfTake is exactly "0" and the first
                    // express entry has at least one package. It holds the whole express list.
                    if (!TextUtils.isEmpty(this.result.get(i).getIsSelfTake()) && TextUtils.equals("0", this.result.get(i).getIsSelfTake())) {
                        if (this.result.get(i).getExpress() != null && !this.result.get(i).getExpress().isEmpty() && this.result.get(i).getExpress().get(0).getPackageInfo() != null && !this.result.get(i).getExpress().get(0).getPackageInfo().isEmpty()) {
                            NewOrderModel model = new NewOrderModel();
                            model.setShippingData(this.result.get(i).getExpress());
                            model.setPaySn(this.result.get(i).getOrderPaySn());
                            model.setOrderState(Integer.parseInt(this.result.get(i).getOrderStatus()));
                            model.setId(this.result.get(i).getPaySnId());
                            model.setOrder(model);
                            NewOrderListMultiItem item = new NewOrderListMultiItem(17, model);
                            item.setItemType(17);
                            item.setOrderBean(model);
                            item.setItemPos(itemPos + i);
                            items.add(item);
                        }
                    }
                }
                // The type-19 row is added only when is_quality_store is 0 and the bill service is
                // present.
                if (this.result.get(i).getIs_quality_store() == 0 && this.result.get(i).getBillService() != null) {
                    NewOrderListMultiItem item = new NewOrderListMultiItem(19, this.result.get(i).getBillService(), this.result.get(i).getBillServiceName());
                    item.setItemType(19);
                    item.setBillServiceBean(this.result.get(i).getBillService());
                    item.setItemPos(itemPos + i);
                    items.add(item);
                }
                {
                    // The type-6 row takes its quantity text from totalGoodsNum, which the store
                    // block may have just replaced. The diff price and voucher amount come only
                    // from the first entry of their lists, and the profit text falls back to "".
                    NewOrderModel discount = new NewOrderModel();
                    discount.setNumText(String.valueOf(this.result.get(i).getTotalGoodsNum()));
                    if (this.result.get(i).getDiffPrice() != null && !this.result.get(i).getDiffPrice().isEmpty()) {
                        discount.setPayDiffPrice(this.result.get(i).getDiffPrice().get(0).getDiffPrice());
                    }
                    discount.setCreated_at(this.result.get(i).getCreatedAt());
                    discount.setIsDistribution(this.result.get(i).getIsDistribution());
                    if (!TextUtils.isEmpty(this.result.get(i).getProfit())) {
                        discount.setSubTitle(this.result.get(i).getProfit());
                    } else {
                        discount.setSubTitle("");
                    }

                    discount.setPriceText(this.result.get(i).getPrice());
                    if (this.result.get(i).getVoucher() != null && !this.result.get(i).getVoucher().isEmpty()) {
                        discount.setUseVoucher(this.result.get(i).getVoucher().get(0).getPrice());
                    }

                    discount.setPaySn(this.result.get(i).getOrderPaySn());
                    discount.setId(this.result.get(i).getPaySnId());
                    discount.setOrderState(Integer.parseInt(this.result.get(i).getOrderStatus()));
                    if (!TextUtils.isEmpty(this.result.get(i).getStorageEmptyNote())) {
                        discount.setQueHuoNote(this.result.get(i).getStorageEmptyNote());
                    }
                    discount.setOrder(discount);
                    NewOrderListMultiItem item = new NewOrderListMultiItem(6, discount);
                    item.setItemType(6);
                    item.setItemPos(itemPos + i);
                    item.setOrderBean(discount);
                    items.add(item);

                    // When distribute is non-empty, a type-20 row is added that shares the same
                    // model object as the type-6 row.
                    if (!TextUtils.isEmpty(this.distribute)) {
                        NewOrderListMultiItem itemSend = new NewOrderListMultiItem(20, discount);
                        itemSend.setItemType(20);
                        itemSend.setItemPos(itemPos + i);
                        itemSend.setOrderBean(discount);
                        items.add(itemSend);
                    }

                }
                {
                    NewOrderModel foot = new NewOrderModel();
                    foot.setId(this.result.get(i).getPaySnId());
                    foot.setIsComplain(this.result.get(i).getIsComplain());
                    foot.setIsDistribution(this.result.get(i).getIsDistribution());

                    // The diff lock and total are copied only when the state is not "1", isDiff is
                    // "1", diffMoney is non-empty and the diffPrice list is non-empty. Otherwise
                    // they stay unset, which the right and middle buttons read through
                    // getDiffLock.
                    if (!TextUtils.equals(this.result.get(i).getOrderStatus(), "1")) {
                        if (TextUtils.equals(this.result.get(i).getIsDiff(), "1")) {
                            if (this.result.get(i).getDiffPrice() != null && !TextUtils.isEmpty(this.result.get(i).getDiffMoney())) {
                                if (!this.result.get(i).getDiffPrice().isEmpty()) {
                                    foot.setDiffLock(this.result.get(i).getDiffPrice().get(0).getDiffStatus());
                                    if (!TextUtils.isEmpty(this.result.get(i).getDiffPriceTotal())) {
                                        foot.setDiffPrice(this.result.get(i).getDiffPriceTotal());
                                    }
                                }
                            }
                        }
                    }


                    foot.setEvaluationState(this.result.get(i).getEvaluationState());
                    foot.setPriceText(this.result.get(i).getPrice());
                    foot.setPaySn(this.result.get(i).getOrderPaySn());
                    foot.setOrderState(Integer.parseInt(this.result.get(i).getOrderStatus()));
                    foot.setState(this.result.get(i).getOrderStatus());
                    if (this.result.get(i).getExpress() != null && !this.result.get(i).getExpress().isEmpty()) {
                        if (this.result.get(i).getExpress().get(0).getPackageInfo() != null && !this.result.get(i).getExpress().get(0).getPackageInfo().isEmpty()) {
                            if (!TextUtils.isEmpty(this.result.get(i).getExpress().get(0).getPackageInfo().get(0).getShippingCode())) {
                                foot.setShippingCode(this.result.get(i).getExpress().get(0).getPackageInfo().get(0).getShippingCode());
                            }
                        }
                    }

                    // Each pass overwrites the store name, logo and image, so the footer ends up
                    // with the last good of the last store that has a goods list. For example,
                    // stores A(x, y) and B(z) leave store B and image z.
                    if (this.result.get(i).getStore() != null && !this.result.get(i).getStore().isEmpty()) {
                        for (Store store : this.result.get(i).getStore()) {
                            if (store.getGoods() == null) {
                                continue;
                            }
                            for (OrderGoodsBean bean : store.getGoods()) {
                                foot.setNumText(store.getStoreName());
                                foot.setStoreLogo(store.getStoreLogo());
                                foot.setImgUrl(bean.getGoodsImage());
                            }
                        }
                    }
                    foot.setOrder(foot);
                    NewOrderListMultiItem item = new NewOrderListMultiItem(8, foot);
                    item.setItemType(8);
                    item.setItemPos(itemPos + i);
                    item.setOrderBean(foot);
                    items.add(item);
                }
            }

            // Page 1 replaces the adapter data; later pages append, and only when rows were built.
            if (page == 1) {
                if (!orderList.isEmpty()) {
                    orderList.clear();
                }
                orderList.addAll(this.result);

                mAdapter.setNewData(items);
                mAdapter.setEnableLoadMore(this.result.size() >= 20);
            } else {
                if (!items.isEmpty()) {
                    mAdapter.addData(items);
                }
                orderList.addAll(this.result);
            }

            // Fewer than 20 orders means the server has no further page, so load-more is ended. A
            // full page only completes the current load so the next one can start.
            if (this.result.size() < 20) {
                mAdapter.loadMoreEnd(this.result.isEmpty());
            } else {
                mAdapter.loadMoreComplete();
            }

            // Advanced only here, after rows for a non-empty page have been handed to the adapter.
            page++;
        } else {
            // An empty first page also clears rows left from an earlier result. That list is
            // mutated directly, so a full notifyDataSetChanged follows.
            if (page == 1 && !mAdapter.getData().isEmpty()) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.setEnableLoadMore(false);
        }

        // The empty view follows the adapter's row list after every response, whichever branch ran
        // above.
        if (mAdapter.getData().isEmpty()) {
            if (mAdapter.getEmptyView() != null) {
                if (mAdapter.getEmptyView().getVisibility() == View.GONE) {
                    mAdapter.getEmptyView().setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (mAdapter.getEmptyView() != null) {
                if (mAdapter.getEmptyView().getVisibility() == View.VISIBLE) {
                    mAdapter.getEmptyView().setVisibility(View.GONE);
                }
            }
        }

        // For orderType "eva", the batch-evaluate bar and a 60 dp bottom margin on the refresh
        // layout appear only while orders are loaded.
        if (TextUtils.equals("eva", orderType) && !orderList.isEmpty()) {
            mBind.llEvaluteBottom.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBind.orderFragmentRefreshLayout.getLayoutParams();
            params.bottomMargin = SizeUtils.dp2px(60);
            mBind.orderFragmentRefreshLayout.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBind.orderFragmentRefreshLayout.getLayoutParams();
            params.bottomMargin = SizeUtils.dp2px(0);
            mBind.orderFragmentRefreshLayout.setLayoutParams(params);
            mBind.llEvaluteBottom.setVisibility(View.GONE);
        }

        // Uses the same pattern as the block above, for the batch-receive bar when orderType is
        // "rec".
        if (TextUtils.equals("rec", orderType) && !orderList.isEmpty()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBind.orderFragmentRefreshLayout.getLayoutParams();
            params.bottomMargin = SizeUtils.dp2px(60);
            mBind.orderFragmentRefreshLayout.setLayoutParams(params);
            mBind.llReceiveBottom.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBind.orderFragmentRefreshLayout.getLayoutParams();
            params.bottomMargin = SizeUtils.dp2px(0);
            mBind.orderFragmentRefreshLayout.setLayoutParams(params);
            mBind.llReceiveBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on mBind, which onCreateView assigns.
     */
    @Override
    public void findViews(View rootView) {
        mBind.orderFragmentTvDefault.setOnClickListener(this);
        mBind.orderFragmentTvSendSort.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two sort buttons are kept mutually exclusive by hand. Each one sets its sort key and
        // reloads from page 1, so the list is rebuilt in the new order.
        if (v.getId() == R.id.order_fragment_tv_default) {
            mBind.orderFragmentTvDefault.setChecked(true);
            mBind.orderFragmentTvSendSort.setChecked(false);
            order = "add_time";
            reloadData();
        } else if (v.getId() == R.id.order_fragment_tv_send_sort) {
            mBind.orderFragmentTvSendSort.setChecked(true);
            mBind.orderFragmentTvDefault.setChecked(false);
            order = "send_time";
            reloadData();
        }
    }

    /**
     * Without arguments, type is 0 and every filter is "". type must be a valid index into
     * OrderFormatter.statusCodes, or the lookup below throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取订单类型和筛选参数
        Bundle args = getArguments();
        type = (args != null) ? args.getInt("type") : 0;
        beginTime = getArguments() != null ? getArguments().getString("begintime", "") : "";
        endTime = getArguments() != null ? getArguments().getString("endtime", "") : "";
        searchPaySn = getArguments() != null ? getArguments().getString("searchpaysn", "") : "";
        receiverName = getArguments() != null ? getArguments().getString("searchname", "") : "";
        receiverPhone = getArguments() != null ? getArguments().getString("searchphone", "") : "";
        goodsName = getArguments() != null ? getArguments().getString("goodsname", "") : "";
        storeName = getArguments() != null ? getArguments().getString("storename", "") : "";
        message = getArguments() != null ? getArguments().getString("remark", "") : "";
        isDiff = getArguments() != null ? getArguments().getString("diffinfo", "") : "";
        shippingCode = getArguments() != null ? getArguments().getString("shippingCode", "") : "";
        nahuoState = getArguments() != null ? getArguments().getString("nahuoState", "") : "";
        isPick = getArguments() != null ? getArguments().getString("isSelfTake", "") : "";
        distribute = getArguments() != null ? getArguments().getString("isDistribute", "") : "";
        from = getArguments() != null ? getArguments().getString("from", "") : "";
        value = getArguments() != null ? getArguments().getString("key", "") : "";
        orderType = OrderFormatter.statusCodes[type];

        // Registration is guarded so that a repeated onCreate does not register twice. It pairs
        // with the unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onFragmentResume(boolean isFirst, boolean isFragmentVisible) {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void setViewListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.order_fragment, null, false);
        // 逐个查找布局中必需的控件，缺少任何一个都会抛出异常
        int id;
        // Each failed lookup breaks out with `id` still set to the view that was missing. The
        // exception below can then name it, for example the resource name of R.id.load when that
        // view is absent.
        missingId:
        {
            // The five buttons are only checked for presence; they are not passed into the
            // binding.
            id = R.id.button1;
            if ((TextView) ViewFinder.find(id, root) == null) {
                break missingId;
            }
            id = R.id.button2;
            if ((TextView) ViewFinder.find(id, root) == null) {
                break missingId;
            }
            id = R.id.button3;
            if ((TextView) ViewFinder.find(id, root) == null) {
                break missingId;
            }
            id = R.id.button4;
            if ((TextView) ViewFinder.find(id, root) == null) {
                break missingId;
            }
            id = R.id.button_refund;
            if ((TextView) ViewFinder.find(id, root) == null) {
                break missingId;
            }
            id = R.id.img_batch_comment;
            ImageView imgBatchComment = (ImageView) ViewFinder.find(id, root);
            if (imgBatchComment == null) {
                break missingId;
            }
            id = R.id.img_batch_receive;
            ImageView imgBatchReceive = (ImageView) ViewFinder.find(id, root);
            if (imgBatchReceive == null) {
                break missingId;
            }
            id = R.id.item_order_checkbox;
            CheckBox itemOrderCheckbox = (CheckBox) ViewFinder.find(id, root);
            if (itemOrderCheckbox == null) {
                break missingId;
            }
            id = R.id.item_rec_checkbox;
            CheckBox itemRecCheckbox = (CheckBox) ViewFinder.find(id, root);
            if (itemRecCheckbox == null) {
                break missingId;
            }
            id = R.id.ll_evalute_bottom;
            LinearLayout llEvaluteBottom = (LinearLayout) ViewFinder.find(id, root);
            if (llEvaluteBottom == null) {
                break missingId;
            }
            id = R.id.ll_receive_bottom;
            LinearLayout llReceiveBottom = (LinearLayout) ViewFinder.find(id, root);
            if (llReceiveBottom == null) {
                break missingId;
            }
            id = R.id.ll_total_rec_check;
            LinearLayout llTotalRecCheck = (LinearLayout) ViewFinder.find(id, root);
            if (llTotalRecCheck == null) {
                break missingId;
            }
            id = R.id.ll_totalcheck;
            LinearLayout llTotalcheck = (LinearLayout) ViewFinder.find(id, root);
            if (llTotalcheck == null) {
                break missingId;
            }
            id = R.id.load;
            ImageView load = (ImageView) ViewFinder.find(id, root);
            if (load == null) {
                break missingId;
            }
            id = R.id.order_fragment_bottom_mask;
            if ((RelativeLayout) ViewFinder.find(id, root) == null) {
                break missingId;
            }
            id = R.id.order_fragment_refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.find(id, root);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.order_fragment_rl_top;
            RelativeLayout rlTop = (RelativeLayout) ViewFinder.find(id, root);
            if (rlTop == null) {
                break missingId;
            }
            id = R.id.order_fragment_rv;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(id, root);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.order_fragment_tv_default;
            RadioButton tvDefault = (RadioButton) ViewFinder.find(id, root);
            if (tvDefault == null) {
                break missingId;
            }
            id = R.id.order_fragment_tv_send_sort;
            RadioButton tvSendSort = (RadioButton) ViewFinder.find(id, root);
            if (tvSendSort == null) {
                break missingId;
            }
            // The binding is built only after every lookup succeeded. mBind is the binding that
            // all the other methods use.
            mBind = new OrderFragmentBinding((RelativeLayout) root, imgBatchComment, imgBatchReceive,
                    itemOrderCheckbox, itemRecCheckbox, llEvaluteBottom, llReceiveBottom, llTotalRecCheck,
                    llTotalcheck, load, refreshLayout, rlTop, recyclerView, tvDefault, tvSendSort);
            return root;
        }
        // Reached only through a break, so `id` is always the id of the missing view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the fragment gets no refund events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next view created for this fragment run initView again and rebuild its adapter
        // and listeners.
        mIsViewInitialized = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventRefundApply(RefundApplyEvent e) {
        // Delivered on the main thread in posting order. It reloads from page 1 so the list shows
        // the refund's result.
        reloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When CommonUtils.pendingFlag is set on resume, the fragment calls finish().
        if (CommonUtils.pendingFlag) {
            finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every new view starts from page 1. initView, which sets up the adapter and sends the
        // first request, runs once for each new view.
        page = 1;

        if (mIsViewInitialized) {
            return;
        }
        initView();
        mIsViewInitialized = true;
    }

    /**
     * Wires pull-to-refresh, the list, its adapter, the empty view and the batch bars, then sends
     * the page-1 request. It runs once per view because of the guard in onViewCreated.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initView() {

        // Pull-to-refresh routes to refreshList, which reloads from page 1.
        mBind.orderFragmentRefreshLayout.setOnRefreshListener(this::refreshList);

        // 显示或隐藏顶部排序栏
        if (type == 3) {
            // The sort bar is shown only for type 3, and "default" is pre-checked to match the
            // initial "add_time" key.
            mBind.orderFragmentRlTop.setVisibility(View.VISIBLE);
            mBind.orderFragmentTvDefault.setChecked(true);
            mBind.orderFragmentTvDefault.setOnClickListener(this);
            mBind.orderFragmentTvSendSort.setOnClickListener(this);
        } else {
            mBind.orderFragmentRlTop.setVisibility(View.GONE);
        }

        // 初始化 RecyclerView
        mBind.orderFragmentRv.setLayoutManager(new LinearLayoutManager(mBind.orderFragmentRv.getContext(), 1, false));
        mBind.orderFragmentRv.setHasFixedSize(true);

        // 设置适配器
        mAdapter = new NewMultiOrderListAdapter(distribute);

        // 设置动画
        mAdapter.isFirstOnly(true);
        // Load-more starts disabled; handleData enables it once a full page arrives. The listener
        // is bound to this RecyclerView and calls loadMore, which ignores calls while a request
        // runs.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(20);
        mAdapter.setOnLoadMoreListener(this::loadMore, mBind.orderFragmentRv);
        // 设置空视图
        DrawableCenterView customEmptyTextView = (DrawableCenterView) getLayoutInflater().inflate(
                R.layout.layout_no_data, (ViewGroup) mBind.orderFragmentRv.getParent(), false);
        customEmptyTextView.setText("暂无订单喔~");

        // requireNonNull throws if the drawable cannot be loaded. The bounds must be set because
        // setCompoundDrawables draws nothing for a drawable without bounds.
        Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.no_order, null);
        Objects.requireNonNull(drawable).setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        customEmptyTextView.setCompoundDrawables(null, drawable, null, null);
        mAdapter.setEmptyView(customEmptyTextView);

        if (mAdapter.getEmptyView() != null) {
            // Hidden until the first response, so the "no data" view does not flash before any
            // request completes.
            mAdapter.getEmptyView().setVisibility(View.GONE);
        }
        // 设置点击事件
        mAdapter.setOnItemChildClickListener(this::handleItemChildClick);
        mAdapter.setOnItemClickListener(this::handleItemClick);
        initLoadImg(mBind.load);
        // 绑定适配器到 RecyclerView
        mBind.orderFragmentRv.setAdapter(mAdapter);

        // 设置批量操作按钮的点击事件
        if (TextUtils.equals("eva", orderType)) {
            // In "eva" mode, the select-all row toggles the checkbox that batchEvaluate checks.
            // The refresh layout gets fresh MATCH_PARENT params placed above the bottom bar.
            mBind.imgBatchComment.setOnClickListener(this::batchEvaluate);
            mBind.llTotalcheck.setOnClickListener(this::toggleOrderCheck);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            params.addRule(RelativeLayout.ABOVE, R.id.ll_evalute_bottom);
            mBind.orderFragmentRefreshLayout.setLayoutParams(params);
        } else {
            mBind.llEvaluteBottom.setVisibility(View.GONE);
        }

        if (TextUtils.equals("rec", orderType)) {
            // In "rec" mode, the batch button asks for confirmation first, and the select-all row
            // toggles its own checkbox.
            mBind.llReceiveBottom.setVisibility(View.VISIBLE);
            mBind.imgBatchReceive.setOnClickListener(this::batchReceiveDialog);
            mBind.llTotalRecCheck.setOnClickListener(this::toggleRecCheck);

        } else {
            mBind.llReceiveBottom.setVisibility(View.GONE);
        }

        // 设置初始状态为关闭加载更多
        mBind.orderFragmentRefreshLayout.setEnableLoadMore(false);
        // 请求数据
        requestData(distribute);
    }

    // 跳转到联系客服页面
    private void jumpToWhere() {
        // Builds the kefu URL from the account's URL, login id and URL-encoded nickname. mPaySn is
        // appended as the orderId value, followed by "&replyTheme=order". With no kefu URL
        // configured, only a toast is shown.
        if (!TextUtils.isEmpty(JFApplication.getInstance().getAccount().getKefu_url())) {
            StringBuilder reportUrl = new StringBuilder()
                    .append(JFApplication.getInstance().getAccount().getKefu_url())
                    .append("?midThird=").append(JFApplication.getInstance().getAccount().getKefu_login_id())
                    .append("&accountThird=").append(java.net.URLEncoder.encode(String.valueOf(JFApplication.getInstance().getAccount().getNickname())))
                    .append("&messageType=9&orderId=");

            JYWebH5Activity.startPage(mContext, "91客服",
                    StringUtils.concat(reportUrl, mPaySn, "&replyTheme=order"), 4, false);
        } else {
            CommonUtils.showToast("暂时无法联系客服,请稍后重试!");
        }
    }

    /**
     * Menu entries depend on the order state: "1", "3" (by isComplain) and "4" (by
     * evaluationState). Any other state produces an empty menu. A blank id or state skips the
     * build and leaves mMenuPopup as it was.
     */
    private void initMenuPopup(NewOrderModel bean) {
        String paySnId = bean.getId();
        String orderState = bean.getState();

        if (!TextUtils.isEmpty(paySnId) && !TextUtils.isEmpty(orderState)) {
            String[] menus = new String[0];

            if (TextUtils.equals(orderState, "1")) {
                menus = new String[]{"重复下单"};
            } else if (TextUtils.equals(orderState, "3")) {
                if (TextUtils.equals(bean.getIsComplain(), "0")) {
                    menus = new String[]{"投诉", "重复下单"};
                } else if (TextUtils.equals(bean.getIsComplain(), "1")) {
                    menus = new String[]{"查看投诉", "重复下单"};
                }
            } else if (TextUtils.equals(orderState, "4")) {
                if (TextUtils.equals(bean.getEvaluationState(), "1")) {
                    menus = new String[]{"删除订单"};
                } else {
                    menus = new String[]{"重复下单", "删除订单"};
                }
            }

            MenuAdapter popupMenuData = MenuAdapter.create(
                    getContext(), menus);

            mMenuPopup = new HistoryFilterPopup(mContext, popupMenuData);
            // Each call replaces mMenuPopup with a new 80x60 dp popup. Its click handler captures
            // this order's model and id.
            mMenuPopup.setup(SizeUtils.dp2px(80), SizeUtils.dp2px(60), (parent, itemView, position, rowId) ->
                    handlePopupItemClick(popupMenuData, bean, paySnId, parent, itemView, position, rowId));

            if (mMenuPopup != null) {
                // Replaces the background of the popup's content view that has the id box.
                FrameLayout view = mMenuPopup.popupWindow.getContentView().getRootView().findViewById(R.id.box);
                view.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.radius_10_stroke_e2e2e2_solid_white, null));
            }
        }
    }


    /**
     * Skipped while a request is in flight, or before a first page has arrived, when page is still
     * 1 or less. mIsRequest is set before the request so a second scroll event cannot get through.
     */
    void loadMore() {
        if (mIsRequest || page <= 1) {
            return;
        }
        mIsRequest = true;
        requestData(distribute);
    }

    void batchReceive(View view) {
        if (!orderList.isEmpty()) {
            for (int i = 0; i < orderList.size(); i++) {
                if (i == 0) {
                    orderList.get(i).getOrderPaySn();
                } else {
                    orderList.get(i).getOrderPaySn();
                }
            }
            requestReceiveOrders();
        }

        if (mReceiveDialog.isShowing()) {
            if (mReceiveDialog != null) {
                mReceiveDialog.dismiss();
            }
        }
    }

    /**
     * Clears the select-all checkbox, then shows a confirmation dialog whose positive button runs
     * batchReceive. The dialog is kept in mReceiveDialog so batchReceive can dismiss it.
     */
    void batchReceiveDialog(View view) {
        mBind.itemRecCheckbox.setChecked(false);
        //先取消选择
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(getActivity());
        dialogBuilder.type = 1;
        dialogBuilder.setTitle("提示");
        dialogBuilder.positiveListener = this::batchReceive;
        dialogBuilder.setMessage("是否批量确认收货");
        mReceiveDialog = dialogBuilder.build();
        mReceiveDialog.show();
    }

    /**
     * The delete request and the dialog dismissal happen together; the list reload comes later,
     * from deleteOrder's callback.
     */
    private void confirmDelete(String id, View view) {
        deleteOrder(id);
        if (mDeleteDialog.isShowing()) {
            if (mDeleteDialog != null) {
                mDeleteDialog.dismiss();
            }
        }
    }

    /**
     * The tapped entry is matched by its title text, so these literals must match the ones built
     * in initMenuPopup. For a complaint with isComplain "0", the order's stores go into
     * CommonUtils.pendingList before the complaint page opens. With "1", the complaint detail page
     * is opened instead.
     */
    void handlePopupItemClick(MenuAdapter menuData, NewOrderModel bean, String paySnId, AdapterView<?> parent, View view, int position, long id) {
        if ("重复下单".contentEquals(menuData.items.get(position).title)) {
            repleatOrder(bean.getId());
        } else if ("投诉".contentEquals(menuData.items.get(position).title)) {
            if (TextUtils.equals(bean.getIsComplain(), "0")) {
                List<Store> targetBeans = findBeansTarget(bean.getId());
                CommonUtils.pendingList = targetBeans;
                requestRefundGoods(bean.getId());
            } else if (TextUtils.equals(bean.getIsComplain(), "1")) {
                Intent intent = new Intent(mContext, JYComplainDetailActivity.class);
                intent.putExtra("detailId", bean.getId());
                intent.putExtra("type", "order_order_id");
                startActivity(intent);
            }
        } else if ("重复下单".contentEquals(menuData.items.get(position).title)) {
            repleatOrder(bean.getId());
            mMenuPopup.dismiss();
        } else if ("删除订单".contentEquals(menuData.items.get(position).title)) {
            AlertDialogBuilder dialogBuilder1 = new AlertDialogBuilder(getActivity());
            dialogBuilder1.type = 1;
            dialogBuilder1.setTitle("提示");
            dialogBuilder1.positiveListener = v -> confirmDelete(paySnId, v);
            dialogBuilder1.setMessage("是否删除订单");
            mDeleteDialog = dialogBuilder1.build();
            mDeleteDialog.show();
        } else if ("查看投诉".contentEquals(menuData.items.get(position).title)) {
            if (TextUtils.equals(bean.getIsComplain(), "0")) {
                List<Store> targetBeans = findBeansTarget(bean.getId());
                CommonUtils.pendingList = targetBeans;
                requestRefundGoods(bean.getId());
            } else if (TextUtils.equals(bean.getIsComplain(), "1")) {
                Intent intent = new Intent(mContext, JYComplainDetailActivity.class);
                intent.putExtra("detailId", bean.getId());
                intent.putExtra("type", "order_order_id");
                startActivity(intent);
            }
        }
    }

    /**
     * `beans` is cleared here as well as in handleData's page-1 branch. The reload itself always
     * starts again from page 1.
     */
    void refreshList(RefreshLayout refreshLayout) {
        beans.clear();
        reloadData();
    }

    /**
     * Setting mIsRequest here blocks loadMore until this page-1 response arrives.
     */
    public void reloadData() {
        page = 1;
        mIsRequest = true;
        requestData(distribute);
    }

    /**
     * The filters live in the OrderModule shared through JFApplication, so values written here
     * stay set for later requests. For example, from "快递单号" with value "X" sets the shipping-code
     * filter to "X" and clears the keywords. An unrecognised `from` puts the value into keywords
     * instead.
     */
    public void requestData(String distribute) {
        orderModule = JFApplication.getInstance().getmOrderView();
        orderState = orderModule.getFilter_order_state();

        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(value)) {
            if (TextUtils.equals(from, "商家名称")) {
                orderModule.setFilter_shop_name(value);
                orderModule.setFilter_keywords("");
            } else if (TextUtils.equals(from, "卖家备注")) {
                orderModule.setFilter_buyer_mark(value);
                orderModule.setFilter_keywords("");
            } else if (TextUtils.equals(from, "收货人姓名")) {
                orderModule.setFilter_receiver_name(value);
                orderModule.setFilter_keywords("");
            } else if (TextUtils.equals(from, "收货人号码")) {
                orderModule.setFilter_receiver_phone(value);
                orderModule.setFilter_keywords("");
            } else if (TextUtils.equals(from, "快递单号")) {
                orderModule.setFilter_shipping_code(value);
                orderModule.setFilter_keywords("");
            } else {
                orderModule.setFilter_keywords(value);
            }
        }

        // State precedence: a non-empty OrderModule state wins; otherwise type 6 sends "0", any
        // other non-zero type sends its own number, and type 0 sends no state at all.
        String tempOrderState = "";
        if (!TextUtils.isEmpty(orderState)) {
            tempOrderState = orderState;
        } else if (type != 0) {
            if (type == 6) {
                tempOrderState = "0";
            } else {
                tempOrderState = String.valueOf(type);
            }
        }
        mIsRequest = true;
        // Requests page `page` with a page size of 20, the size handleData compares against. The
        // sort key in `order` is the only argument passed without emptyToNull.
        Observable<ApiResponse<OrderListRoot>> observable = orderService.getOrderListNew(page, emptyToNull(tempOrderState), emptyToNull(searchPaySn),
                emptyToNull(orderModule.getFilter_shipping_code()), null,
                emptyToNull(orderModule.getFilter_start_time()), emptyToNull(orderModule.getFilter_end_time()),
                null, emptyToNull(orderModule.getFilter_shop_name()), emptyToNull(orderModule.getFilter_receiver_phone()),
                emptyToNull(orderModule.getFilter_receiver_name()), null, emptyToNull(orderModule.getFilter_buyer_mark()),
                emptyToNull(orderModule.getFilter_is_diff()), order, emptyToNull(orderModule.getFilter_nahuo_state()),
                emptyToNull(orderModule.getFilter_is_pick()), emptyToNull(distribute),
                emptyToNull(orderModule.getFilter_keywords()), 20);

        ApiResponseCallback callback = new ApiResponseCallback() {
            @Override
            public void handleData(ApiResponse response) {
                mIsRequest = false;
                dismissLoadImg();
                mBind.orderFragmentRefreshLayout.finishRefresh();
                OrderListRoot root = (OrderListRoot) response.getData();
                // handleData is given any returned list, including an empty one. A missing list
                // is handled below.
                if (root != null && root.getList() != null) {
                    // handleData is called as OrderFragment.this.handleData because the anonymous
                    // callback's own handleData method would shadow it.
                    OrderFragment.this.handleData(root.getList());
                } else {
                    // A missing list does not advance `page`. On an empty first page it shows the
                    // empty view and turns load-more off; in every other case it marks the load as
                    // failed so the adapter can retry it.
                    if (mAdapter != null) {
                        if (page == 1 && mAdapter.getData().isEmpty()) {
                            if (mAdapter.getEmptyView() != null && mAdapter.getEmptyView().getVisibility() == View.GONE) {
                                mAdapter.getEmptyView().setVisibility(View.VISIBLE);
                            }
                            mAdapter.setEnableLoadMore(false);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                }
            }

            @Override
            public void handleError(int code, String msg) {
                // Error handling mirrors the missing-list case above. The request flag and the
                // refresh animation are reset first, so the next refresh or scroll can start a
                // request.
                mIsRequest = false;
                dismissLoadImg();
                mBind.orderFragmentRefreshLayout.finishRefresh();
                if (mAdapter != null) {
                    if (page == 1 && mAdapter.getData().isEmpty()) {
                        if (mAdapter.getEmptyView() != null && mAdapter.getEmptyView().getVisibility() == View.GONE) {
                            mAdapter.getEmptyView().setVisibility(View.VISIBLE);
                        }
                        mAdapter.setEnableLoadMore(false);
                    } else {
                        mAdapter.loadMoreFail();
                    }
                }
            }
        };

        ObservableUtils.check(observable, "observable")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Uses the first loaded order whose paySnId matches and stops there. If none matches, nothing
     * happens.
     */
    private void repleatOrder(String paySnId) {
        // 根据 paySnId 找到目标订单
        if (!beans.isEmpty()) {
            for (OrderListBean bean : beans) {
                if (bean.getPaySnId().equals(paySnId)) {
                    repleatToNewOrder(bean.getStore());
                    return;
                }
            }
        }
    }


    /**
     * Rebuilds goodsSelectBeanList from the order's local goods. Each good contributes one entry
     * with its num passed twice. The list goes to NewConfirmOrderActivity as JSON in the "goods"
     * extra.
     */
    private void repleatToNewOrder(List<Store> goods) {
        if (goodsSelectBeanList == null) {
            goodsSelectBeanList = new ArrayList<>();
        } else {
            goodsSelectBeanList.clear();
        }

        // 通过目标订单的本地商品数据生成新订单
        for (Store item : goods) {
            // Stores with id "9041" are left out of the new order.
            if (item.getStoreId().equals("9041")) {
                continue;
            }
            for (OrderGoodsBean goodsBean : item.getGoods()) {
                GoodsSelectBean bean = new GoodsSelectBean(goodsBean.getGoodsId(),
                        goodsBean.getSpecId(), goodsBean.getNum(), goodsBean.getNum());
                goodsSelectBeanList.add(bean);
            }
        }


        // 跳转到新订单确认页面
        Intent intent = new Intent(getContext(), NewConfirmOrderActivity.class);
        intent.putExtra("goods", GsonUtils.toJson(goodsSelectBeanList));
        startActivity(intent);

    }


    // 确认收货请求
    private void requestReceive(String paySnId) {
        // The pattern matches deleteOrder: any response that reaches handleData reloads the list
        // and posts RefreshMainEvent.
        if (TextUtils.isEmpty(paySnId)) {
            return;
        }
        Observable<ApiResponse<Object>> observable = orderService.confirmOrder(paySnId);
        ApiResponseCallback callback = new ApiResponseCallback() {
            @Override
            public void handleData(ApiResponse response) {
                dismissLoadImg();
                EventBus.getDefault().post(new RefreshMainEvent(500));
                reloadData();
                CommonUtils.showToast("收货成功");
            }
        };

        ObservableUtils.check(observable, "observable")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(callback));
    }

    // 批量确认收货请求
    private void requestReceiveOrders() {
        // The batch button stays disabled while the request runs. It is enabled again when the
        // request succeeds or fails.
        mBind.imgBatchReceive.setEnabled(false);
        // The loading image shown here is dismissed in both callbacks. The request sends no order
        // ids.
        showLoadImg();

        Observable<ApiResponse<Object>> observable = orderService.requestAllReceive();
        ApiResponseCallback callback = new ApiResponseCallback() {
            @Override
            public void handleData(ApiResponse response) {
                mBind.imgBatchReceive.setEnabled(true);
                dismissLoadImg();
                EventBus.getDefault().post(new RefreshMainEvent(500));
                reloadData();
            }

            @Override
            public void handleError(int code, String msg) {
                mBind.imgBatchReceive.setEnabled(true);
                dismissLoadImg();
            }
        };

        ObservableUtils.check(observable, "observable")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(callback));
    }

    // 请求退款商品
    private void requestRefundGoods(String paySnId) {
        // selectGoods is reset before the id check, so it is cleared even when a blank id makes
        // the method return early.
        JFApplication.getInstance().selectGoods = "";
        if (TextUtils.isEmpty(paySnId)) {
            return;
        }
        Intent intent = new Intent(mContext, NewComplainPushActivity.class);
        intent.putExtra("order_id", paySnId);
        mContext.startActivity(intent);
    }

    // 批量评价功能
    void batchEvaluate(View view) {
        // Runs only when the select-all checkbox is checked, and unchecks it first. It passes the
        // comma-joined ids and the size of orderList, which is every order loaded since the last
        // reload.
        if (mBind.itemOrderCheckbox.isChecked()) {
            mBind.itemOrderCheckbox.setChecked(false);
            StringBuilder sb = getStringBuilder();
            Intent intent = new Intent(mContext, JYBatchEvaluteActivity.class);
            intent.putExtra("orderids", sb.toString());
            intent.putExtra("ordersize", String.valueOf(orderList.size()));
            startActivity(intent);
        } else {
            CommonUtils.showToast("只有点击全选后才能批量评价");
        }
    }


    // 处理全选切换
    void toggleOrderCheck(View view) {
        // Flips the checkbox that batchEvaluate reads.
        mBind.itemOrderCheckbox.setChecked(!mBind.itemOrderCheckbox.isChecked());
    }
    /**
     * Flips the checkbox that batchReceiveDialog clears.
     */
    void toggleRecCheck(View view) {
        mBind.itemRecCheckbox.setChecked(!mBind.itemRecCheckbox.isChecked());
    }

    /**
     * 取消订单
     */
    void cancelFromPopup(NewOrderModel bean, View view) {
        // The cancel request and the dialog dismissal happen together; cancelOrder's callback
        // reloads the list later.
        cancelOrder(bean.getId());
        if (mDialog.isShowing()) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    // 确认收货
    void confirmReceiveOrder(NewOrderModel bean, View view) {
        // The receipt request and the dialog dismissal happen together; requestReceive's callback
        // reloads the list later.
        requestReceive(bean.getId());
        if (mReceiveDialog.isShowing()) {
            if (mReceiveDialog != null) {
                mReceiveDialog.dismiss();
            }
        }
    }

    // 删除订单
    void confirmDeleteOrder(NewOrderModel bean, View view) {
        // Reached from the right button for state "0"; the popup's delete goes through
        // confirmDelete instead.
        deleteOrder(bean.getId());
        if (mDeleteDialog.isShowing()) {
            if (mDeleteDialog != null) {
                mDeleteDialog.dismiss();
            }
        }
    }


    //详情页点击
    void handleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
//默认点击每行item调用此方法，item子view单独点击会调用其他方法
        NewOrderListMultiItem item = mAdapter.getData().get(position);
        // Which fields the bundle gets depends on the tapped row's model. For example, a type-6
        // row never sets a shipping code, so "shippingcode" is null. Type-0 rows have no model and
        // are skipped.
        NewOrderModel bean = item.getOrderBean();
        if (bean != null && item.getItemType() != 0) {
            if (bean.getOrder() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("detailpaysn", bean.getPaySn());
                bundle.putString("price", bean.getPriceText());
                bundle.putString("tousu", bean.getIsComplain());
                bundle.putString("id", bean.getOrder().getId());
                bundle.putString("shippingcode", bean.getShippingCode());
                bundle.putString("isevalute", bean.getEvaluationState());
                bundle.putInt("orderstate", bean.getOrderState());
                bundle.putString("isdistribution", bean.getIsDistribution());
                ActivityNavigator.startFragment(getActivity(), OrderDetailFragment.class, bundle);
            }
        }
    }

    //item子view点击事件处理
    void handleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // `info` is cleared on every child click, so a stale evaluation list from an earlier order
        // is never reused.
        NewOrderListMultiItem item = mAdapter.getData().get(position);
        NewOrderModel bean = item.getOrderBean();
        info.clear();
        if (view.getId() == R.id.order_list_tv_code) {
            // Copies the order's pay sn as plain text to the clipboard.
            ClipboardManager cmb = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", bean.getPaySn());
            cmb.setPrimaryClip(clip);
            CommonUtils.showToast("已复制至粘贴板");
        } else if (view.getId() == R.id.multi_order_list_tv_expand_more) {
            // These are the hidden rows handleData stored on the order found through this row's
            // itemPos.
            List<NewOrderListMultiItem> list = beans.get(item.getItemPos()).getMultiItems();
            // Expanding inserts the hidden rows at the toggle's index, which pushes the toggle
            // down. For example, a toggle at 10 with 3 hidden rows ends up at 13, with the new
            // rows at 10 to 12.
            if (item.getState() == 100) {
                item.setState(101);
                mAdapter.notifyItemChanged(position);
                mAdapter.getData().addAll(position, list);
                mAdapter.notifyItemRangeInserted(position, list.size());
            } else if (item.getState() == 101) {
                // Collapsing removes those same row objects and reports the removed range as
                // ending just before the toggle. With the toggle at 13 and 3 rows, that range is
                // 10 to 12.
                item.setState(100);
                mAdapter.notifyItemChanged(position);
                mAdapter.getData().removeAll(list);
                mAdapter.notifyItemRangeRemoved(position - list.size(), list.size());
            }
        } else if (view.getId() == R.id.item_bottom_button_more) {
            // initMenuPopup rebuilds mMenuPopup for this order before it is positioned and shown
            // under the tapped view.
            initMenuPopup(bean);
            mMenuPopup.gravity = 3;
            mMenuPopup.xOffset = 0;
            mMenuPopup.show(view);
        } else if (view.getId() == R.id.item_bottom_button_repeat) {
            repleatOrder(bean.getId());
        } else if (view.getId() == R.id.item_bottom_button_left) {
            String isDistribution = bean.getIsDistribution();
            String orderState = bean.getState();

            // The left button's action depends on the state. For "1", a distribution order is
            // re-ordered and any other order opens the kefu page. For "3" and "4", the logistics
            // detail opens with from_type 1.
            mPaySn = bean.getPaySn();
            if (TextUtils.equals(orderState, "1")) {
                if (TextUtils.equals(isDistribution, "1")) {
                    repleatOrder(bean.getId());
                } else {
                    jumpToWhere();
                }
            } else if (TextUtils.equals("3", orderState)) {
                Intent i = new Intent(getActivity(), JYLogisticsDetailActivity.class);
                i.putExtra("from_type", 1);
                i.putExtra("pay_id", bean.getId());
                requireActivity().startActivity(i);
            } else if (TextUtils.equals("4", orderState)) {
                Intent i = new Intent(getActivity(), JYLogisticsDetailActivity.class);
                i.putExtra("from_type", 1);
                i.putExtra("pay_id", bean.getId());
                requireActivity().startActivity(i);
            }
        } else if (view.getId() == R.id.item_bottom_button_right) {
            // A switch on a String throws NullPointerException when the state is null. Footer
            // models always set their state in handleData.
            String orderState = bean.getState();
            String isEvaluation = bean.getEvaluationState();
            String isComplain = bean.getIsComplain();
            mPaySn = bean.getPaySn();
            String isDiff = bean.getDiffLock();
            String price = bean.getPriceText();
            String isDistribution = bean.getIsDistribution();
            switch (orderState) {
                // State "0": confirm, then delete through confirmDeleteOrder.
                case "0":
                    AlertDialogBuilder deleteDialogBuilder = new AlertDialogBuilder(getActivity());
                    deleteDialogBuilder.type = 1;
                    deleteDialogBuilder.setTitle("提示");
                    deleteDialogBuilder.positiveListener = v -> confirmDeleteOrder(bean, v);
                    deleteDialogBuilder.setMessage("是否删除订单");
                    mDeleteDialog = deleteDialogBuilder.build();
                    mDeleteDialog.show();
                    break;
                // State "1": a distribution order asks whether to cancel. Any other order opens
                // the pay center with the order's price, and the fragment finishes.
                case "1":
                    if (TextUtils.equals(isDistribution, "1")) {
                        Context activity = getActivity();
                        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(activity);
                        dialogBuilder.cancelable = true;
                        dialogBuilder.type = 1;
                        CharSequence title = dialogBuilder.title = activity.getText(com.evvevik.app.framework.R.string.attention);
                        if (dialogBuilder.titleView != null) {
                            dialogBuilder.titleView.setText(title);
                        }
                        dialogBuilder.positiveListener = v -> cancelFromPopup(bean, v);
                        dialogBuilder.cancelable = true;
                        dialogBuilder.setMessage("是否取消订单？");
                        mDialog = dialogBuilder.build();
                        mDialog.show();
                    } else {
                        JYNewPayCenterWithChargeActivity.startPayCenterFromOrder(getActivity(),
                                price, bean.getId());
                        finish();
                    }
                    break;
                case "2":
                    if (TextUtils.equals(isDiff, "0") || isDiff != null) {
                        JYNewPayCenterWithChargeActivity.startPayCenter(getActivity(),
                                bean.getDiffPrice(), bean.getId(), 109, "diffprice");
                        finish();
                    } else {
                        jumpToWhere();
                    }
                    break;
                // State "3": confirm, then send the receipt request through confirmReceiveOrder.
                case "3":
                    AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
                    builder.type = 1;
                    builder.setTitle("提示");
                    builder.positiveListener = v -> confirmReceiveOrder(bean, v);
                    builder.setMessage("是否确认收货");
                    mReceiveDialog = builder.build();
                    mReceiveDialog.show();
                    break;
                case "4":
                    // State "4" with evaluationState "1" leads to a complaint or to the complaint
                    // detail, depending on isComplain. Any other evaluation state builds the
                    // evaluation data.
                    if (TextUtils.equals(isEvaluation, "1")) {
                        if (TextUtils.equals(isComplain, "0")) {
                            requestRefundGoods(bean.getId());
                        } else if (TextUtils.equals(isComplain, "1")) {
                            Intent intent = new Intent(mContext, JYComplainDetailActivity.class);
                            intent.putExtra("detailId", bean.getId());
                            intent.putExtra("type", "order_order_id");
                            startActivity(intent);
                        }
                    } else {
                        // The order is looked up through itemPos, so this depends on `beans` still
                        // matching the adapter rows. Every good is given a fixed score of "5".
                        if (!beans.get(item.getItemPos()).getStore().isEmpty()) {
                            for (int i = 0; i < beans.get(item.getItemPos()).getStore().size(); i++) {
                                List<EvaluateGoods> goods = new ArrayList<>();
                                if (!beans.get(item.getItemPos()).getStore().get(i).getGoods().isEmpty()) {
                                    for (int j = 0; j < beans.get(item.getItemPos()).getStore().get(i).getGoods().size(); j++) {
                                        goods.add(new EvaluateGoods(
                                                beans.get(item.getItemPos()).getStore().get(i).getGoods().get(j).getRecId(),
                                                beans.get(item.getItemPos()).getStore().get(i).getGoods().get(j).getGoodsId(),
                                                beans.get(item.getItemPos()).getStore().get(i).getGoods().get(j).getGoodsImage(),
                                                beans.get(item.getItemPos()).getStore().get(i).getGoods().get(j).getSpecId(),
                                                "5", "", ""));
                                    }
                                }
                                // One entry per store, even when its goods list is empty, with
                                // four fixed scores of "5".
                                info.add(new EvaluateGoodsInfo(beans.get(item.getItemPos()).getStore().get(i).getOrderId(),
                                        beans.get(item.getItemPos()).getStore().get(i).getStoreId(),
                                        beans.get(item.getItemPos()).getStore().get(i).getStoreName(),
                                        beans.get(item.getItemPos()).getStore().get(i).getStoreLogo(),
                                        "5", "5", "5", "5", goods));
                            }
                        }

                        // Wraps the order id and `info` as the "data" extra for the evaluation
                        // screen.
                        OrderEvaluateData data = new OrderEvaluateData(bean.getId(), info);

                        Intent intent = new Intent(mContext, NewOrderEvaluateActivity.class);
                        intent.putExtra("data", data);
                        startActivity(intent);
                    }
                    break;
            }
        } else if (view.getId() == R.id.item_bottom_button_middle) {
            // The middle button reads the same model fields as the right one, but maps the states
            // to other actions.
            String isEvaluation = bean.getEvaluationState();
            String isComplain = bean.getIsComplain();
            mPaySn = bean.getPaySn();
            String isDiff = bean.getDiffLock();
            String isDistribution = bean.getIsDistribution();
            switch (bean.getState()) {
                case "1":
                    // State "1": a non-distribution order asks whether to cancel, and a
                    // distribution order opens the kefu page, which is the reverse of the right
                    // button's test.
                    if (TextUtils.equals(isDistribution, "0")) {
                        //取消订单
                        Context activity = getActivity();
                        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(activity);
                        dialogBuilder.cancelable = true;
                        dialogBuilder.type = 1;
                        CharSequence title = dialogBuilder.title = activity.getText(com.evvevik.app.framework.R.string.attention);
                        if (dialogBuilder.titleView != null) {
                            dialogBuilder.titleView.setText(title);
                        }
                        dialogBuilder.positiveListener = v -> cancelFromPopup(bean, v);
                        dialogBuilder.cancelable = true;
                        dialogBuilder.setMessage("是否取消订单？");
                        mDialog = dialogBuilder.build();
                        mDialog.show();
                    } else {
                        jumpToWhere();
                    }

                    break;
                case "2":
                    // State "2" opens the kefu page only when the diff lock is not "0".
                    if (!TextUtils.equals(isDiff, "0")) {
                        jumpToWhere();

                    }
                    break;
                case "3":
                    jumpToWhere();
                    break;
                case "4":
                    // State "4" with evaluationState "1" opens the logistics detail. Otherwise
                    // isComplain "0" stores the order's stores in pendingList before the complaint
                    // page opens, and "1" opens the complaint detail.
                    if (TextUtils.equals(isEvaluation, "1")) {
                        Intent intent = new Intent(getActivity(), JYLogisticsDetailActivity.class);
                        intent.putExtra("pay_id", bean.getId());
                        intent.putExtra("from_type", 1);
                        requireActivity().startActivity(intent);
                    } else {
                        if (TextUtils.equals(isComplain, "0")) {
                            List<Store> targetBeans = findBeansTarget(bean.getId());
                            CommonUtils.pendingList = targetBeans;
                            requestRefundGoods(bean.getId());
                        } else if (TextUtils.equals(isComplain, "1")) {
                            Intent intent = new Intent(mContext, JYComplainDetailActivity.class);
                            intent.putExtra("detailId", bean.getId());
                            intent.putExtra("type", "order_order_id");
                            startActivity(intent);
                        }
                    }
                    break;
            }
        }
    }

}
