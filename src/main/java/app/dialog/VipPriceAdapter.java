/*
 * Binds each VipPriceInfo to one price card in the VIP payment dialog, and the dialog supplies the
 * context for colors and drawables. The selected flag set by VipInfoResponseHandler picks a
 * highlighted background and text color. Every card gets the same size, derived from the screen
 * width. Title, description and price are always rewritten, and a save image turns on both the
 * badge and a struck-through original price.
 */
package app.dialog;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.SharedHelpers;
import androidx.recyclerview.widget.RecyclerView;

import format.StringFormatter;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.PayForVipInfo;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * VIP价格
 */
public final class VipPriceAdapter extends BaseQuickAdapter {

    public final PayForVipDialog dialog;

    public VipPriceAdapter(PayForVipDialog dialog) {
        super(R.layout.adapter_pay_for_vip_dialog_info);
        this.dialog = dialog;
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {

        PayForVipInfo.VipPriceInfo item = (PayForVipInfo.VipPriceInfo) o;
        RelativeLayout container = holder.getView(R.id.adapter_dialog_pay_for_vip_rl_cost);
        TextView old_price = holder.getView(R.id.adapter_dialog_pay_for_vip_tv_prim_price);
        TextView real_price = holder.getView(R.id.adapter_dialog_pay_for_vip_tv_real_price);
        TextView title=holder.getView(R.id.adapter_dialog_pay_for_vip_tv_title);
        ImageView iv_reduce = holder.getView(R.id.adapter_dialog_pay_for_vip_iv_reduce);
        // Both branches set background, title color and price color, so a recycled card never
        // keeps the previous item's highlight.
        if (item.isSelect()) {
            container.setBackground(dialog.getContext().getResources()
                    .getDrawable(R.drawable.bg_radius_10_solid_fef9f1_stoker_ffcc99));

            title.setTextColor(dialog.getContext().getResources().getColor(R.color.color_804d1a));
            real_price.setTextColor(dialog.getContext().getResources().getColor(R.color.color_804d1a));
        } else {
            container.setBackground(dialog.getContext().getResources()
                    .getDrawable(R.drawable.bg_radius_10_solid_fafafa_stoke_f0f0f0));
            title.setTextColor(dialog.getContext().getResources().getColor(R.color.color_333333));
            real_price.setTextColor(dialog.getContext().getResources().getColor(R.color.color_333333));

        }
        // The cast requires the container's layout params to be RecyclerView.LayoutParams, which
        // holds when the container is the item's root view.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) container.getLayoutParams();
        int itemWidth = StringFormatter.splitWidth(35f, ScreenUtils.getScreenWidth(), 2);
        // Height is half of the screen width minus 35dp, scaled by 100/170 in integer math.
        // Example: a 1080 px screen at density 3 gives 35dp = 105 px, so (1080 - 105) / 2 = 487,
        // then 487 * 100 / 170 = 286 px.
        int itemHeight = ((ScreenUtils.getScreenWidth() -
                SizeUtils.dp2px(35f))
                / 2) * 100 / 170;
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        container.setLayoutParams(layoutParams);
        // Empty values are written as "" so a recycled card never shows the previous item's text.
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.adapter_dialog_pay_for_vip_tv_title,
                    item.getTitle());
        } else {
            holder.setText(R.id.adapter_dialog_pay_for_vip_tv_title,
                    "");
        }

        if (!TextUtils.isEmpty(item.getDesc())) {
            holder.setText(R.id.adapter_dialog_pay_for_vip_tv_day_cost,
            item.getDesc());
        } else {
            holder.setText(R.id.adapter_dialog_pay_for_vip_tv_day_cost, "");
        }

        //现价
        if (!TextUtils.isEmpty(item.getPrice())) {
            holder.setText(R.id.adapter_dialog_pay_for_vip_tv_real_price, item.getPrice()+"");
        } else {
            holder.setText(R.id.adapter_dialog_pay_for_vip_tv_real_price,  "");
        }
        //优惠图标
        if (!TextUtils.isEmpty(item.getSave_image())) {
            // The badge and the original price appear only when there is a save image, and the
            // original price is hidden again when it is empty.
            iv_reduce.setVisibility(View.VISIBLE);
            // The badge skips Glide's disk cache, so it is downloaded again whenever it is not
            // held in memory.
            Glide.with(this.mContext).load(item.getSave_image()).
                    diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate().into(iv_reduce);
            // setFlags replaces the paint's flags with only strike-through; the flag is not
            // cleared on reuse, and the old price is hidden instead.
            old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //原价
            if (!TextUtils.isEmpty(item.getOldPrice())) {
                old_price.setVisibility(View.VISIBLE);
                SharedHelpers.setPrefixedText("", item.getOldPrice(), old_price);
            } else {
                old_price.setVisibility(View.GONE);
            }
        } else {
            old_price.setVisibility(View.GONE);
            iv_reduce.setVisibility(View.GONE);
        }
    }
}
