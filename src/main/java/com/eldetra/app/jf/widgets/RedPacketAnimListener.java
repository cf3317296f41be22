/*
 * Listens to the red-packet opening animation through the shared RedPacketPopupState. Start clears
 * the opened flag and end sets it. When a model is present, end also swaps the icon for the
 * content, shows the opened background, fills in the store name and amount, and schedules a
 * ProgressTickRunnable three seconds later.
 */
package com.eldetra.app.jf.widgets;

import android.animation.Animator;
import android.view.View;

import com.eldetra.app.jf.R;

public final class RedPacketAnimListener implements Animator.AnimatorListener {
    public final HongbaoClickListener holder;

    public RedPacketAnimListener(HongbaoClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        HongbaoClickListener holder = this.holder;
        RedPacketPopupState   holder2 = holder.item;
        // Set even when the model is null, in which case the packet counts as opened but keeps its
        // closed visuals.
        holder2.opened = true;

        if (holder2.model != null) {
            holder2.iconView.setVisibility(View.GONE);
            holder2.contentLayout.setVisibility(View.VISIBLE);
            holder2.backgroundLayout.setBackground(
                    holder2.activity.getResources().getDrawable(R.drawable.goods_packet_open));

            holder2.handler.postDelayed(new ProgressTickRunnable(this, 1), 3000);

            // 填充数据
            holder2.storeNameView.setText(holder2.model.getStore_name());
            // e.g. a money value of 5 is shown as " 5 元".
            holder2.moneyView.setText(" " + holder2.model.getMoney() + " 元");
        }

    }

    @Override
    public final void onAnimationCancel(Animator animation) {}

    @Override
    public final void onAnimationRepeat(Animator animation) {}

    @Override
    public final void onAnimationStart(Animator animation) {
        holder.item.opened = false;
    }
}
