/*
 * Turns the stored photo URLs into ImageInfo entries on each click and hands them, with the header
 * pager's current index, to U_2.n for the current activity.
 */
package com.eldetra.app.jf.view;

import android.view.View;

import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.xiaomi.push.U_2;

import java.util.ArrayList;

public final class PhotoPreviewClickListener implements View.OnClickListener {
   public final GoodsDetailHeaderView headerView;
   public final ArrayList photoUrls;

   public PhotoPreviewClickListener(GoodsDetailHeaderView headerView, ArrayList photoUrls) {
      this.headerView = headerView;
      this.photoUrls = photoUrls;
   }

   @Override
   public void onClick(View v) {
      // Each URL becomes an ImageInfo with an empty second value, and the list is rebuilt on every
      // click, so later changes to photoUrls are picked up.
      ArrayList<ImageInfo> infoList = new ArrayList();
      int i = 0;
      while(i < this.photoUrls.size()) {
         infoList.add(new ImageInfo((String)this.photoUrls.get(i), ""));
         ++i;
      }

      // With no current activity the click does nothing.
      if(ReflectionUtils.getActivity() != null) {
         U_2.n(ReflectionUtils.getActivity(), infoList, this.headerView.viewPager.getCurrentItem(), true);
      }
   }
}
