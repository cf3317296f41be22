/*
 * Groups the views of a form screen into one object, so callers reach each child through a named
 * final field instead of a lookup. Two constructors accept two different layout variants. Each
 * field is declared with a common supertype such as View, ViewGroup or TextView, which lets it
 * hold the class either variant supplies: nameText, for example, holds a CheckBox from one variant
 * and an EditText from the other. Neither constructor checks its arguments, so a null passed in
 * stays null in the field.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.activity.roughSketch.aicreate.view.KuanShiView;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.google.android.material.card.MaterialCardView;

public final class ContentFormBinding {

    public final LinearLayout rootLayout;
    /**
     * firstGroup to fourthGroup are typed ViewGroup. The first constructor passes a
     * MaterialCardView and three LinearLayouts for them, and the second passes four
     * RelativeLayouts.
     */
    public final ViewGroup firstGroup;
    public final ViewGroup secondGroup;
    public final ViewGroup thirdGroup;
    public final JYTitleBar titleBar;
    /**
     * footerView, headerView, bannerView, bottomView and contentLayout are plain View because the
     * two variants supply unrelated classes for them. Code that needs a subclass method must cast,
     * and the cast must match the constructor that built this object: headerView is a Button only
     * after the second constructor.
     */
    public final View footerView;
    public final View headerView;
    public final TextView nameText;
    public final ImageView logoImage;
    public final ImageView avatarImage;
    public final RecyclerView listRecycler;
    public final ViewGroup fourthGroup;
    public final View bannerView;
    public final TextView phoneText;
    public final TextView addressText;
    public final TextView emailText;
    public final View bottomView;
    public final View contentLayout;
    public final TextView codeText;

    /**
     * Used for the variant whose root is a LinearLayout, and that root becomes rootLayout. Each
     * parameter goes into the field of the same name, and arguments are positional, so swapping
     * two same-typed ones such as phoneText and addressText still compiles but binds the wrong
     * view.
     */
    public ContentFormBinding(
            LinearLayout rootLayout,
        ImageView avatarImage,
        CustomRoundImageView headerView,
        ImageView logoImage,
        CustomRoundImageView bannerView,
        ConstraintLayout contentLayout,
        MaterialCardView firstGroup,
        LinearLayout secondGroup,
        LinearLayout thirdGroup,
        LinearLayout fourthGroup,
        JYTitleBar titleBar,
        RecyclerView listRecycler,
        CardView footerView,
        CheckBox nameText,
        TextView phoneText,
        TextView addressText,
        TextView emailText,
        TextView codeText,
        KuanShiView bottomView) {

        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.headerView = headerView;
        this.logoImage = logoImage;
        this.bannerView = bannerView;
        this.contentLayout = contentLayout;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.fourthGroup = fourthGroup;
        this.titleBar = titleBar;
        this.listRecycler = listRecycler;
        this.footerView = footerView;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.emailText = emailText;
        this.codeText = codeText;
        this.bottomView = bottomView;
    }

    // The root view of this layout variant is not kept.
    public ContentFormBinding(
        RelativeLayout rootView,
        Button headerView,
        TextView phoneText,
        ImageView avatarImage,
        RelativeLayout firstGroup,
        TextView addressText,
        ImageView logoImage,
        RelativeLayout secondGroup,
        TextView emailText,
        ImageView contentLayout,
        RelativeLayout thirdGroup,
        TextView codeText,
        JYTitleBar titleBar,
        EditText footerView,
        EditText nameText,
        EditText bottomView,
        LinearLayout rootLayout,
        RelativeLayout fourthGroup,
        RecyclerView listRecycler,
        TextView bannerView) {

        // Here rootLayout arrives as a separate argument from rootView. The constructor fills the
        // same 19 fields as the first one, so every field is set whichever variant is used.
        this.headerView = headerView;
        this.phoneText = phoneText;
        this.avatarImage = avatarImage;
        this.firstGroup = firstGroup;
        this.addressText = addressText;
        this.logoImage = logoImage;
        this.secondGroup = secondGroup;
        this.emailText = emailText;
        this.contentLayout = contentLayout;
        this.thirdGroup = thirdGroup;
        this.codeText = codeText;
        this.titleBar = titleBar;
        this.footerView = footerView;
        this.nameText = nameText;
        this.bottomView = bottomView;
        this.rootLayout = rootLayout;
        this.fourthGroup = fourthGroup;
        this.listRecycler = listRecycler;
        this.bannerView = bannerView;
    }

}
