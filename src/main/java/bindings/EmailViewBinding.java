/*
 * Holds view references for three layouts, one constructor each. The first two each take a
 * LinearLayout root, six views and an int kind; the third takes nine views with no root and no
 * kind. Fields are public and not final, so only the group filled by the constructor in use holds
 * views, and any holder can overwrite them later.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * Views of the layouts of several pages, kept as each page found them; each constructor fills the slots of its page and leaves the others null.
 */
public final class EmailViewBinding {
    /**
     * Set by the first two constructors; the third leaves it null, so getRoot then returns null.
     */
    public LinearLayout rootView;

    /**
     * rlSetEmailTitle through setEmailTvGetCode are set only by the constructor whose second
     * argument is a JYTitleBar.
     */
    public JYTitleBar rlSetEmailTitle;

    public Button setEmailBtnNextStep;

    public EditText setEmailEtEmail;

    public EditText setEmailEtMsgCode;

    public TextView setEmailTvContactKf;

    public TextView setEmailTvGetCode;

    /**
     * Not final: the first two constructors copy their int argument, and the third never assigns
     * it, so it keeps the int default of 0.
     */
    public int kind;

    /**
     * backView through tipView are set only by the constructor whose second argument is an
     * ImageView and whose third is a Space.
     */
    public ImageView backView;

    public Space space;

    public TextView contentView;

    public TextView goHomeView;

    public TextView rightTextView;

    public TextView tipView;

    /**
     * ivFindSimilar through pager are set only by the nine-argument constructor, the one without a
     * root.
     */
    public ImageView ivFindSimilar;

    public ImageView ivYunStorage;

    public ImageView ivCheck;

    public ImageView ivShare;

    public ImageView ivShop;

    public ImageView ivBack;

    public RadioGroup group;

    public RecyclerView rv;

    public ViewPager2 pager;

    /** JYSetEmailActivity */
    public EmailViewBinding(@NonNull LinearLayout rootView,
            @NonNull JYTitleBar rlSetEmailTitle,
            @NonNull Button setEmailBtnNextStep,
            @NonNull EditText setEmailEtEmail,
            @NonNull EditText setEmailEtMsgCode,
            @NonNull TextView setEmailTvContactKf,
            @NonNull TextView setEmailTvGetCode,
            int kind) {
        // The first two constructors both take eight arguments starting with a LinearLayout and
        // ending with an int, so Java picks one by the second argument: JYTitleBar here, ImageView
        // for the next.
        this.rootView = rootView;
        this.rlSetEmailTitle = rlSetEmailTitle;
        this.setEmailBtnNextStep = setEmailBtnNextStep;
        this.setEmailEtEmail = setEmailEtEmail;
        this.setEmailEtMsgCode = setEmailEtMsgCode;
        this.setEmailTvContactKf = setEmailTvContactKf;
        this.setEmailTvGetCode = setEmailTvGetCode;
        this.kind = kind;
    }

    /** JYPaySuccessActivity */
    public EmailViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backView,
            @NonNull Space space,
            @NonNull TextView contentView,
            @NonNull TextView goHomeView,
            @NonNull TextView rightTextView,
            @NonNull TextView tipView,
            int kind) {
        this.rootView = rootView;
        this.backView = backView;
        this.space = space;
        this.contentView = contentView;
        this.goHomeView = goHomeView;
        this.rightTextView = rightTextView;
        this.tipView = tipView;
        this.kind = kind;
    }

    /** GoodsDetailHeaderView */
    public EmailViewBinding(@NonNull ImageView ivFindSimilar,
            @NonNull ImageView ivYunStorage,
            @NonNull ImageView ivCheck,
            @NonNull ImageView ivShare,
            @NonNull ImageView ivShop,
            @NonNull ImageView ivBack,
            @NonNull RadioGroup group,
            @NonNull RecyclerView rv,
            @NonNull ViewPager2 pager) {
        // The only constructor that sets neither rootView nor kind.
        this.ivFindSimilar = ivFindSimilar;
        this.ivYunStorage = ivYunStorage;
        this.ivCheck = ivCheck;
        this.ivShare = ivShare;
        this.ivShop = ivShop;
        this.ivBack = ivBack;
        this.group = group;
        this.rv = rv;
        this.pager = pager;
    }

    /**
     * Returns the current rootView reference without creating or finding any view.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
