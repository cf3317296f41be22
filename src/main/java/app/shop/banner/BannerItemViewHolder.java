/*
 * Banner holder that keeps the binding. The binding's primary view must be a ConstraintLayout,
 * because it becomes the item root.
 */
package app.shop.banner;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.banner.BaseBannerViewHolder;
import app.media.SharedHelper;

public final class BannerItemViewHolder extends BaseBannerViewHolder {
    public final SharedHelper binding;

    public BannerItemViewHolder(SharedHelper binding) {
        super((ConstraintLayout) binding.primary);
        this.binding = binding;
    }
}
