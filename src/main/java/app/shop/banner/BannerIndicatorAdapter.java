/*
 * Dot indicator list for a banner, with one image per banner page. The dot at selectedIndex uses
 * the layout's selected drawable, and every other dot uses the unselected one.
 */
package app.shop.banner;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.ItemViewHolder;
import com.eldetra.app.jf.widgets.banner.BannerLayout;

public final class BannerIndicatorAdapter extends RecyclerView.Adapter {
	public final BannerLayout layout;
	/**
	 * The value starts at the first page and is read only when a dot is bound, so callers must
	 * rebind the dots after changing it.
	 */
	public int selectedIndex = 0;

	public BannerIndicatorAdapter(BannerLayout layout) {
		this.layout = layout;
		}

	@Override
	public int getItemCount() {
		return layout.bannerCount;
		}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((ImageView) holder.itemView).setImageDrawable(selectedIndex == position ? layout.selectedIndicator : layout.unselectedIndicator);
		}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView itemView = new ImageView(layout.getContext());
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Every side gets the same margin, so neighbouring dots sit twice the margin apart.
		layoutParams.setMargins(layout.indicatorMargin, layout.indicatorMargin, layout.indicatorMargin, layout.indicatorMargin);
		itemView.setLayoutParams(layoutParams);
		return new ItemViewHolder(itemView);
		}
	}
