/*
 * Supplies fragments for a looping goods detail top pager. When there are two or more items, the
 * count adds a copy of the last item in front and of the first item at the end, so the pager can
 * wrap around. Each item becomes a video or an image fragment. Returning POSITION_NONE makes the
 * pager rebuild every page on each data change.
 */
package app.adapter2;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.eldetra.app.jf.bean.GoodsDetailTopBean;
import com.eldetra.app.jf.product.fragment.GoodsDetailTopImageFragment;
import com.eldetra.app.jf.product.fragment.GoodsDetailTopVideoFragment;
import com.evvevik.app.framework.fragment.LazyFragment;

import java.util.ArrayList;

public final class GoodsDetailTopPagerAdapter extends FragmentStatePagerAdapter {
	public final FragmentManager fragmentManager;
	public View.OnClickListener imageClickListener;
	public ArrayList<GoodsDetailTopBean> items = new ArrayList<>();
	public final String goodsId;
	public String title;

	public GoodsDetailTopPagerAdapter(String goodsId, FragmentManager fm) {
		super(fm);
		this.fragmentManager = fm;
		this.goodsId = goodsId;
		}


	@Override
	public Fragment getItem(int position) {
		// Example with items A, B, C: the count is 5, and positions 0 to 4 give C, A, B, C, A.
		if (position == 0) {
			return createFragment(items.get(items.size() - 1));
			}
		if (position == items.size() + 1) {
			return createFragment(items.get(0));
			}
		return createFragment(items.get(position - 1));
		}

	public LazyFragment createFragment(Object item) {
		final GoodsDetailTopBean item1 = (GoodsDetailTopBean) item;
		// An item with no image shows its video if it has one, or else an image fragment with an
		// empty path.
		if (item1 == null || TextUtils.isEmpty(item1.getImg())) {
			if (item1 != null && item1.getVideoBean() != null) {
				return GoodsDetailTopVideoFragment.newInstance(item1.getVideoBean(), goodsId, title);
				}
			return GoodsDetailTopImageFragment.newInstance("", imageClickListener);
			}
		return GoodsDetailTopImageFragment.newInstance(item1.getImg(), imageClickListener);
		}

	@Override
	public int getCount() {
		int count = this.items.size();
		// With zero or one item no wrap copies are added, so one item gives one page, and position
		// 0 then reads that same item.
		if (count > 1) {
			count += 2;
			}
		return count;
		}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
		}
	}
