/*
 * A WebView that acts as a nested scrolling child, so a scrolling parent can react to vertical
 * drags inside the page. Each nested scrolling method forwards to one NestedScrollingChildHelper
 * using the touch type, 0. onTouchEvent first offers each move to the parent as a pre-scroll, then
 * reports the consumed and unconsumed parts after its own clamped scroll. It passes a move to the
 * WebView only when the parent neither consumed anything nor moved this view. lastTouchY,
 * nestedOffsetY and the two arrays carry state between the events of one gesture.
 */
package com.eldetra.app.jf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {
   /**
    * Y of the previous touch, adjusted for how far the parent has shifted this view.
    */
   public int lastTouchY;
   /**
    * Filled by the helper with how far this view moved in the window during a nested dispatch;
    * index 1 is the Y shift.
    */
   public final int[] scrollOffset = new int[2];
   /**
    * Filled by the parent with the part of a pre-scroll it consumed; index 1 is Y.
    */
   public final int[] scrollConsumed = new int[2];
   /**
    * Total Y shift of this view in the current gesture, reset on ACTION_DOWN and added to each
    * copied event so the WebView sees steady coordinates.
    */
   public int nestedOffsetY;
   public final NestedScrollingChildHelper childHelper;

   public NestedScrollWebView(Context context) {
      super(context);
      // Nested scrolling is enabled from construction in every constructor, so the helper can find
      // a parent when a drag starts.
      this.childHelper = new NestedScrollingChildHelper(this);
      this.setNestedScrollingEnabled(true);
   }

   public NestedScrollWebView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.childHelper = new NestedScrollingChildHelper(this);
      this.setNestedScrollingEnabled(true);
   }

   public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.childHelper = new NestedScrollingChildHelper(this);
      this.setNestedScrollingEnabled(true);
   }

   @Override
   public final boolean dispatchNestedFling(float f0, float f1, boolean z) {
      return this.childHelper.dispatchNestedFling(f0, f1, z);
   }

   @Override
   public final boolean dispatchNestedPreFling(float f0, float f1) {
      return this.childHelper.dispatchNestedPreFling(f0, f1);
   }

   @Override
   public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
      // Type 0 is touch scrolling, and every dispatch here uses it.
      return this.childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0);
   }

   @Override
   public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                             int[] offsetInWindow) {
      return this.childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0);
   }

   @Override
   public final boolean hasNestedScrollingParent() {
      return this.childHelper.hasNestedScrollingParent(0);
   }

   @Override
   public final boolean isNestedScrollingEnabled() {
      return this.childHelper.isNestedScrollingEnabled();
   }

   @Override
   public final boolean onTouchEvent(MotionEvent ev) {
      // ev2 is a copy so the parent offsets added here do not alter the caller's ev; every action
      // passes ev2 on.
      MotionEvent ev2 = MotionEvent.obtain(ev);
      int actionMasked = ev.getActionMasked();
      boolean result = false;
      if (actionMasked == MotionEvent.ACTION_DOWN) {
         this.nestedOffsetY = 0;
      }
      // Raw Y of the incoming event, while ev2 carries the accumulated offset.
      int touchY = (int) ev.getY();
      ev2.offsetLocation(0f, ((float) this.nestedOffsetY));
      switch (actionMasked) {
         case MotionEvent.ACTION_DOWN: {
            this.lastTouchY = touchY;
            // both scroll axes
            this.startNestedScroll(3);
            result = super.onTouchEvent(ev2);
            break;
         }
         case MotionEvent.ACTION_MOVE: {
            // A finger moving up gives a positive diffY, meaning a scroll down; e.g. lastTouchY
            // 500 and touchY 470 give 30.
            int diffY = this.lastTouchY - touchY;
            if (this.dispatchNestedPreScroll(0, diffY, this.scrollConsumed, this.scrollOffset)) {
               // Whatever the parent took is removed from what this view scrolls; e.g. 30 with 10
               // consumed leaves 20.
               diffY -= this.scrollConsumed[1];
               ev2.offsetLocation(0f, ((float) this.scrollOffset[1]));
               this.nestedOffsetY += this.scrollOffset[1];
            }

            int scrollYBefore = this.getScrollY();
            // The parent's shift is subtracted so the next diff is not inflated by the view itself
            // moving in the window.
            this.lastTouchY = touchY - this.scrollOffset[1];
            // Scroll cannot go above the top; e.g. scrollY 5 and diffY -20 give 0, leaving -20 -
            // (0 - 5) = -15 unconsumed for the parent.
            int newScrollY = Math.max(0, scrollYBefore + diffY);
            int unconsumedY = diffY - (newScrollY - scrollYBefore);
            if (this.dispatchNestedScroll(0, newScrollY - scrollYBefore, 0, unconsumedY, this.scrollOffset)) {
               this.lastTouchY -= this.scrollOffset[1];
               ev2.offsetLocation(0f, ((float) this.scrollOffset[1]));
               this.nestedOffsetY += this.scrollOffset[1];
            }

            // The WebView handles the move itself only when the parent consumed none of it and the
            // view did not move, so the same drag is not applied twice.
            if (this.scrollConsumed[1] == 0 && this.scrollOffset[1] == 0) {
               result = super.onTouchEvent(ev2);
            }
            break;
         }
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL:
         // Nested scrolling ends on lift, on cancel, or when a second finger goes down.
         case MotionEvent.ACTION_POINTER_DOWN: {
            this.stopNestedScroll();
            result = super.onTouchEvent(ev2);
            break;
         }
      }
      // Only the copy is recycled; the caller's event remains the caller's to recycle.
      ev2.recycle();
      return result;
   }

   @Override
   public void setNestedScrollingEnabled(boolean enabled) {
      this.childHelper.setNestedScrollingEnabled(enabled);
   }

   @Override
   public final boolean startNestedScroll(int axes) {
      return this.childHelper.startNestedScroll(axes, 0);
   }

   @Override
   public final void stopNestedScroll() {
      this.childHelper.stopNestedScroll(0);
   }
}
