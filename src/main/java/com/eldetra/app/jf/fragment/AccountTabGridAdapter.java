/*
 * Supplies grid cells in one of three forms, chosen once by the view type given at construction: a
 * site card with an image and a colored title, an account tab with an icon, a name and an
 * unread-count badge, or a plain centered text row. createView builds each cell and prepares what
 * bindView later reads. For types 0 and 1 that is a holder stored in the view's tag; for other
 * types it is a single TextView child. bindView casts each item by view type without a check, so
 * the items must match it.
 */
package com.eldetra.app.jf.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapters.AccountTabHolder;
import badge.BadgeContainer;
import app.util3.DeviceUtils;
import image.ImageLoader;
import base.BaseListAdapter;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.AccountTabItem;
import com.eldetra.app.jf.model.SiteModel;
import com.eldetra.app.jf.widgets.textview.JYBadgeView;

public final class AccountTabGridAdapter extends BaseListAdapter {

	/**
	 * Fixed for the adapter's lifetime, so every cell uses the same form: 0 is site cards, 1 is
	 * account tabs, and any other value is text rows.
	 */
	private final int viewType;

	public AccountTabGridAdapter(final Context aContext, final int aViewType) {
		super(aContext, 1);
		viewType = aViewType;

	}

	/**
	 * Expects a view built by createView under the same view type, because the holder tag or first
	 * child it reads is set up there.
	 */
	@Override
	public final void bindView(final View _view, final Context _context, final int _position) {

		switch (viewType) {


			case 0:

				final ImageTextHolder holder = (ImageTextHolder) _view.getTag();
				final SiteModel siteModel = (SiteModel) getItem(_position);

				ImageLoader.load(siteModel.getStadium_image(), holder.icon);
				String stadiumColor = siteModel.getStadium_color();
				// An empty or null color is replaced with black before parsing, because
				// Color.parseColor throws IllegalArgumentException on such input.
				if (TextUtils.isEmpty(stadiumColor)) {
					stadiumColor = "#000000";
				}
				holder.title.setBackgroundColor(Color.parseColor(stadiumColor));
				holder.title.setText(siteModel.getStadium_name());


				break;

			case 1:

				final AccountTabItem accountTabItem = (AccountTabItem) getItem(_position);
				final AccountTabHolder accountTabHolder = (AccountTabHolder) _view.getTag();
				accountTabHolder.nameView.setText(accountTabItem.getName());
				accountTabHolder.iconView.setImageResource(accountTabItem.getIcon());
				if (accountTabHolder.badgeView !=null){
					// Counts above zero show the badge: 1 to 99 appear as the number itself, and
					// 100 or more are capped. For example, 7 shows "7" and 150 shows "99+".
					if (accountTabItem.getNonReading()>0){
						accountTabHolder.badgeView.setVisibility(View.VISIBLE);
						if (accountTabItem.getNonReading()<100){
							final JYBadgeView badgeView = accountTabHolder.badgeView;
							badgeView.badgeText = String.valueOf(accountTabItem.getNonReading());
							badgeView.displayMode = 1;
							badgeView.recalculateSize();
							badgeView.invalidate();
						}else{
							final JYBadgeView badgeView = accountTabHolder.badgeView;
							badgeView.badgeText = "99+";
							badgeView.displayMode = 1;
							badgeView.recalculateSize();
							badgeView.invalidate();
						}

					}else{
						// A zero or negative count resets the text to "0" before hiding the badge,
						// so a recycled cell keeps no earlier number.
						final JYBadgeView badgeView = accountTabHolder.badgeView;
						badgeView.badgeText = "0";
						badgeView.displayMode = 1;
						badgeView.recalculateSize();
						badgeView.invalidate();
						accountTabHolder.badgeView.setVisibility(View.GONE);
					}

				}

				break;

			default:


				// Other view types hold plain strings, and the cell is the LinearLayout from
				// createView whose child 0 is the TextView.
				final String adapterName = (String) getItem(_position);
				final LinearLayout storeTypeLayout = (LinearLayout) _view;
				((TextView) storeTypeLayout.getChildAt(0)).setText(adapterName);
				break;

		}
	}

	@Override
	public final View createView(final Context _context, final int _position, final ViewGroup _parent) {

		switch (viewType) {
			case 0:
				final View inflate = LayoutInflater.from(_context).inflate(R.layout.site_item, null);

				ImageView img = (ImageView)inflate.findViewById(R.id.img);
				int screenWidth = DeviceUtils.getScreenWidth(_context);
				// Image height is the screen width less 40dp, times 336/670, with the
				// multiplication first so integer division keeps precision. For example, a 1080 px
				// width with 40dp = 120 px gives 960*336/670 = 481 px.
				int imgHeight = (screenWidth - DeviceUtils.dpToPx(40,_context))*336/670;

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight);
				img.setLayoutParams(params);


				final ImageTextHolder holder = new ImageTextHolder();
				holder.icon = (ImageView) inflate.findViewById(R.id.img);
				holder.title = (TextView) inflate.findViewById(R.id.title);
				inflate.setTag(holder);

				return inflate;

			case 1:
				final View accountTabView = LayoutInflater.from(_context).inflate(R.layout.item_account_order_tab_adapter, null);
				final AccountTabHolder accountTabHolder = new AccountTabHolder();
				accountTabHolder.nameView = accountTabView.findViewById(R.id.tv_account_tab_name);
				accountTabHolder.iconView = accountTabView.findViewById(R.id.iv_account_tab_img);
				accountTabHolder.container = accountTabView.findViewById(R.id.fl_adapter);
				final JYBadgeView badgeView = new JYBadgeView(_context);
				accountTabHolder.badgeView = badgeView;

				// 将角标挂到目标视图上，必要时用容器包裹目标视图
				final FrameLayout targetView = accountTabHolder.container;
				if (targetView == null) {
					throw new IllegalStateException("targetView can not be null");
				}
				// A view can have only one parent, so the badge is detached from any existing
				// parent before it is added below.
				if (badgeView.getParent() != null) {
					((ViewGroup) badgeView.getParent()).removeView(badgeView);
				}
				final ViewParent targetParent = targetView.getParent();
				if (!(targetParent instanceof ViewGroup)) {
					throw new IllegalStateException("targetView must have a parent");
				}
				badgeView.targetView = targetView;
				// If the frame's parent is already a BadgeContainer, the badge is just added to
				// it. Otherwise the frame is replaced by a new BadgeContainer at the same index
				// with the same layout params, and the frame and the badge become its children.
				if (targetParent instanceof BadgeContainer) {
					((BadgeContainer) targetParent).addView(badgeView);
				} else {
					final ViewGroup parentGroup = (ViewGroup) targetParent;
					final int targetIndex = parentGroup.indexOfChild(targetView);
					final ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
					parentGroup.removeView(targetView);
					final BadgeContainer badgeContainer = new BadgeContainer(badgeView.getContext());
					// RelativeLayout children position themselves by sibling ids, so the wrapper
					// takes the frame's id to keep those rules resolving.
					if (parentGroup instanceof RelativeLayout) {
						badgeContainer.setId(targetView.getId());
					}
					parentGroup.addView(badgeContainer, targetIndex, targetParams);
					badgeContainer.addView(targetView);
					badgeContainer.addView(badgeView);
				}

				// A zero background color leaves the paint without a transfer mode; any other
				// color draws with PorterDuff SRC_IN.
				badgeView.badgeBackgroundColor = _context.getResources().getColor(com.evvevik.app.framework.R.color.main_orange);
				if (badgeView.badgeBackgroundColor == 0) {
					badgeView.badgePaint.setXfermode(null);
				} else {
					badgeView.badgePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				}
				badgeView.invalidate();
				// The badge sits at the top end corner, moved down 8dp by offsetY and not moved
				// sideways.
				badgeView.badgeGravity = Gravity.TOP | Gravity.END;
				badgeView.invalidate();
				badgeView.textColor = _context.getResources().getColor(com.evvevik.app.framework.R.color.white);
				badgeView.invalidate();
				badgeView.badgePadding = com.blankj.utilcode.util.SizeUtils.dp2px(2.0F);
				badgeView.invalidate();
				badgeView.badgeTextSize = com.blankj.utilcode.util.SizeUtils.dp2px(11.0F);
				badgeView.recalculateSize();
				badgeView.invalidate();
				badgeView.offsetX = com.blankj.utilcode.util.SizeUtils.dp2px(0.0F);
				badgeView.offsetY = com.blankj.utilcode.util.SizeUtils.dp2px(8.0F);
				badgeView.invalidate();
				accountTabView.setTag(accountTabHolder);


				return accountTabView;

			default:
				final TextView adapterView = new TextView(_context);
				final AbsListView.LayoutParams nameParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				final LinearLayout layout = new LinearLayout(_context);
				layout.setLayoutParams(nameParams);

				// Row sizes come from one 8dp unit: the text is 4 units tall with half a unit
				// above and below. If dpToPx(8) returns 16, the text is 64 px tall with 8 px
				// margins.
				final int margin = DeviceUtils.dpToPx(8, _context);
				final LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4 * margin);
				textViewParams.setMargins(0, margin / 2, 0, margin / 2);

				adapterView.setLayoutParams(textViewParams);
				adapterView.setTextColor(_context.getResources().getColor(com.evvevik.app.framework.R.color.text_dark));
				adapterView.setTextSize(14);
				adapterView.setGravity(Gravity.CENTER);

				// The TextView must stay the layout's first child, because bindView reads it with
				// getChildAt(0).
				layout.addView(adapterView);
				layout.setBackgroundResource(com.evvevik.app.framework.R.color.white);

				return layout;

		}


	}


}
