/*
 * Shows a popup with a two-column grid of attribute values, each carrying a working chosen flag
 * and a committed confirmSelected flag, along with reset and confirm buttons. updateValues loads a
 * list, sizes the grid to fit it and restores each chosen flag from the committed one. Confirm
 * commits the flags, builds a comma-joined label of the chosen names and collects their ids into
 * chosenIds. It then pushes these into whichever of tabTarget and searchTarget is set, which
 * reloads that fragment's data, and finally dismisses the popup.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.SecondFilterAdapter;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.fragment.TabProductFragment;
import com.eldetra.app.jf.fragment.TabProductRef;
import com.eldetra.app.jf.main.search.FragmentHolder;
import com.eldetra.app.jf.main.search.ProductFilterItem;
import com.eldetra.app.jf.model.GoodModel;
import decoration.GridSpacingItemDecoration;
import app.util3.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public final class SecondFilterPopup implements View.OnClickListener {
    public final Context context;
    public final PopupWindow popup;
    public final View contentView;
    /**
     * Ids picked at the last confirm; the list is cleared and refilled on each confirm, then
     * copied into one of the tab fragment's four lists.
     */
    public final ArrayList chosenIds;
    public final RecyclerView recyclerView;
    public final SecondFilterAdapter adapter;
    /**
     * When set, confirm replaces the fragment list chosen by tabTarget.index (0 to 3) and restyles
     * the attribute tab at that index.
     */
    public TabProductRef tabTarget;
    /**
     * When set, confirm writes the chosen names onto the item at clickedPosition in the search
     * fragment's list and reloads it; both targets may be set at once and are then both updated.
     */
    public FragmentHolder searchTarget;
    /**
     * Set to true on confirm; nothing in this class sets it back to false.
     */
    public Boolean confirmed = Boolean.valueOf(false);
    /**
     * Used only by the search branch of confirm, to pick which item of the search fragment's list
     * receives the names.
     */
    public int clickedPosition = -1;

    public SecondFilterPopup(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        
        this.chosenIds = new ArrayList();
        
        this.contentView = inflater.inflate(R.layout.second_shaixuan_window, null, false);
        
        // Full width, wrap-content height, and focusable.
        this.popup = new PopupWindow(this.contentView, -1, -2, true);
        this.popup.setBackgroundDrawable(new BitmapDrawable());
        this.popup.setOnDismissListener(new DismissHandler(this, 5));
        
        RecyclerView recyclerView = (RecyclerView) this.contentView.findViewById(R.id.second_shaixuan_container);
        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
        // The spacing of 15 matches the 15 per row gap that updateValues adds without dp
        // conversion.
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 15, false));
        
        this.adapter = new SecondFilterAdapter(this.context);
        this.recyclerView.setAdapter(this.adapter);
        
        this.adapter.setListener(new ItemProviderHolder(this));
        
        TextView textView = (TextView) this.contentView.findViewById(R.id.tv_second_reset);
        TextView textView2 = (TextView) this.contentView.findViewById(R.id.tv_second_confirm);
        // Both buttons share onClick below, which tells them apart by view id.
        textView.setOnClickListener(this);
        textView2.setOnClickListener(this);
    }

    public final void updateValues(List list) {
        // Fit the grid height to its rows, capped once there are more than ten items
        ViewGroup.LayoutParams layoutParams = this.recyclerView.getLayoutParams();
        // Above ten values the height stays at dpToPx(225) + 60, which is five rows of 45 dp with
        // four 15 px gaps, so the grid scrolls instead of growing.
        if (list.size() > 10) {
            layoutParams.height = DeviceUtils.dpToPx(225, this.context) + 60;
        } else if (list.size() % 2 == 0) {
            // An even count gives n/2 rows of 45 dp plus 15 px per gap between rows; e.g. 6 values
            // give dpToPx(135) + 30, and an empty list gives a height of 0.
            layoutParams.height = DeviceUtils.dpToPx((list.size() * 45) / 2, this.context) + (Math.max((list.size() / 2) - 1, 0) * 15);
        } else {
            // An odd count rounds up to whole rows; e.g. 5 values give dpToPx(135) + 30, the same
            // as 6.
            layoutParams.height = DeviceUtils.dpToPx((45 * (list.size() + 1)) / 2, this.context) + (((list.size() + 1) / 2 - 1) * 15);
        }
        
        this.recyclerView.setLayoutParams(layoutParams);
        if (list.size() > 0) {
            // Each working chosen flag restarts from its last confirmed state, so choices that
            // were never confirmed are dropped every time values are loaded.
            for (int i = 0; i < list.size(); i++) {
                ((GoodModel.AttrBean.ValueBean) list.get(i)).setChosen(((GoodModel.AttrBean.ValueBean) list.get(i)).isConfirmSelected());
            }
            
            SecondFilterAdapter secondFilterAdapter = this.adapter;
            secondFilterAdapter.getValues().clear();
            secondFilterAdapter.getValues().addAll(list);
            
            String.valueOf(secondFilterAdapter.getValues().size());
            
            this.adapter.notifyDataSetChanged();
        } else if (this.adapter.getValues() != null && this.adapter.getValues().size() > 0) {
            this.adapter.getValues().clear();
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onClick(View view) {
        // Reset only clears the working chosen flags and redraws; confirmed selections, chosenIds
        // and the targets stay as they are until the next confirm.
        if (view.getId() == R.id.tv_second_reset) {
            for (int i = 0; i < this.adapter.getValues().size(); i++) {
                ((GoodModel.AttrBean.ValueBean) this.adapter.getValues().get(i)).setChosen(false);
            }
            
            this.adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tv_second_confirm) {
            // Confirm walks the values in list order, appending each chosen name plus a comma and
            // each chosen id to chosenIds, and copies every chosen flag into confirmSelected.
            this.confirmed = true;
            
            this.chosenIds.clear();
            StringBuilder sb = new StringBuilder();
            
            for (int i2 = 0; i2 < this.adapter.getValues().size(); i2++) {
                if (((GoodModel.AttrBean.ValueBean) this.adapter.getValues().get(i2)).getChosen()) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(((GoodModel.AttrBean.ValueBean) this.adapter.getValues().get(i2)).getAttr_value_name());
                    sb2.append(",");
                    sb.append(sb2.toString());
                    this.chosenIds.add(((GoodModel.AttrBean.ValueBean) this.adapter.getValues().get(i2)).getAttr_value_id());
                }
                
                ((GoodModel.AttrBean.ValueBean) this.adapter.getValues().get(i2)).setConfirmSelected(((GoodModel.AttrBean.ValueBean) this.adapter.getValues().get(i2)).getChosen());
            }
            
            // Drops the trailing comma, so chosen names A and B give "A,B", and nothing chosen
            // gives "".
            String substring = sb.toString().length() > 0 ? sb.substring(0, sb.toString().length() - 1) : "";
            if (this.tabTarget != null) {
                TabProductFragment fragment = this.tabTarget.owner;
                // The combined list and text are rebuilt from scratch, because only one of the
                // four per-attribute lists is replaced below.
                fragment.selectedAttrList.clear();
                fragment.filterTextBuilder.setLength(0);
                
                // Any index outside 0 to 3 leaves all four lists unchanged, but the rebuild,
                // reload and restyle below still run.
                switch (this.tabTarget.index) {
                    case 0:
                        fragment.attrNames.clear();
                        fragment.attrNames.addAll(this.chosenIds);
                        break;
                    case 1:
                        fragment.attrIds.clear();
                        fragment.attrIds.addAll(this.chosenIds);
                        break;
                    case 2:
                        fragment.attrValues.clear();
                        fragment.attrValues.addAll(this.chosenIds);
                        break;
                    case 3:
                        fragment.attrTitles.clear();
                        fragment.attrTitles.addAll(this.chosenIds);
                        break;
                }
                
                fragment.attrPanelShown = false;
                
                // All four lists are joined in a fixed order, so selections made through the other
                // attribute tabs are kept.
                fragment.selectedAttrList.addAll(fragment.attrNames);
                fragment.selectedAttrList.addAll(fragment.attrIds);
                fragment.selectedAttrList.addAll(fragment.attrValues);
                fragment.selectedAttrList.addAll(fragment.attrTitles);
                
                // Each entry gets a leading comma, which substring(1) then drops; e.g. ids 7 and 9
                // give ",7,9", then "7,9", and no entries give "".
                for (int i3 = 0; i3 < fragment.selectedAttrList.size(); i3++) {
                    StringBuilder append = fragment.filterTextBuilder.append(",");
                    String str = (String) fragment.selectedAttrList.get(i3);
                    append.append(str);
                }
                
                if (fragment.filterTextBuilder.toString().length() > 0) {
                    fragment.attrValueIds = fragment.filterTextBuilder.substring(1, fragment.filterTextBuilder.toString().length());
                } else {
                    fragment.attrValueIds = "";
                }
                
                // Loading is shown, paging is reset and the list scrolls to the top before
                // loadGoodsList, so the refreshed list starts from its first page.
                fragment.showLoadImg();
                
                fragment.resetPaging();
                if (fragment.layoutManager != null) {
                    fragment.layoutManager.scrollToPosition(0);
                }
                fragment.loadGoodsList();
                
                TabProductRef tabProductRef = this.tabTarget;
                // A non-empty label marks the tab active: the tab shows the chosen names, drops
                // its compound drawable, uses main_orange text and the orange background, and
                // shows its divider. An empty label restores the attribute name from goodModel,
                // xiala_org as the end drawable, the default text colour and background, and hides
                // the divider.
                boolean equals = "".equals(substring);
                int attrIndex = tabProductRef.index;
                if (!equals) {
                    ((TextView) tabProductRef.owner.attrTextViews.get(attrIndex)).setText(substring);
                    ((TextView) tabProductRef.owner.attrTextViews.get(attrIndex)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    ((TextView) tabProductRef.owner.attrTextViews.get(attrIndex)).setTextColor(tabProductRef.owner.getResources().getColor(com.evvevik.app.framework.R.color.main_orange));
                    ((LinearLayout) tabProductRef.owner.attrLayouts.get(attrIndex)).setBackground(tabProductRef.owner.getResources().getDrawable(R.drawable.btn_product_main_orange));
                    ((View) tabProductRef.owner.attrDividers.get(attrIndex)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) tabProductRef.owner.attrTextViews.get(attrIndex)).setText(tabProductRef.owner.goodModel.getAttr().get(attrIndex).getAttr_name());
                    ((TextView) tabProductRef.owner.attrTextViews.get(attrIndex)).setCompoundDrawablesWithIntrinsicBounds(null, null, tabProductRef.owner.getResources().getDrawable(R.drawable.xiala_org), null);
                    ((TextView) tabProductRef.owner.attrTextViews.get(attrIndex)).setTextColor(tabProductRef.owner.getResources().getColor(R.color.color_333333));
                    ((LinearLayout) tabProductRef.owner.attrLayouts.get(attrIndex)).setBackground(tabProductRef.owner.getResources().getDrawable(R.drawable.btn_product_normal));
                    ((View) tabProductRef.owner.attrDividers.get(attrIndex)).setVisibility(View.GONE);
                }
                
                tabProductRef.owner.updateTitleColor();
            }
            
            if (this.searchTarget != null) {
                int position = this.clickedPosition;
                FragmentHolder searchHolder = this.searchTarget;
                String selectedNames = substring;
                // Runs only when the search fragment's adapter exists and clickedPosition is below
                // its item count; the item's attribute then stores the joined names, and the list
                // reloads with the fragment's current sort field and order.
                if (searchHolder.fragment.secondAttrAdapter != null && position < searchHolder.fragment.secondAttrAdapter.getData().size()) {
                    ProductFilterItem productFilterItem = searchHolder.fragment.secondAttrAdapter.getItem(position);
                    if (!(productFilterItem == null || productFilterItem.getAttribute() == null)) {
                        productFilterItem.getAttribute().setConfirmSelectedName(selectedNames);
                    }
                    
                    searchHolder.fragment.reloadWithSort(searchHolder.fragment.sortField, searchHolder.fragment.sortOrder);
                }
            }
            // Confirm always closes the popup, whichever targets are set, while reset leaves it
            // open.
            this.popup.dismiss();
        }
    }
}
