/*
 * Holds the root layout, item list, action button and title bar of one screen; either of two
 * constructors copies the views it is given unchanged into final fields.
 */
package app.binding2;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYTitleBar;

public final class ButtonBarBinding {
    public final LinearLayout rootLayout;

    public final RecyclerView itemList;

    public final Button actionButton;

    public final JYTitleBar titleBar;

    public ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemList,
        @NonNull Button checkAccount,
        @NonNull JYTitleBar titleBar) {
      this.rootLayout = rootView;
      this.itemList = itemList;
      this.actionButton = checkAccount;
      this.titleBar = titleBar;
    }

    /**
     * Takes its arguments in a different order from the first constructor, with the button before
     * the list. rootLayout is filled from the last argument, the LinearLayout.
     */
    public ButtonBarBinding(@NonNull RelativeLayout rootView, @NonNull Button frCheckAccountCreate,
        @NonNull RecyclerView frCheckAccountRecyclerview, @NonNull JYTitleBar frCheckAccountTitle,
        @NonNull LinearLayout relativelayout) {
      this.actionButton = frCheckAccountCreate;
      this.itemList = frCheckAccountRecyclerview;
      this.titleBar = frCheckAccountTitle;
      this.rootLayout = relativelayout;
    }
}
