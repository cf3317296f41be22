/*
 * Holds view references for two unrelated layouts in one class. The first constructor serves the
 * batch evaluation page's ratings and success views, and the second serves the distribution info
 * page's account and amount views. Fields are public and not final, so callers may reassign them,
 * and the @NonNull marks sit on the constructor parameters only.
 */
package evaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.eldetra.app.jf.view.CommonNextTextView;
import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * Views of the layouts of several pages, kept as each page found them; each constructor fills the slots of its page and leaves the others null.
 */
public final class BatchEvaluateBinding {
    /**
     * The only field both constructors set, so getRoot works whichever page made the binding.
     */
    public LinearLayout rootView;

    public JYTitleBar batchEvaluteTitleBar;

    public LinearLayout llContent;

    public LinearLayout llSuccess;

    public RatingBar rtEvaluteGood;

    public RatingBar rtEvaluteSend;

    public RatingBar rtEvaluteService;

    public RatingBar rtEvaluteSupply;

    public RatingBar rtTotalgoods;

    public TextView successNumber;

    public TextView balance;

    public CommonNextTextView modifyDimens;

    public CommonNextTextView myAccountBanner;

    public TextView myAccountTvRecharge;

    public TextView price;

    public TextView t1;

    public TextView wait;

    public TextView withdraw;

    /** JYBatchEvaluteActivity */
    public BatchEvaluateBinding(@NonNull LinearLayout rootView,
            @NonNull JYTitleBar batchEvaluteTitleBar,
            @NonNull LinearLayout llContent,
            @NonNull LinearLayout llSuccess,
            @NonNull RatingBar rtEvaluteGood,
            @NonNull RatingBar rtEvaluteSend,
            @NonNull RatingBar rtEvaluteService,
            @NonNull RatingBar rtEvaluteSupply,
            @NonNull RatingBar rtTotalgoods,
            @NonNull TextView successNumber) {
        // balance through withdraw stay null on a binding built here.
        this.rootView = rootView;
        this.batchEvaluteTitleBar = batchEvaluteTitleBar;
        this.llContent = llContent;
        this.llSuccess = llSuccess;
        this.rtEvaluteGood = rtEvaluteGood;
        this.rtEvaluteSend = rtEvaluteSend;
        this.rtEvaluteService = rtEvaluteService;
        this.rtEvaluteSupply = rtEvaluteSupply;
        this.rtTotalgoods = rtTotalgoods;
        this.successNumber = successNumber;
    }

    /** DistributionInfoFragment */
    public BatchEvaluateBinding(@NonNull LinearLayout rootView,
            @NonNull TextView balance,
            @NonNull CommonNextTextView modifyDimens,
            @NonNull CommonNextTextView myAccountBanner,
            @NonNull TextView myAccountTvRecharge,
            @NonNull TextView price,
            @NonNull TextView t1,
            @NonNull TextView wait,
            @NonNull TextView withdraw) {
        // The title bar, content, rating and success fields stay null on a binding built here.
        this.rootView = rootView;
        this.balance = balance;
        this.modifyDimens = modifyDimens;
        this.myAccountBanner = myAccountBanner;
        this.myAccountTvRecharge = myAccountTvRecharge;
        this.price = price;
        this.t1 = t1;
        this.wait = wait;
        this.withdraw = withdraw;
    }

    @NonNull
    public View getRoot() {
        // The @NonNull promise holds only while no caller has set the public rootView field to
        // null.
        return rootView;
    }
}
