/*
 * Holds one set of view references that either of two constructors fills, one from a
 * FrameLayout-rooted layout and one from a DrawerLayout-rooted layout. Both constructors only copy
 * their arguments into the same thirty final fields, matched by name, so every field is set
 * exactly once whichever constructor runs. Several fields receive a different widget type from
 * each constructor, so those fields are declared as View or a common base class. Code that reads
 * them must know which constructor built the instance, or test with instanceof, before casting to
 * a concrete widget.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.CircleImageView;
import com.eldetra.app.jf.widgets.ClearEditText;
import com.evvevik.app.framework.widgets.ActionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding holder shared by two layouts: one constructor serves a FrameLayout-rooted
 * layout, the other a DrawerLayout-rooted one.
 */
public final class DrawerPageBinding {
    public final ImageView backImage;
    public final View headerView;
    public final View statusView;
    /**
     * Declared as View because the first constructor stores a ClearEditText here and the second
     * stores a CircleImageView, so check the type before casting.
     */
    public final View inputField;
    /**
     * Holds an EditText from the FrameLayout constructor but a RecyclerView from the DrawerLayout
     * one, so casting to EditText throws ClassCastException on an instance built by the second
     * constructor.
     */
    public final View phoneField;
    /**
     * EditText when built by the first constructor, DrawerLayout when built by the second.
     */
    public final View passwordField;
    /**
     * EditText when built by the first constructor, RecyclerView when built by the second.
     */
    public final View codeField;
    public final ImageView leftIcon;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    /**
     * ImageView from the first constructor and ActionBar from the second, hence the View type.
     */
    public final View rightIcon;
    /**
     * ImageView or FrameLayout, depending on which constructor filled the instance.
     */
    public final View extraIcon;
    public final LinearLayout leftLayout;
    public final TextView titleText;
    public final LinearLayout rightLayout;
    public final RelativeLayout titleBar;
    public final LinearLayout menuLayout;
    public final LinearLayout bottomLayout;
    public final RelativeLayout contentLayout;
    /**
     * RelativeLayout from the first constructor, any View from the second.
     */
    public final View checkView;
    public final LinearLayout footerLayout;
    /**
     * A CheckBox only when built by the FrameLayout constructor, so confirm that type before
     * reading a checked state.
     */
    public final View agreementView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    /**
     * TextView from the first constructor, SmartRefreshLayout from the second.
     */
    public final View actionView;
    public final View dividerView;

    /**
     * Fills the fields from a FrameLayout-rooted layout and stores each argument as given, with no
     * null checks, so a null passed here stays null in its field. The parameters follow the field
     * declaration order, which is not the order the second constructor uses.
     */
    public DrawerPageBinding(FrameLayout root,
                             ImageView backImage,
                             View headerView,
                             View statusView,
                             ClearEditText inputField,
                             EditText phoneField,
                             EditText passwordField,
                             EditText codeField,
                             ImageView leftIcon,
                             ImageView firstIcon,
                             ImageView secondIcon,
                             ImageView thirdIcon,
                             ImageView rightIcon,
                             ImageView extraIcon,
                             LinearLayout leftLayout,
                             TextView titleText,
                             LinearLayout rightLayout,
                             RelativeLayout titleBar,
                             LinearLayout menuLayout,
                             LinearLayout bottomLayout,
                             RelativeLayout contentLayout,
                             RelativeLayout checkView,
                             LinearLayout footerLayout,
                             CheckBox agreementView,
                             TextView firstText,
                             TextView secondText,
                             TextView thirdText,
                             TextView fourthText,
                             TextView fifthText,
                             TextView actionView,
                             View dividerView) {
        this.backImage = backImage;
        this.headerView = headerView;
        this.statusView = statusView;
        this.inputField = inputField;
        this.phoneField = phoneField;
        this.passwordField = passwordField;
        this.codeField = codeField;
        this.leftIcon = leftIcon;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.rightIcon = rightIcon;
        this.extraIcon = extraIcon;
        this.leftLayout = leftLayout;
        this.titleText = titleText;
        this.rightLayout = rightLayout;
        this.titleBar = titleBar;
        this.menuLayout = menuLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.checkView = checkView;
        this.footerLayout = footerLayout;
        this.agreementView = agreementView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.actionView = actionView;
        this.dividerView = dividerView;
    }

    /**
     * Fills the same fields from a DrawerLayout-rooted layout but takes its parameters in a
     * different order than the first constructor. Callers must follow this list, because swapping
     * two arguments of the same type, such as firstText and secondText, still compiles and binds
     * the wrong views.
     */
    public DrawerPageBinding(DrawerLayout root,
                             ActionBar rightIcon,
                             RelativeLayout titleBar,
                             FrameLayout extraIcon,
                             CircleImageView inputField,
                             ImageView backImage,
                             ImageView leftIcon,
                             LinearLayout leftLayout,
                             LinearLayout rightLayout,
                             View headerView,
                             LinearLayout menuLayout,
                             LinearLayout bottomLayout,
                             LinearLayout footerLayout,
                             ImageView firstIcon,
                             ImageView secondIcon,
                             ImageView thirdIcon,
                             RelativeLayout contentLayout,
                             RecyclerView phoneField,
                             TextView titleText,
                             DrawerLayout passwordField,
                             RecyclerView codeField,
                             SmartRefreshLayout actionView,
                             TextView firstText,
                             TextView secondText,
                             TextView thirdText,
                             TextView fourthText,
                             TextView fifthText,
                             View statusView,
                             View dividerView,
                             View checkView,
                             View agreementView) {
        // Assignments go by name, not position, so each field gets the argument of the same name
        // regardless of the parameter order above.
        this.rightIcon = rightIcon;
        this.titleBar = titleBar;
        this.extraIcon = extraIcon;
        this.inputField = inputField;
        this.backImage = backImage;
        this.leftIcon = leftIcon;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.headerView = headerView;
        this.menuLayout = menuLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.contentLayout = contentLayout;
        this.phoneField = phoneField;
        this.titleText = titleText;
        this.passwordField = passwordField;
        this.codeField = codeField;
        this.actionView = actionView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.statusView = statusView;
        this.dividerView = dividerView;
        this.checkView = checkView;
        this.agreementView = agreementView;
    }
}
