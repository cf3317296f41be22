/*
 * Gives typed access to the root LinearLayout of activity_last_my_record and to its title bar,
 * recycler and tab layout. inflate builds the view tree from the layout resource and passes it to
 * bind, and bind also accepts a tree built elsewhere. bind looks each child up by id and throws
 * before construction if one is absent, so every instance holds all three views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.LottieTabLayout;

/**
 * View binding of res/layout/activity_last_my_record.xml: its root and the views the screen uses.
 */
public final class ActivityLastMyRecordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final JYTitleBar newMonthlyTitleBar;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LottieTabLayout tabLayout;

    /**
     * Private, so only bind creates instances, and only after each argument has passed its null
     * check.
     */
    private ActivityLastMyRecordBinding(@NonNull LinearLayout rootView,
            @NonNull JYTitleBar newMonthlyTitleBar,
            @NonNull RecyclerView recycler,
            @NonNull LottieTabLayout tabLayout) {
        this.rootView = rootView;
        this.newMonthlyTitleBar = newMonthlyTitleBar;
        this.recycler = recycler;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLastMyRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLastMyRecordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so a non-null parent only supplies layout params.
        // Attaching then happens here by hand, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_last_my_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLastMyRecordBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        missingId: {
            id = R.id.new_monthly_titleBar;
            JYTitleBar newMonthlyTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (newMonthlyTitleBar == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            LottieTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new ActivityLastMyRecordBinding((LinearLayout) rootView, newMonthlyTitleBar, recycler, tabLayout);
        }
        // getResourceName turns the int id into a qualified name ending in, for example,
        // id/recycler. If both recycler and tab_layout were absent, only recycler would be
        // reported because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
