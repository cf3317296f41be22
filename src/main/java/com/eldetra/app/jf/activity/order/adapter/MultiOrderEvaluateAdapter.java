/*
 * Drives an order-evaluation form in one list with three row kinds. Type 0 shows the store name
 * and logo. Type 1 lets the user write text, rate the item and attach images for one goods item.
 * Type 2 collects four order-level ratings. Every edit is written straight back into the bound
 * MultiOrderEvaluate's goods or model object, so the evaluation is read from the adapter's data
 * rather than from views. Image taps inside a goods row are not handled here; they are passed to
 * the change and remove listeners along with the row's item and goods positions.
 */
package com.eldetra.app.jf.activity.order.adapter;

import image.ImageLoader;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.order.bean.EvaluateGoods;
import com.eldetra.app.jf.activity.order.bean.MultiOrderEvaluate;
import com.eldetra.app.jf.adapter.JYFeedBackAddImgAdapter;
import com.eldetra.app.jf.bean.JYImageBean;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import decoration.GridSpacingItemDecoration;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于订单评价
 */
public class MultiOrderEvaluateAdapter extends BaseMultiItemQuickAdapter<MultiOrderEvaluate, BaseViewHolder> {

    /**
     * Image adapter of the goods row bound most recently; it is reassigned on every type 1 bind,
     * so it is not tied to one row.
     */
    private JYFeedBackAddImgAdapter mAdapter;
    /**
     * Each goods row's image grid, kept so that its chosen images show again when the row is bound anew.
     */
    private final Map<MultiOrderEvaluate, JYFeedBackAddImgAdapter> mImgAdapters = new HashMap<>();
    /**
     * Set through addImgChangeListener; while it is null, taps on an image cell in a goods row do
     * nothing.
     */
    public imgChangeListener mImgListener;
    /**
     * Set through removeImgListener; while it is null, taps on a delete icon do nothing.
     */
    public removeImgListener mRemoveImgListener;

    /**
     * Callback for a delete tap. adapter and recyclerView are the tapped row's image grid and its
     * RecyclerView, itemPosition and goodsPosition come from the row item, and position is the
     * tapped cell within the grid.
     */
    public interface removeImgListener{
        void removeImg(BaseQuickAdapter adapter, ViewGroup recyclerView, int itemPosition,
                       int goodsPosition, int position, EvaluateGoods goods);
    }

    /**
     * Takes the same arguments as removeImgListener and is raised when an image cell itself is
     * tapped.
     */
    public interface imgChangeListener{
        void changeImg(BaseQuickAdapter adapter, ViewGroup recyclerView, int itemPosition,
                       int goodsPosition, int position, EvaluateGoods goods);
    }

    public void addImgChangeListener(imgChangeListener listener){
        mImgListener = listener;
    }

    public void removeImgListener(removeImgListener listener){
        mRemoveImgListener = listener;
    }

    /**
     * The item types 0, 1 and 2 from MultiOrderEvaluate.getItemType select the header, body and
     * foot layouts.
     */
    public MultiOrderEvaluateAdapter() {
        super(null);
        addItemType(0, R.layout.item_multi_order_evaluate_header);
        addItemType(1, R.layout.item_multi_order_evaluate_body);
        addItemType(2, R.layout.item_multi_order_evaluate_foot);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiOrderEvaluate item) {
        if (item.getItemType() == 0) {
            ImageView icon = helper.getView(R.id.item_evaluate_icon);
            // A null or empty store name is bound as an empty string so a reused header does not
            // keep a previous store's name.
            if (!TextUtils.isEmpty(item.getModel().getStore_name())) {
                helper.setText(R.id.item_evaluate_name, item.getModel().getStore_name());
            } else {
                helper.setText(R.id.item_evaluate_name, "");
            }

            ImageLoader.loadWithPlaceholder(mContext, item.getModel().getStore_logo(), icon);

        } else if (item.getItemType() == 1) {

            //监听输入的内容
            EditText editText = helper.getView(R.id.et_add_item_evaluate);
            // The watcher from an earlier bind is kept in the view tag and removed first; without
            // this, a recycled EditText would keep writing into the goods item it showed before.
            Object oldWatcher = editText.getTag(R.id.et_add_item_evaluate);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            // The text is set before the new watcher is attached, so restoring the saved
            // description does not trigger a write back.
            editText.setText(item.getGoods().getDes());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.getGoods().setDes(s.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.et_add_item_evaluate, watcher);

            RatingBar ratingBar = helper.getView(R.id.evalute_good);
            // Clearing the listener before setRating stops the restore from writing into the
            // previous row's goods through its old listener.
            ratingBar.setOnRatingBarChangeListener(null);
            String score = item.getGoods().getScore();
            // An empty score restores as 0, while a non-numeric score makes parseFloat throw
            // NumberFormatException.
            ratingBar.setRating(TextUtils.isEmpty(score) ? 0F : Float.parseFloat(score));
            // Scores are stored as whole-number strings, so a rating of 3.5 is saved as "3".
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    //商品评分
                    item.getGoods().setScore(String.valueOf((int) rating));
                }
            });

            ImageView goodImg = helper.getView(R.id.item_evaluate_goods_img);
            ImageLoader.loadWithPlaceholder(mContext, item.getGoods().getGoods_url(), goodImg);

            //显示的图片样式
            mAdapter = mImgAdapters.computeIfAbsent(item, row -> new JYFeedBackAddImgAdapter(R.layout.item_feedback_add_img_adapter));
            mAdapter.setEditable(true);
            mAdapter.isFirstOnly(true);
            // A new grid is seeded with one JYImageBean built with true, so it never starts with
            // no cells.
            if (mAdapter.getData().isEmpty()) {
                mAdapter.addData(new JYImageBean(true));
            }
            RecyclerView rv = helper.getView(R.id.item_order_evaluate_bottom_rv);
            // The listener captures this bind's item and rv, so it is set again on every bind to
            // follow what the holder now shows.
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.img_feedback_content) {
                        //更换图片
                        if (mImgListener != null) {
                            mImgListener.changeImg(adapter, rv, item.getItemPosition(), item.getGoodsPosition(), position, item.getGoods());
                        }
                    } else if (view.getId() == R.id.img_delete) {
                        //删除图片
                        if (mRemoveImgListener != null) {
                            mRemoveImgListener.removeImg(adapter, rv, item.getItemPosition(), item.getGoodsPosition(), position, item.getGoods());
                        }
                    }
                }
            });
            // The grid has four columns. The spacing decoration is added only when none exists,
            // because otherwise a reused RecyclerView would stack another 10 dp gap on each bind.
            rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 4));
            if (rv.getItemDecorationCount() == 0) {
                rv.addItemDecoration(new GridSpacingItemDecoration(4, SizeUtils.dp2px(10.0F), 0, false));
            }
            rv.setNestedScrollingEnabled(false);
            rv.setAdapter(mAdapter);

        } else if (item.getItemType() == 2) {
            //商品
            RatingBar good1 = helper.getView(R.id.rt_evaluate_good1);
            //供应商
            RatingBar good2 = helper.getView(R.id.rt_evaluate_supply);
            RatingBar good3 = helper.getView(R.id.rt_evaluate_good2);
            RatingBar good4 = helper.getView(R.id.rt_evaluate_good3);

            //商品描述
            good1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    item.getModel().setDes(String.valueOf((int) rating));
                }
            });
            // 供应商
            good2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    item.getModel().setSupply(String.valueOf((int) rating));
                }
            });
            good3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    item.getModel().setService(String.valueOf((int) rating));
                }
            });

            good4.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    item.getModel().setSend(String.valueOf((int) rating));
                }
            });
            // Each listener is replaced before the saved scores are restored, so any callback
            // raised by setRating writes into this bind's model as a whole number, not into the
            // one the holder showed before; an empty stored score restores as 0.
            good1.setRating(TextUtils.isEmpty(item.getModel().getDes()) ? 0F : Float.parseFloat(item.getModel().getDes()));
            good2.setRating(TextUtils.isEmpty(item.getModel().getSupply()) ? 0F : Float.parseFloat(item.getModel().getSupply()));
            good3.setRating(TextUtils.isEmpty(item.getModel().getService()) ? 0F : Float.parseFloat(item.getModel().getService()));
            good4.setRating(TextUtils.isEmpty(item.getModel().getSend()) ? 0F : Float.parseFloat(item.getModel().getSend()));

        }
    }
}
