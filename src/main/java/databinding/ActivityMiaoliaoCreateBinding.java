/*
 * Gives typed access to the root LinearLayout of activity_miaoliao_create and the eighteen views
 * under it. The static inflate overloads build the tree from the layout resource and delegate to
 * bind. bind finds every view by id, in field order, and either returns a fully populated binding
 * or throws a NullPointerException naming the first id it could not find. Instances are fixed
 * holders: every field is final and set once in the private constructor, and getRoot hands back
 * the same root that was passed to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of res/layout/activity_miaoliao_create.xml: its root and the views the screen uses.
 */
public final class ActivityMiaoliaoCreateBinding implements ViewBinding {
    /**
     * The layout's outermost view. bind casts whatever root it receives to LinearLayout, so a
     * layout whose root is another type fails with a ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The a_ and b_ views form two sets with the same types, an ImageView and a
     * CustomRoundImageView each. Each of the four is looked up separately, so a missing one is
     * reported by its own id.
     */
    @NonNull
    public final ImageView aMDel;

    @NonNull
    public final CustomRoundImageView aMImg;

    @NonNull
    public final ImageView bMDel;

    @NonNull
    public final CustomRoundImageView bMImg;

    @NonNull
    public final LinearLayout bottomContentLayout;

    @NonNull
    public final LinearLayout envPropsEntry;

    @NonNull
    public final LinearLayout imgFromLocaleA;

    @NonNull
    public final LinearLayout imgFromLocaleB;

    @NonNull
    public final JYTitleBar newMonthlyTitleBar;

    @NonNull
    public final MaterialCardView promptCard;

    @NonNull
    public final RecyclerView recyclerEnvProps;

    @NonNull
    public final CardView setPass;

    @NonNull
    public final CheckBox shopSelect;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView textInputPasswordToggle;

    @NonNull
    public final TextView textTip;

    /**
     * Declared as plain View, so the lookup accepts any view type under the topView id, but
     * callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final View topView;

    /**
     * Private and only called from bind, after all eighteen lookups returned non-null. Argument
     * order must match the field list: several neighbours share a type, such as the four
     * TextViews, so a swap would still compile.
     */
    private ActivityMiaoliaoCreateBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView aMDel,
            @NonNull CustomRoundImageView aMImg,
            @NonNull ImageView bMDel,
            @NonNull CustomRoundImageView bMImg,
            @NonNull LinearLayout bottomContentLayout,
            @NonNull LinearLayout envPropsEntry,
            @NonNull LinearLayout imgFromLocaleA,
            @NonNull LinearLayout imgFromLocaleB,
            @NonNull JYTitleBar newMonthlyTitleBar,
            @NonNull MaterialCardView promptCard,
            @NonNull RecyclerView recyclerEnvProps,
            @NonNull CardView setPass,
            @NonNull CheckBox shopSelect,
            @NonNull TextView text1,
            @NonNull TextView text2,
            @NonNull TextView textInputPasswordToggle,
            @NonNull TextView textTip,
            @NonNull View topView) {
        this.rootView = rootView;
        this.aMDel = aMDel;
        this.aMImg = aMImg;
        this.bMDel = bMDel;
        this.bMImg = bMImg;
        this.bottomContentLayout = bottomContentLayout;
        this.envPropsEntry = envPropsEntry;
        this.imgFromLocaleA = imgFromLocaleA;
        this.imgFromLocaleB = imgFromLocaleB;
        this.newMonthlyTitleBar = newMonthlyTitleBar;
        this.promptCard = promptCard;
        this.recyclerEnvProps = recyclerEnvProps;
        this.setPass = setPass;
        this.shopSelect = shopSelect;
        this.text1 = text1;
        this.text2 = text2;
        this.textInputPasswordToggle = textInputPasswordToggle;
        this.textTip = textTip;
        this.topView = topView;
    }

    /**
     * Narrows ViewBinding.getRoot to LinearLayout so callers can use the root without a cast. It
     * returns the same object that was passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from one and is left unattached.
     */
    @NonNull
    public static ActivityMiaoliaoCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMiaoliaoCreateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root rather than the
        // parent. The explicit addView below then attaches it, which requires parent to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_miaoliao_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMiaoliaoCreateBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first null. A layout lacking both a_m_img
            // and topView reports a_m_img, since the break skips every later check.
            id = R.id.a_m_del;
            ImageView aMDel = ViewBindings.findChildViewById(rootView, id);
            if (aMDel == null) {
                break missingId;
            }

            id = R.id.a_m_img;
            // The generic result is cast on assignment, so a view with this id that is not a
            // CustomRoundImageView throws ClassCastException here instead of reaching the
            // missing-view NullPointerException.
            CustomRoundImageView aMImg = ViewBindings.findChildViewById(rootView, id);
            if (aMImg == null) {
                break missingId;
            }

            id = R.id.b_m_del;
            ImageView bMDel = ViewBindings.findChildViewById(rootView, id);
            if (bMDel == null) {
                break missingId;
            }

            id = R.id.b_m_img;
            CustomRoundImageView bMImg = ViewBindings.findChildViewById(rootView, id);
            if (bMImg == null) {
                break missingId;
            }

            id = R.id.bottom_content_layout;
            LinearLayout bottomContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomContentLayout == null) {
                break missingId;
            }

            id = R.id.env_props_entry;
            LinearLayout envPropsEntry = ViewBindings.findChildViewById(rootView, id);
            if (envPropsEntry == null) {
                break missingId;
            }

            id = R.id.img_from_locale_a;
            LinearLayout imgFromLocaleA = ViewBindings.findChildViewById(rootView, id);
            if (imgFromLocaleA == null) {
                break missingId;
            }

            id = R.id.img_from_locale_b;
            LinearLayout imgFromLocaleB = ViewBindings.findChildViewById(rootView, id);
            if (imgFromLocaleB == null) {
                break missingId;
            }

            id = R.id.new_monthly_titleBar;
            JYTitleBar newMonthlyTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (newMonthlyTitleBar == null) {
                break missingId;
            }

            id = R.id.prompt_card;
            MaterialCardView promptCard = ViewBindings.findChildViewById(rootView, id);
            if (promptCard == null) {
                break missingId;
            }

            id = R.id.recycler_env_props;
            RecyclerView recyclerEnvProps = ViewBindings.findChildViewById(rootView, id);
            if (recyclerEnvProps == null) {
                break missingId;
            }

            id = R.id.set_pass;
            CardView setPass = ViewBindings.findChildViewById(rootView, id);
            if (setPass == null) {
                break missingId;
            }

            id = R.id.shop_select;
            CheckBox shopSelect = ViewBindings.findChildViewById(rootView, id);
            if (shopSelect == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text_input_password_toggle;
            TextView textInputPasswordToggle = ViewBindings.findChildViewById(rootView, id);
            if (textInputPasswordToggle == null) {
                break missingId;
            }

            id = R.id.text_tip;
            TextView textTip = ViewBindings.findChildViewById(rootView, id);
            if (textTip == null) {
                break missingId;
            }

            id = R.id.topView;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded. The LinearLayout cast is the one
            // check on the root itself.
            return new ActivityMiaoliaoCreateBinding((LinearLayout) rootView, aMDel, aMImg, bMDel, bMImg, bottomContentLayout, envPropsEntry, imgFromLocaleA, imgFromLocaleB, newMonthlyTitleBar, promptCard, recyclerEnvProps, setPass, shopSelect, text1, text2, textInputPasswordToggle, textTip, topView);
        }
        // Converts the int id back to its resource name, for example one ending in id/text_tip, so
        // the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
