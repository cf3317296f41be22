/*
 * Collects order-search criteria from text fields, option dialogs and date pickers, then opens
 * OrderTabFragment with them packed into a Bundle. onCreate fills the four option lists.
 * onCreateView then looks up every view, builds the binding, seeds the labels from the tabIndex
 * argument, and registers this fragment as click and editor listener. On user action, onClick or
 * onEditorAction read the binding and the fields. The dialog and date listeners are constructed
 * with this fragment. The submit path reads diffInfo, selfTakeState and takeGoodsState exactly as
 * they stand at that moment.
 */
package com.eldetra.app.jf.fragment.newOrder;

import app.util.CommonUtils;
import app.util.DateSetListener;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.order.ui.DropdownDismissListener;
import app.order.ui.SearchOrderDismissListener;
import app.order.ui.SearchOrderParams;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.fragment.order.OrderTabFragment;
import com.eldetra.app.jf.tools.edge.EdgeBar;
import com.eldetra.app.jf.tools.edge.EdgeBarConfig;
import com.eldetra.app.jf.widgets.OrderSearchDialog;
import com.evvevik.app.framework.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;

import navigation.ActivityNavigator;

import app.binding2.ShoppingCartBinding;

import views.ViewFinder;

/**
* 订单搜索Fragment
*/
public class SearchOrderFragment extends BaseFragment implements View.OnClickListener,
        TextView.OnEditorActionListener {
    /**
     * Assigned in onCreateView before any listener is registered, so the handlers use it without a
     * null check.
     */
    public ShoppingCartBinding binding;
    /**
     * beginTime and endTime are recomputed from the date labels on every submit. A label that
     * still shows its placeholder yields an empty string.
     */
    public String beginTime;
    public String endTime;
    /**
     * Only the most recently opened option dialog is kept, because each open replaces it.
     */
    public OrderSearchDialog optionDialog;
    /**
     * Sent under the key "diffinfo". It starts as null, and reset sets it to an empty string.
     */
    public String diffInfo;
    /**
     * Initial order-state index taken from the arguments and sent as "type". Reset sets it back to
     * 0.
     */
    public int tabIndex;
    /**
     * Sent as a string, so the default 0 goes out as "0".
     */
    public int takeGoodsState;
    /**
     * Sent as "isSelfTake". It is null until assigned and an empty string after reset.
     */
    public String selfTakeState;
    /**
     * Overwritten in onCreateView from the "isDistribute" argument and sent back out under
     * "isDistribution".
     */
    public String distribution = "";
    /**
     * Option lists for the dropdown dialogs. In each list index 0 is "全部", and orderStateOptions
     * follows the same order as the tabIndex labels in onCreateView.
     */
    public final ArrayList<String> orderStateOptions = new ArrayList<>();
    public final ArrayList<String> takeOrderStateOptions = new ArrayList<>();
    public final ArrayList<String> diffOptions = new ArrayList<>();
    public final ArrayList<String> selfTakeOptions = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The lists are filled here, before any dialog can be opened, because every dropdown
        // dialog is built from them.
        orderStateOptions.add("全部");
        orderStateOptions.add("待付款");
        orderStateOptions.add("待发货");
        orderStateOptions.add("待收货");
        orderStateOptions.add("待评价");
        orderStateOptions.add("交易完成");
        orderStateOptions.add("交易关闭");

        takeOrderStateOptions.add("全部");
        takeOrderStateOptions.add("已取货");
        takeOrderStateOptions.add("未取货");

        diffOptions.add("全部");
        diffOptions.add("否");
        diffOptions.add("是");

        selfTakeOptions.add("全部");
        selfTakeOptions.add("否");
        selfTakeOptions.add("是");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root is returned as is. It must be a
        // RelativeLayout for the rootLayout cast and the final return to succeed.
        View view = inflater.inflate(R.layout.fragment_search_order, null, false);
        // Each requireView throws at once if the layout lacks that id, so a missing view fails
        // here rather than at the first click.
        Button confirmButton = (Button) requireView(view, R.id.btn_order_search_confirm);
        Button resetButton = (Button) requireView(view, R.id.btn_order_search_reset);
        EditText buyerNameEdit = (EditText) requireView(view, R.id.et_search_order_buyer_name);
        EditText buyerPhoneEdit = (EditText) requireView(view, R.id.et_search_order_buyer_phone);
        EditText remarkEdit = (EditText) requireView(view, R.id.et_search_order_buyer_remark);
        EditText goodsNameEdit = (EditText) requireView(view, R.id.et_search_order_goods_name);
        EditText logisticsCodeEdit = (EditText) requireView(view, R.id.et_search_order_logistics_code);
        EditText orderCodeEdit = (EditText) requireView(view, R.id.et_search_order_order_code);
        EditText shopNameEdit = (EditText) requireView(view, R.id.et_search_order_shop_name);
        ImageView backImage = (ImageView) requireView(view, R.id.img_search_order_left);
        RelativeLayout rootLayout = (RelativeLayout) view;
        RelativeLayout bottomLayout = (RelativeLayout) requireView(view, R.id.rl_order_search_bottom);
        RelativeLayout diffLayout = (RelativeLayout) requireView(view, R.id.rl_search_order_diff);
        RelativeLayout headerLayout = (RelativeLayout) requireView(view, R.id.rl_search_order_header);
        RelativeLayout selfTakeLayout = (RelativeLayout) requireView(view, R.id.rl_search_order_self_take);
        // 以下控件只检查是否存在
        requireView(view, R.id.tv_search_order_buyer_name);
        requireView(view, R.id.tv_search_order_buyer_phone);
        requireView(view, R.id.tv_search_order_buyer_remark);
        requireView(view, R.id.tv_search_order_date);
        requireView(view, R.id.tv_search_order_diff);
        TextView endTimeText = (TextView) requireView(view, R.id.tv_search_order_end_time);
        requireView(view, R.id.tv_search_order_goods_name);
        requireView(view, R.id.tv_search_order_logistics_code);
        requireView(view, R.id.tv_search_order_order_code);
        requireView(view, R.id.tv_search_order_order_state);
        TextView diffText = (TextView) requireView(view, R.id.tv_search_order_select_diff);
        TextView orderStateText = (TextView) requireView(view, R.id.tv_search_order_select_order_state);
        TextView selfTakeText = (TextView) requireView(view, R.id.tv_search_order_self_take);
        requireView(view, R.id.tv_search_order_shop_name);
        TextView startTimeText = (TextView) requireView(view, R.id.tv_search_order_start_time);
        requireView(view, R.id.tv_search_order_title);
        TextView takeOrderStateText = (TextView) requireView(view, R.id.tv_search_select_take_order_state);
        requireView(view, R.id.tv_search_self_take);
        requireView(view, R.id.tv_search_take_order_state);
        View middleView = requireView(view, R.id.view_search_order_middle);
        // The binding takes the views in this exact positional order. Swapping two arguments of
        // the same type still compiles but wires the wrong view.
        binding = new ShoppingCartBinding(rootLayout, confirmButton, resetButton, buyerNameEdit,
                buyerPhoneEdit, remarkEdit, goodsNameEdit, logisticsCodeEdit, orderCodeEdit,
                shopNameEdit, backImage, bottomLayout, diffLayout, headerLayout,
                selfTakeLayout, endTimeText, diffText, orderStateText, selfTakeText,
                startTimeText, takeOrderStateText, middleView);
        // Bundle.getInt returns 0 for a missing key, so both missing arguments and a missing key
        // select "全部".
        tabIndex = getArguments() != null ? getArguments().getInt("tabIndex") : 0;
        // When arguments exist but hold no "isDistribute" key, getString yields null rather than
        // "", and that null is sent on at submit.
        distribution = getArguments() != null
                ? getArguments().getString("isDistribute") : "";
        binding.takeOrderStateText.setText("全部");
        // The index matches orderStateOptions. For example, tabIndex 3 shows "待收货", which is item
        // 3 of the list. A value outside 0 to 6 keeps the layout's own text.
        switch (tabIndex) {
            case 0:
                binding.orderStateText.setText("全部");
                break;
            case 1:
                binding.orderStateText.setText("待付款");
                break;
            case 2:
                binding.orderStateText.setText("待发货");
                break;
            case 3:
                binding.orderStateText.setText("待收货");
                break;
            case 4:
                binding.orderStateText.setText("待评价");
                break;
            case 5:
                binding.orderStateText.setText("交易完成");
                break;
            case 6:
                binding.orderStateText.setText("交易关闭");
                break;
        }

        // Runs after the binding exists, because it is given the root, header and bottom layouts
        // taken from it.
        EdgeBar.setupWithRoot(getActivity(),
                new EdgeBarConfig(true, false, binding.headerLayout, false),
                (RelativeLayout) binding.rootLayout,
                binding.headerLayout,
                binding.bottomLayout);

        binding.diffText.setText("全部");
        binding.selfTakeText.setText("全部");
        // Every clickable view routes to onClick, which tells them apart by view id. A view
        // registered here therefore needs a matching id branch there.
        binding.diffLayout.setOnClickListener(this);
        binding.orderStateText.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);
        binding.resetButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.startTimeText.setOnClickListener(this);
        binding.endTimeText.setOnClickListener(this);
        binding.takeOrderStateText.setOnClickListener(this);
        // All seven edit fields share onEditorAction, so the search key on any one of them submits
        // the whole form.
        binding.buyerNameEdit.setOnEditorActionListener(this);
        binding.buyerPhoneEdit.setOnEditorActionListener(this);
        binding.remarkEdit.setOnEditorActionListener(this);
        binding.orderCodeEdit.setOnEditorActionListener(this);
        binding.goodsNameEdit.setOnEditorActionListener(this);
        binding.logisticsCodeEdit.setOnEditorActionListener(this);
        binding.shopNameEdit.setOnEditorActionListener(this);
        binding.selfTakeLayout.setOnClickListener(this);

        return (RelativeLayout) binding.rootLayout;
    }

    /**
     * 查找布局中必需的控件，找不到时抛出异常
     */
    private static View requireView(View root, int id) {
        // When the id is not found under root, the exception message carries the resource name
        // from getResourceName to identify the missing view.
        View child = ViewFinder.findChildViewById(id, root);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public void onClick(View v) {
        // Each dropdown opens a new dialog from its option list and then attaches a
        // DropdownDismissListener. The index tells the three dropdowns apart: 0 for order state, 1
        // for difference, 2 for self-pickup.
        if (v.getId() == R.id.tv_search_order_select_order_state) { // 选择订单状态
            optionDialog = new OrderSearchDialog(mContext, orderStateOptions, false, "");
            optionDialog.show();
            optionDialog.setOnDismissListener(new DropdownDismissListener(this, 0));
        } else if (v.getId() == R.id.rl_search_order_diff) { // 是否差异
            optionDialog = new OrderSearchDialog(mContext, diffOptions, false, "");
            optionDialog.show();
            optionDialog.setOnDismissListener(new DropdownDismissListener(this, 1));
        } else if (v.getId() == R.id.rl_search_order_self_take) { // 是否自提
            optionDialog = new OrderSearchDialog(mContext, selfTakeOptions, false, "");
            optionDialog.show();
            optionDialog.setOnDismissListener(new DropdownDismissListener(this, 2));
        } else if (v.getId() == R.id.img_search_order_left) {
            // Closes the fragment first, then hides the keyboard through the activity.
            finish();
            CommonUtils.hideKeyboard(getActivity());
        } else if (v.getId() == R.id.btn_order_search_confirm) { // 确认搜索
            // A date label that still shows its placeholder, such as "起始日期", counts as no date and
            // sends an empty string. Any other text is sent trimmed.
            if (TextUtils.equals("起始日期", binding.startTimeText.getText().toString().trim())) {
                beginTime = "";
            } else {
                beginTime = binding.startTimeText.getText().toString().trim();
            }
            if (TextUtils.equals("结束日期", binding.endTimeText.getText().toString().trim())) {
                endTime = "";
            } else {
                endTime = binding.endTimeText.getText().toString().trim();
            }
            // Every value is read at submit time. The keys must stay identical to those built in
            // onEditorAction, which packs the same fields.
            Bundle data = new Bundle();
            data.putString("begintime", beginTime);
            data.putString("endtime", endTime);
            data.putString("searchpaysn", binding.orderCodeEdit.getText().toString().trim());
            data.putString("searchname", binding.buyerNameEdit.getText().toString().trim());
            data.putString("searchphone", binding.buyerPhoneEdit.getText().toString().trim());
            data.putString("goodsname", binding.goodsNameEdit.getText().toString().trim());
            data.putString("storename", binding.shopNameEdit.getText().toString().trim());
            data.putString("remark", binding.remarkEdit.getText().toString().trim());
            // diffInfo and selfTakeState can still be null here if no dropdown has set them and
            // reset was never pressed.
            data.putString("diffinfo", diffInfo);
            data.putString("shippingCode", binding.logisticsCodeEdit.getText().toString().trim());
            data.putInt("type", tabIndex);
            // takeGoodsState is an int and goes out as text, so 2 becomes "2".
            data.putString("nahuoState", String.valueOf(takeGoodsState));
            data.putString("isSelfTake", selfTakeState);
            // This flag is set to true on every submit from this screen.
            data.putBoolean("searched", true);
            data.putString("isDistribution", distribution);
            // This branch opens the result screen and does not call finish.
            ActivityNavigator.startFragment(getActivity(), OrderTabFragment.class, data);
        } else if (v.getId() == R.id.tv_search_order_start_time) { // 选择起始时间
            // Both pickers open on today's date. Calendar.MONTH is zero-based, which is the form
            // DatePickerDialog expects.
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    new DateSetListener(calendar, new SearchOrderParams(this, 0)),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } else if (v.getId() == R.id.tv_search_order_end_time) { // 选择结束时间
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    new DateSetListener(calendar, new SearchOrderParams(this, 1)),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } else if (v.getId() == R.id.btn_order_search_reset) { // 重置
            // Reset restores every field and label to its default. tabIndex 0 matches the "全部"
            // order state that is set below.
            tabIndex = 0;
            diffInfo = "";
            selfTakeState = "";
            takeGoodsState = 0;
            binding.remarkEdit.setText("");
            binding.shopNameEdit.setText("");
            binding.goodsNameEdit.setText("");
            binding.buyerPhoneEdit.setText("");
            binding.buyerNameEdit.setText("");
            binding.logisticsCodeEdit.setText("");
            // The text is emptied and the hint restored. The submit path then sees "" rather than
            // the placeholder, so it sends an empty date.
            binding.startTimeText.setHint("起始日期");
            binding.startTimeText.setText("");
            binding.endTimeText.setHint("结束日期");
            binding.endTimeText.setText("");
            binding.orderCodeEdit.setText("");
            binding.diffText.setText("全部");
            binding.selfTakeText.setText("全部");
            binding.orderStateText.setText("全部");
            binding.takeOrderStateText.setText("全部");
        } else if (v.getId() == R.id.tv_search_select_take_order_state) { // 选择拿货状态
            // Unlike the other dropdowns, this dialog is built with true and the text "拿货状态", and
            // it uses a SearchOrderDismissListener without an index.
            optionDialog = new OrderSearchDialog(mContext, takeOrderStateOptions, true, "拿货状态");
            optionDialog.show();
            optionDialog.setOnDismissListener(new SearchOrderDismissListener(this));
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_ACTION_SEARCH covers the soft keyboard's search key. IME_ACTION_UNSPECIFIED with a
        // non-null event is a hardware Enter key press. Other actions return false so default
        // handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null)) {
            // Uses the same placeholder-to-empty date handling as the confirm branch in onClick.
            if (TextUtils.equals("起始日期", binding.startTimeText.getText().toString().trim())) {
                beginTime = "";
            } else {
                beginTime = binding.startTimeText.getText().toString().trim();
            }
            if (TextUtils.equals("结束日期", binding.endTimeText.getText().toString().trim())) {
                endTime = "";
            } else {
                endTime = binding.endTimeText.getText().toString().trim();
            }
            Bundle data = new Bundle();
            data.putString("begintime", beginTime);
            data.putString("endtime", endTime);
            data.putString("searchpaysn", binding.orderCodeEdit.getText().toString().trim());
            data.putString("searchname", binding.buyerNameEdit.getText().toString().trim());
            data.putString("searchphone", binding.buyerPhoneEdit.getText().toString().trim());
            data.putString("goodsname", binding.goodsNameEdit.getText().toString().trim());
            data.putString("storename", binding.shopNameEdit.getText().toString().trim());
            data.putString("remark", binding.remarkEdit.getText().toString().trim());
            data.putString("diffinfo", diffInfo);
            data.putString("shippingCode", binding.logisticsCodeEdit.getText().toString().trim());
            data.putInt("type", tabIndex);
            data.putString("nahuoState", String.valueOf(takeGoodsState));
            data.putString("isSelfTake", selfTakeState);
            data.putBoolean("searched", true);
            data.putString("isDistribution", distribution);
            ActivityNavigator.startFragment(getActivity(), OrderTabFragment.class, data);
            // Returning true marks the editor action as consumed.
            return true;
        }
        return false;
    }
}
