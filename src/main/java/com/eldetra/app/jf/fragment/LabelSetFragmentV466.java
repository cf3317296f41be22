/*
 * Shows label choices for the account. It builds the view binding by hand, then parses a fixed
 * JSON list of label groups, each with a type name and a list of id, name and image entries.
 * Labels whose ids appear in the account's stored label string are marked selected, and each group
 * gets a description made from their names. Group 0 fills a two-column grid and group 1 a
 * three-column grid, each through a `LabelAdapter`, and the listeners hold a reference back to
 * this fragment. An "invisible" argument of "1" hides the group-1 section and switches the title.
 */
package com.eldetra.app.jf.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.LabelAdapter;
import app.dispatch2.TypedDispatcher;
import app.ui.dispatch.MultiRoleHandler;
import app.util.CommonUtils;
import app.util.FeatureDefaults;
import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.LabelBean;
import com.eldetra.app.jf.model.LabelModel;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.eldetra.app.jf.net.UserService;
import com.eldetra.app.jf.tools.edge.EdgeBar;
import com.eldetra.app.jf.tools.edge.EdgeBarConfig;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.evvevik.app.framework.fragment.BaseFragment;
import databinding.FreightInterceptionBinding;
import decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LabelSetFragmentV466 extends BaseFragment {

    public FreightInterceptionBinding binding;
    /**
     * Holds the parsed groups in JSON order; only indexes 0 and 1 are read when the adapters are
     * built.
     */
    public List labelModels;
    public LabelAdapter styleAdapter;
    public LabelAdapter shopAdapter;
    public String searchText = "";
    /**
     * Only the exact string "1" hides the second label section; null or any other value keeps it
     * visible.
     */
    public String invisibleFlag = "0";
    /**
     * Created through the shared Retrofit instance when the fragment object is constructed, before
     * any view exists.
     */
    public final UserService userService = RetrofitHelper.INSTANCE.getService().create(UserService.class);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, so the framework can attach the returned
        // root itself.
        View view = inflater.inflate(R.layout.fragment_label_set, container, false);
        int id = R.id.label_like_style_container;
        // Each required child is looked up in turn, and `id` is updated before every lookup, so
        // the exception below names the first view that is missing.
        RecyclerView labelLikeStyleContainer = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (labelLikeStyleContainer != null) {
            id = R.id.label_set_confirm;
            TextView labelSetConfirm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (labelSetConfirm != null) {
                id = R.id.label_set_title_rl;
                JYTitleBar labelSetTitleRl = (JYTitleBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (labelSetTitleRl != null) {
                    id = R.id.label_user_type_container;
                    RecyclerView labelUserTypeContainer = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (labelUserTypeContainer != null) {
                        id = R.id.label_user_type_ll;
                        LinearLayout labelUserTypeLl = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (labelUserTypeLl != null) {
                            // The layout root must be a LinearLayout, otherwise this cast throws.
                            LinearLayout root = (LinearLayout) view;
                            binding = new FreightInterceptionBinding(root, labelLikeStyleContainer, labelSetConfirm,
                                    labelSetTitleRl, labelUserTypeContainer, labelUserTypeLl);
                            return root;
                        }
                    }
                }
            }
        }
        // 缺少必需的子视图
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onFragmentResume(boolean isFirstResume, boolean isVisibleNow) {

    }

    @Override
    public final void onFragmentPause() {

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; any use of `binding` after this point
        // and before the next `onCreateView` hits null.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EdgeBar.setupWithRoot(
                getActivity(),
                new EdgeBarConfig(true, false, (JYTitleBar) binding.labelSetTitleRl, false),
                (LinearLayout) binding.getRoot(),
                (JYTitleBar) binding.labelSetTitleRl,
                null
        );
        // Without arguments the flag keeps its default "0".
        if (getArguments() != null) {
            invisibleFlag = getArguments().getString("invisible", "0");
        }
        // `TextUtils.equals` handles null, so a null flag falls through to the visible branch.
        if (TextUtils.equals("1", invisibleFlag)){
            ((JYTitleBar) binding.labelSetTitleRl).setTitleText("风格标签");
            ((RecyclerView) binding.labelUserTypeContainer).setVisibility(View.GONE);
            ((LinearLayout) binding.labelUserTypeLl).setVisibility(View.GONE);
        } else {
            ((JYTitleBar) binding.labelSetTitleRl).setTitleText("完善信息");
            ((RecyclerView) binding.labelUserTypeContainer).setVisibility(View.VISIBLE);
            ((LinearLayout) binding.labelUserTypeLl).setVisibility(View.VISIBLE);
        }
        try {
            int defaultValue = FeatureDefaults.NONE;
            // The string holds four groups, but only the first two are shown by this fragment.
            String json = "[{\"typename\":\"风格标签\",\"list\":[{\"id\":\"13\",\"name\":\"工业风\",\"img\":\"https://img3.labels.example/styles/users/gongyefeng.png\"},{\"id\":\"12\",\"name\":\"婚庆风\",\"img\":\"https://img3.labels.example/styles/users/hunqingfeng.png\"},{\"id\":\"11\",\"name\":\"民族风\",\"img\":\"https://img3.labels.example/styles/users/mingzufeng.png\"},{\"id\":\"10\",\"name\":\"宫廷风\",\"img\":\"https://img3.labels.example/styles/users/gongtingfeng.png\"},{\"id\":\"9\",\"name\":\"公主风\",\"img\":\"https://img3.labels.example/styles/users/gongzhufeng.png\"},{\"id\":\"8\",\"name\":\"田园风\",\"img\":\"https://img3.labels.example/styles/users/tianyuanfeng.png\"},{\"id\":\"7\",\"name\":\"小清新\",\"img\":\"https://img3.labels.example/styles/users/qingxinfeng.png\"},{\"id\":\"6\",\"name\":\"美式风\",\"img\":\"https://img3.labels.example/styles/users/meishifeng.png\"},{\"id\":\"5\",\"name\":\"韩式风\",\"img\":\"https://img3.labels.example/styles/users/hanshifeng.png\"},{\"id\":\"4\",\"name\":\"英伦风\",\"img\":\"https://img3.labels.example/styles/users/yinlunfeng.png\"},{\"id\":\"3\",\"name\":\"卡通风\",\"img\":\"https://img3.labels.example/styles/users/katongfeng.png\"},{\"id\":\"2\",\"name\":\"宜家风\",\"img\":\"https://img3.labels.example/styles/users/yijiafeng.png\"},{\"id\":\"1\",\"name\":\"简约风\",\"img\":\"https://img3.labels.example/styles/users/jianyuefeng.png\"}]},{\"typename\":\"店铺标签\",\"list\":[{\"id\":\"16\",\"name\":\"实体店\",\"img\":\"http:\\/\\/img2.labels.example\\/\\/qcloud\\/pattern\\/mLabel_27Sep201715091816.jpg\"},{\"id\":\"15\",\"name\":\"电商\",\"img\":\"http:\\/\\/img2.labels.example\\/\\/qcloud\\/pattern\\/mLabel_27Sep201715091915.jpg\"},{\"id\":\"14\",\"name\":\"微商\",\"img\":\"http:\\/\\/img2.labels.example\\/\\/qcloud\\/pattern\\/mLabel_27Sep201715092014.jpg\"}]},{\"typename\":\"区域标签\",\"list\":[{\"id\":\"33\",\"name\":\"中西部\",\"img\":\"http:\\/\\/img2.labels.example\\/\\/qcloud\\/pattern\\/mLabel_27Sep201715091733.jpg\"},{\"id\":\"32\",\"name\":\"南方\",\"img\":\"http:\\/\\/img2.labels.example\\/\\/qcloud\\/pattern\\/mLabel_27Sep201715091832.jpg\"},{\"id\":\"31\",\"name\":\"北方\",\"img\":\"http:\\/\\/img2.labels.example\\/\\/qcloud\\/pattern\\/mLabel_27Sep201715091831.jpg\"},{\"id\":\"30\",\"name\":\"江浙沪\",\"img\":\"http:\\/\\/img2.labels.example\\/\\/qcloud\\/pattern\\/mLabel_27Sep201715091830.jpg\"}]},{\"typename\":\"价位标签\",\"list\":[{\"id\":\"29\",\"name\":\"促销\",\"img\":\"http:\\/\\/img2.labels.example\\/\\/qcloud\\/pattern\\/mLabel_27Sep201715091829.jpg\"},{\"id\":\"28\",\"name\":\"亲民\",\"img\":\"http:\\/\\/img2.labels.example\\/\\/qcloud\\/pattern\\/mLabel_27Sep201715091828.jpg\"},{\"id\":\"17\",\"name\":\"高端\",\"img\":\"http:\\/\\/img2.labels.example\\/\\/qcloud\\/pattern\\/mLabel_27Sep201715091817.jpg\"}]}]";
            // `parseArray` maps each group object to a `LabelModel`, in array order.
            labelModels = JSON.parseArray(json, LabelModel.class);
            // The account stores its chosen label ids as one pipe-separated string.
            String labelId = JFApplication.getInstance().getAccount().getLabel();
            String desc;
            List idList = new ArrayList();
            // For a null or empty label string the id list stays empty, so no label is marked
            // selected and every description stays empty.
            if (!TextUtils.isEmpty(labelId)) {
                // The pipe is escaped because `split` takes a regex, where a bare `|` means
                // alternation. For example, "3|15" yields ["3", "15"].
                String[] sts = labelId.split("\\|");
                idList.addAll(Arrays.asList(sts));
            }
            for (LabelModel model : (List<LabelModel>)labelModels){
                // Reset for each group so that names do not carry over from one group to the next.
                desc = "";
                for (LabelBean bean : model.getList()){
                    // Matching uses `equals` against the split strings. With "3|15", the label
                    // with id "3" in group 0 and the label with id "15" in group 1 are selected.
                    if (idList.contains(bean.getId())){
                        bean.setSelected(true);
                        // Each matched name is followed by a space, so a group with one match gets
                        // a description such as "卡通风 ", ending in a space.
                        desc += bean.getName() + " ";
                    }
                    // Every label, selected or not, gets a link back to its own group.
                    bean.setFather(model);
                }
                model.setDescName(desc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtils.showResIdToast(R.string.system_error);
        }

        ((RecyclerView)binding.labelLikeStyleContainer).setLayoutManager(new NonScrollingGridLayoutManager(2,0));
        ((RecyclerView)binding.labelLikeStyleContainer).addItemDecoration(new GridSpacingItemDecoration(2,4,false));
        // Group 0 goes to the first grid with adapter type 0.
        styleAdapter = new LabelAdapter(mContext, ((LabelModel)labelModels.get(0)).getList(), 0);
        ((RecyclerView)binding.labelLikeStyleContainer).setAdapter(styleAdapter);

        ((RecyclerView)binding.labelUserTypeContainer).setLayoutManager(new NonScrollingGridLayoutManager(3,1));
        // Group 1 goes to the second grid with adapter type 1; this is the section that the "1"
        // flag hides.
        shopAdapter = new LabelAdapter(mContext, ((LabelModel)labelModels.get(1)).getList(), 1);
        ((RecyclerView)binding.labelUserTypeContainer).setAdapter(shopAdapter);


        // Each adapter gets its own listener object, built with this fragment and a distinct
        // integer.
        styleAdapter.setListener(new MultiRoleHandler(LabelSetFragmentV466.this, 10));
        shopAdapter.setListener(new TypedDispatcher(LabelSetFragmentV466.this, 13));

        ((TextView)binding.labelSetConfirm).setOnClickListener(new LabelSelectClickListener(this));
        //左边titleBar点击事件
        ((JYTitleBar)binding.labelSetTitleRl).setLeftImageViewOnClickListener(new LabelSetBackListener(this));

    }

}
