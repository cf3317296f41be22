/*
 * Maps taps on a thumbnail strip to the matching page of the goods detail header's pager. It
 * intercepts only when a child is under the touch, a listener is set and the gesture detector
 * accepts the event. It then converts the tapped adapter position to a pager index and consumes
 * the touch.
 */
package com.eldetra.app.jf.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.event.CallbackAdapter;

public final class GalleryTouchListener implements RecyclerView.OnItemTouchListener {
   public GestureDetector gestureDetector;
   public CallbackAdapter listener;

   @Override
   public final void onRequestDisallowInterceptTouchEvent(final boolean b) {
   }

   @Override
   public final void onTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
   }
   
   @Override
   public final boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent e) {
      final View childViewUnder = rv.findChildViewUnder(e.getX(), e.getY());
      // gestureDetector is used without a null check, so it must be set before touches arrive.
      if (childViewUnder != null && this.listener != null && this.gestureDetector.onTouchEvent(e)) {
         final int childAdapterPosition = rv.getChildAdapterPosition(childViewUnder);
         CallbackAdapter listener = this.listener;
         // listener.target is cast to GoodsDetailHeaderView, so the adapter must wrap one.
         final GoodsDetailHeaderView headerView = (GoodsDetailHeaderView) listener.target;
         int n = 0;
         // Position p above 0 maps to imageCount + p - 1, e.g. imageCount 1 and position 3 give
         // page 3. Position 0 goes to page 1 only when the radio group has three children,
         // otherwise to page 0.
         if (childAdapterPosition > 0) {
            n = headerView.imageCount + (childAdapterPosition - 1);
         } else if (headerView.radioGroup.getChildCount() == 3) {
            n = 1;
         }

         headerView.viewPager.setCurrentItem(n);
         return true;
      }

      return false;
   }
}
