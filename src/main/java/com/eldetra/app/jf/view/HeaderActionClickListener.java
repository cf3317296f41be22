/*
 * Routes a click on one of the goods detail header's buttons to the matching listener stored on
 * that header. The action type fixed at construction picks the listener: 0 back, 1 shop car
 * intent, 2 share, 3 find similar, and any other value the dialog. Listeners are read from the
 * header on each click, so one set after this object is made is still used. A null listener makes
 * the click do nothing.
 */
package com.eldetra.app.jf.view;

import android.view.View;

public final class HeaderActionClickListener implements View.OnClickListener {
   public final int actionType;
   public final GoodsDetailHeaderView headerView;

   /**
    * One instance per button; the header must be non-null because every branch reads it on click.
    */
   public HeaderActionClickListener(GoodsDetailHeaderView headerView, int actionType) {
      this.actionType = actionType;
      this.headerView = headerView;
   }

   @Override
   public final void onClick(View v) {
      switch (this.actionType) {
         case 0: {
            final GoodsDetailHeaderView headerView = this.headerView;
            final BackListener listener = headerView.onBackPressedListener;
            if (listener != null) {
               listener.onBackPressed();
            }
            break;
         }
         case 1: {
            final GoodsDetailHeaderView headerView = this.headerView;
            final IntentListener listener = headerView.onShopCarIntentListener;
            if (listener != null) {
               listener.onIntent();
            }
            break;
         }
         case 2: {
            final GoodsDetailHeaderView headerView = this.headerView;
            final ShareListener listener = headerView.onShareListener;
            if (listener != null) {
               listener.onShare();
            }
            break;
         }
         case 3: {
            final GoodsDetailHeaderView headerView = this.headerView;
            final FindListener listener = headerView.onFindSimilarListener;
            if (listener != null) {
               listener.onFind();
            }
            break;
         }
         default: {
            final GoodsDetailHeaderView headerView = this.headerView;
            final DialogListener listener = headerView.onShowDialogListener;
            if (listener != null) {
               listener.showDialog();
            }
            break;
         }
      }
   }
}
