/*
 * Holds four views for the my_circle layout, typed loosely as View so two unrelated view sets can
 * fill them. The inflate path fills them from the inflated RelativeLayout, while the second
 * constructor maps image, animation, plain view and text arguments onto the same fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.main.widgets.tablayout.JYTabChildrenView;
import com.airbnb.lottie.LottieAnimationView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import views.ViewFinder;

public final class MyCircleBinding{
    public final View layoutView;
    public final View containerView;
    public final View listView;
    public final ImageView loadView;

    public MyCircleBinding(RelativeLayout layoutView, RelativeLayout containerView, PullToRefreshListView listView, ImageView loadView){
        this.layoutView=layoutView;
        this.containerView=containerView;
        this.listView=listView;
        this.loadView=loadView;
    }

    public static MyCircleBinding inflate(LayoutInflater inflater, ViewGroup root){
        View _view1=inflater.inflate(R.layout.my_circle, root, false);
        final RelativeLayout _view2=(RelativeLayout) _view1;
        // id of the view currently looked up, reported if it is missing
        int _id=R.id.list;
        PullToRefreshListView listView;
        ImageView loadView;
        if((listView=(PullToRefreshListView) ViewFinder.findView(_id, _view1))!=null){
            _id=R.id.load;
            if((loadView=(ImageView) ViewFinder.findView(_id, _view1))!=null){
                // The root RelativeLayout fills both layoutView and containerView, so the two
                // fields refer to the same object.
                return new MyCircleBinding(_view2, _view2, listView, loadView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(_view1.getResources().getResourceName(_id)));
    }

    /**
     * The rootView argument is not stored, and fields take arguments in a different order from the
     * first constructor: the TextView lands in listView and the LottieAnimationView in layoutView.
     */
    public MyCircleBinding(JYTabChildrenView rootView, ImageView imageView, LottieAnimationView animationView, View view, TextView textView){
        this.loadView=imageView;
        this.layoutView=animationView;
        this.containerView=view;
        this.listView=textView;
    }
}
