/*
 * Inflates the fragment_material_package_look_purchase layout against a caller-supplied parent
 * without attaching it, then holds the FrameLayout root, its RecyclerView and its
 * SmartRefreshLayout. Construction goes through inflate, which checks each child in turn.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import views.ViewFinder;

public final class LookPurchaseBinding{
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public LookPurchaseBinding(FrameLayout rootView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout){
        this.rootView=rootView;
        this.recyclerView=recyclerView;
        this.refreshLayout=refreshLayout;
    }

    /**
     * Because attachToRoot is false, root only supplies layout parameters and the caller must add
     * rootView itself. The RecyclerView is looked up before the refresh layout, and the first
     * missing one stops the search and names its resource in the NullPointerException.
     */
    public static LookPurchaseBinding inflate(LayoutInflater inflater, ViewGroup root){
        View _view=inflater.inflate(R.layout.fragment_material_package_look_purchase, root, false);
        // id of the view currently looked up, reported if it is missing
        int _id=R.id.fragment_look_purchase_recyclerView;
        RecyclerView recyclerView;
        SmartRefreshLayout refreshLayout;
        if((recyclerView=(RecyclerView) ViewFinder.findView(_id, _view))!=null){
            _id=R.id.fragment_look_purchase_smartRefreshLayout;
            if((refreshLayout=(SmartRefreshLayout) ViewFinder.findView(_id, _view))!=null){
                return new LookPurchaseBinding((FrameLayout) _view, recyclerView, refreshLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(_view.getResources().getResourceName(_id)));
    }
}
