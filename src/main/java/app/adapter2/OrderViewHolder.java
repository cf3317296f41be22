/*
 * Keeps an order row's views so that a list adapter can reuse them instead of finding each one
 * again on every bind. The class has no constructor or logic: the code that inflates a row assigns
 * the fields, and any reader must null-check a field that the row's layout may lack.
 */
package app.adapter2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.BorderTextView;
import com.eldetra.app.jf.widgets.LineLinearLayout;

/**
 * The views of one order list row. Each row type fills only the fields its layout has, so the
 * others stay null.
 */
public final class OrderViewHolder {
    public View rootView;
    public View line;
    public RelativeLayout rootLayout;
    public RelativeLayout kefuLayout;
    public LinearLayout orderSnLayout;
    public LinearLayout groupLayout;
    public LineLinearLayout qualityLayout;
    /**
     * A list nested inside the row, which needs its own adapter and layout manager before it shows
     * items.
     */
    public RecyclerView logisticsRecycler;
    public ImageView image;
    public ImageView copyImage;
    public ImageView arrowImage;
    public ImageView biaoganImage;
    public EditText editText;
    public TextView titleText;
    public TextView stateText;
    public TextView orderSnText;
    public TextView priceText;
    public TextView numText;
    public TextView scanNumText;
    public TextView depotText;
    public TextView sendMessage;
    public TextView takerCheck;
    public TextView buttonDesc;
    public TextView button1;
    /**
     * The only button of type BorderTextView, so it can go to code that takes that widget without
     * a cast.
     */
    public BorderTextView button2;
    public TextView button3;
    public TextView leftButton;
    public TextView middleButton;
    public TextView rightButton;
    public TextView repeatButton;
    public TextView moreButton;
}
