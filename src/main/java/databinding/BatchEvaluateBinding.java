/*
 * Gives typed access to the root LinearLayout of batch_evaluate and nine views under it, among
 * them the ListView leftList, the RecyclerView rightRecycler and a SmartRefreshLayout.
 * Construction goes through inflate, which builds the tree from the layout resource, or directly
 * through bind. bind finds every view by id in field order and throws a NullPointerException
 * naming the first one missing; otherwise the private constructor stores the views in final
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of res/layout/batch_evaluate.xml: its root and the views the screen uses.
 */
public final class BatchEvaluateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView button1;

    @NonNull
    public final ImageView fabricBack;

    /**
     * A ListView, not a RecyclerView like rightRecycler, so the two lists take different adapter
     * types.
     */
    @NonNull
    public final ListView leftList;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final ImageView load;

    @NonNull
    public final RecyclerView rightRecycler;

    @NonNull
    public final LinearLayout searchBar;

    /**
     * Typed as SmartRefreshLayout, so the lookup in bind throws ClassCastException if the view
     * with this id is of another class.
     */
    @NonNull
    public final SmartRefreshLayout smartRefresh;

    /**
     * Private, so only bind builds instances. bottomLayout, llHead and searchBar are all
     * LinearLayout, and fabricBack and load are both ImageView, so the compiler does not catch a
     * wrong argument order here.
     */
    private BatchEvaluateBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomLayout,
            @NonNull TextView button1,
            @NonNull ImageView fabricBack,
            @NonNull ListView leftList,
            @NonNull LinearLayout llHead,
            @NonNull ImageView load,
            @NonNull RecyclerView rightRecycler,
            @NonNull LinearLayout searchBar,
            @NonNull SmartRefreshLayout smartRefresh) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.button1 = button1;
        this.fabricBack = fabricBack;
        this.leftList = leftList;
        this.llHead = llHead;
        this.load = load;
        this.rightRecycler = rightRecycler;
        this.searchBar = searchBar;
        this.smartRefresh = smartRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from one and is not attached
     * anywhere.
     */
    @NonNull
    public static BatchEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BatchEvaluateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching and makes it return the layout's own
        // root. Attaching is done by hand below and requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.batch_evaluate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BatchEvaluateBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        missingId: {
            // Checks run in field order and the first null jumps straight to the throw, so if both
            // bottom_layout and smart_refresh are missing, only bottom_layout is reported.
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.button1;
            TextView button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.fabric_back;
            ImageView fabricBack = ViewBindings.findChildViewById(rootView, id);
            if (fabricBack == null) {
                break missingId;
            }

            id = R.id.left_list;
            ListView leftList = ViewBindings.findChildViewById(rootView, id);
            if (leftList == null) {
                break missingId;
            }

            id = R.id.ll_head;
            LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
            if (llHead == null) {
                break missingId;
            }

            id = R.id.load;
            ImageView load = ViewBindings.findChildViewById(rootView, id);
            if (load == null) {
                break missingId;
            }

            id = R.id.right_recycler;
            RecyclerView rightRecycler = ViewBindings.findChildViewById(rootView, id);
            if (rightRecycler == null) {
                break missingId;
            }

            id = R.id.search_bar;
            LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.smart_refresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }

            // Reached only after all nine lookups return non-null. The cast makes a root that is
            // not a LinearLayout fail with ClassCastException.
            return new BatchEvaluateBinding((LinearLayout) rootView, bottomLayout, button1, fabricBack, leftList, llHead, load, rightRecycler, searchBar, smartRefresh);
        }
        // getResourceName maps the int id back to a name ending in, for example,
        // id/right_recycler, which the message then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
