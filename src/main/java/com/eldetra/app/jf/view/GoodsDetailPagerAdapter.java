/*
 * Supplies the fragments for the goods detail header's top pager, one per entry in imageUrls.
 * Position 0 becomes a video fragment when the goods data has a non-empty video URL. Every other
 * position becomes an image fragment and records its URL as the current picture on the header's
 * shared data bean.
 */
package com.eldetra.app.jf.view;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.eldetra.app.jf.product.fragment.GoodsDetailTopImageFragment;
import com.eldetra.app.jf.product.fragment.GoodsDetailTopVideoFragment;

import java.util.ArrayList;

public final class GoodsDetailPagerAdapter extends FragmentStateAdapter {
   public final GoodsDetailHeaderView headerView;
   public final ArrayList imageUrls;
   /**
    * Read each time an image page is created, so pages created before it is set receive its
    * earlier value.
    */
   public PhotoPreviewClickListener clickListener;

   public GoodsDetailPagerAdapter(final GoodsDetailHeaderView headerView, final FragmentActivity fragmentActivity, final ArrayList imageUrls) {
      super(fragmentActivity);
      this.headerView = headerView;
      this.imageUrls = imageUrls;
   }

   @Override
   public final Fragment createFragment(int position) {
      final GoodsDetailHeaderView headerView = this.headerView;
      // The video page returns before setCurrentPic, yet it still counts as one of the imageUrls
      // entries in getItemCount.
      if (position == 0 && headerView.dataBean.getVideo() != null && !TextUtils.isEmpty(headerView.dataBean.getVideo().getVideo_url())) {
         return GoodsDetailTopVideoFragment.newInstance(headerView.dataBean.getVideo(), headerView.dataBean.getGoodsid(), headerView.dataBean.getStore_id());
      }
      final ArrayList imageUrls = this.imageUrls;
      // Each position records the URL it shows, so position 3 records index 3.
      headerView.dataBean.setCurrentPic((String)imageUrls.get(position));

      // The index passed is offset by imageCount, e.g. position 3 with imageCount 1 gives 2.
      return GoodsDetailTopImageFragment.newInstance((String)imageUrls.get(position), headerView.dataBean, position - headerView.imageCount, this.clickListener);
   }

   @Override
   public final int getItemCount() {
      return this.imageUrls.size();
   }
}
