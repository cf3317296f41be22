/*
 * Gives typed access to the root LinearLayout of activity_ms_list and six views under it: a bottom
 * container, an image, the title bar, a tab layout and two text views. inflate builds the tree
 * from the layout resource and passes it to bind. bind accepts any tree already built, finds each
 * view by id in a fixed order, and throws a NullPointerException naming the first absent one, so a
 * returned binding never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.LottieTabLayout;

/**
 * View binding of res/layout/activity_ms_list.xml: its root and the views the screen uses.
 */
public final class ActivityMsListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final JYTitleBar newMonthlyTitleBar;

    @NonNull
    public final LottieTabLayout tabLayout;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    /**
     * Private, so instances exist only through bind. text1 and text2 share a type, so swapping
     * them here would compile yet bind each to the other's view.
     */
    private ActivityMsListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomContainer,
            @NonNull ImageView image1,
            @NonNull JYTitleBar newMonthlyTitleBar,
            @NonNull LottieTabLayout tabLayout,
            @NonNull TextView text1,
            @NonNull TextView text2) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.image1 = image1;
        this.newMonthlyTitleBar = newMonthlyTitleBar;
        this.tabLayout = tabLayout;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that a non-null parent still supplies layout params. addView
     * then attaches the view by hand, and a null parent with attachToParent true fails there.
     */
    @NonNull
    public static ActivityMsListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ms_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMsListBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        missingId: {
            // The first id checked. If bottom_container and text2 were both absent, the error
            // would name bottom_container and the remaining lookups would not run.
            id = R.id.bottom_container;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.image1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.new_monthly_titleBar;
            JYTitleBar newMonthlyTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (newMonthlyTitleBar == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            LottieTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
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

            // The root is cast to LinearLayout here, so a root of another type throws
            // ClassCastException instead of the missing-view error.
            return new ActivityMsListBinding((LinearLayout) rootView, bottomContainer, image1, newMonthlyTitleBar, tabLayout, text1, text2);
        }
        // Resolves the int id to its full resource name, for example one ending in id/tab_layout,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
