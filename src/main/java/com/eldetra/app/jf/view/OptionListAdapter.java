/*
 * List adapter and click handler for a single-choice option list in the shell fabric activity.
 * itemType selects the row layout for the whole list: 0 a checkbox row, 1 an address row and 2 a
 * bottom row. Type 0 rows show a check on selectedIndex, and a click on another row moves the
 * selection and redraws the list. activity, items and itemType must be set before the list draws,
 * because getView and getCount read them without checks.
 */
package com.eldetra.app.jf.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.fabric.JYLookingShellFabricActivity;

import java.util.List;

public final class OptionListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
   public JYLookingShellFabricActivity activity;
   /**
    * Holds strings or other objects; values that are not CharSequence are shown through
    * toString().
    */
   public List items;
   /**
    * Fixed for each adapter, since recycled rows keep the layout they were inflated with.
    */
   public int itemType;
   /**
    * Position of the checked row; its default of 0 checks the first row in type 0.
    */
   public int selectedIndex;

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(final int n) {
      return this.items.get(n);
   }

   @Override
   public final long getItemId(final int n) {
      return n;
   }

   /**
    * The int argument is the row position from BaseAdapter, used below as both the selection test
    * and the item index.
    */
   @Override
   public final View getView(final int itemType, View inflate, final ViewGroup viewGroup) {
      OptionViewHolder tag;
      if (inflate == null) {
         tag = new OptionViewHolder();

         // Only itemType 0, 1 or 2 inflates a row; any other value leaves inflate null.
         if (this.itemType == 0) {
            inflate = View.inflate(this.activity, R.layout.item_subject, null);
            tag.checkBox = (CheckBox) inflate.findViewById(R.id.complain_window_cb);
            tag.textView = (TextView) inflate.findViewById(R.id.complain_window_tv);
         } else if (this.itemType == 1) {
            inflate = View.inflate(this.activity, R.layout.item_address, null);
            tag.textView = (TextView) inflate.findViewById(R.id.address_window_tv);
         } else if (this.itemType == 2) {
            inflate = View.inflate(this.activity, R.layout.item_bottom, null);
            tag.textView = (TextView) inflate.findViewById(R.id.address_window_tv);
         }

         inflate.setTag(tag);
      } else {
         tag = (OptionViewHolder) inflate.getTag();
      }

      if (this.itemType == 0) {
         // Only type 0 rows have a checkbox; holders of the other types keep it null.
         tag.checkBox.setChecked(this.selectedIndex == itemType);
      }

      final Object value = this.items.get(itemType);
      // A String is set directly, while an Integer 5, for example, shows as "5".
      if (value instanceof CharSequence) {
         tag.textView.setText((CharSequence) value);
      } else {
         tag.textView.setText(value.toString());
      }

      return inflate;
   }

   @Override
   public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
      // Clicking the row that is already selected does nothing, so no redraw happens.
      if (n != this.selectedIndex) {
         this.selectedIndex = n;
         this.notifyDataSetChanged();
      }
   }
}
