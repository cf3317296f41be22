/*
 * A horizontal row of tabs, each a RelativeLayout holding a centered TextView with a Lottie
 * indicator placed below it; the tabs share the width equally unless a fixed tab width is
 * configured. setTabData rebuilds every tab from a list of strings and selects tab 0 with its
 * indicator shown at its final frame. setCurrentPosition and updateSelection recolor the labels
 * and replay the indicator animation on the chosen tab. Styling comes from XML attributes read
 * once in the constructor. The tab texts and the selected index are saved into a Bundle; on
 * restore, the selection is reapplied to existing tabs, or the tabs are rebuilt from the saved
 * texts.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view.LottieResultHandler;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.fragment.circle.ClickActionListener;
import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SizeUtils;
import java.util.ArrayList;
import java.util.List;

public class LottieTabLayout extends LinearLayout {


    public TabSelectListener onTabSelectListener;//tab切换监听
    /**
     * Selected index: setTabData resets it to INITIAL_TAB, and it is saved under the key
     * currentTab.
     */
    public int currentPosition; //当前选中的tab
    public static final int INITIAL_TAB = 0;
    /**
     * Copy of the texts from the latest setTabData call, kept so the tabs can be rebuilt from the
     * saved state.
     */
    public final ArrayList<String> tabDataList;

    public final String animationFileName;//Lottie动画文件名
    /**
     * The default of 0 keeps the indicator's WRAP_CONTENT width; any other value overrides it.
     */
    public final int indicatorWidth;//自定义indicator宽度
    /**
     * Defaults to 6dp; a value of 0 keeps WRAP_CONTENT instead.
     */
    public final int indicatorHeight;//自定义Lottie高度
    public final int indicatorMarginLeft;//自定义Lottie指示器与底部文字的margin，位于左侧
    public final int indicatorMarginTop;
    public final int indicatorMarginRight;
    public final int indicatorMarginBottom;
    /**
     * Number of tabs built by the last non-empty setTabData; updateSelection does nothing while
     * this disagrees with the view lists or the child count.
     */
    public int tabCount;
    public final int textSize; //底部文字大小
    public final int textSelectColor;
    public final int textUnselectColor;
    /**
     * The default is -1; only a positive value replaces the equal weighted share with this fixed
     * width.
     */
    public final int tabWidth;//固定tab宽度，大于0时生效
    public final Boolean textBold; //tab字体是否加粗

    /**
     * Parallel to the child order: index i holds the label of child i, and indicatorViews holds
     * its indicator.
     */
    public final ArrayList<TextView> tabTextViews; //存Textview
    public final ArrayList<LottieAnimationView> indicatorViews; //存指示器


    public LottieTabLayout(Context context) {
        this(context, null);
    }

    public LottieTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        tabDataList = new ArrayList<>();
        tabTextViews = new ArrayList<>();
        indicatorViews = new ArrayList<>();
        Resources resources = context.getResources();
        // Attributes are read through a copy of the configuration with fontScale forced to 1, so
        // dimensions resolved from them ignore the system font-size setting.
        Configuration config = new Configuration(resources.getConfiguration());
        config.fontScale = 1.f;
        Context newContext = context.createConfigurationContext(config);
        TypedArray ta = newContext.obtainStyledAttributes(attrs, R.styleable.LottieTabLayout);
        animationFileName = ta.getString(R.styleable.LottieTabLayout_lottie_fileName);
        indicatorHeight = ta.getDimensionPixelSize(R.styleable.LottieTabLayout_ltl_lottieIndicatorHeight, SizeUtils.dp2px(6f));
        indicatorWidth = ta.getDimensionPixelSize(R.styleable.LottieTabLayout_ltl_lottieIndicatorWidth, 0);
        indicatorMarginLeft = ta.getDimensionPixelSize(R.styleable.LottieTabLayout_ltl_lottieIndicatorMarginLeft,SizeUtils.dp2px(0f));
        indicatorMarginTop = ta.getDimensionPixelSize(R.styleable.LottieTabLayout_ltl_lottieIndicatorMarginTop,SizeUtils.dp2px(0f));
        indicatorMarginRight = ta.getDimensionPixelSize(R.styleable.LottieTabLayout_ltl_lottieIndicatorMarginRight,SizeUtils.dp2px(0f));
        indicatorMarginBottom = ta.getDimensionPixelSize(R.styleable.LottieTabLayout_ltl_lottieIndicatorMarginBottom,SizeUtils.dp2px(0f));
        textSize = ta.getDimensionPixelSize(R.styleable.LottieTabLayout_ltl_textSize, SizeUtils.sp2px(14f));
        textSelectColor = ta.getColor(R.styleable.LottieTabLayout_ltl_textSelectColor, Color.parseColor("#FF5900"));
        textUnselectColor = ta.getColor(R.styleable.LottieTabLayout_ltl_textUnselectColor, Color.parseColor("#666666"));
        tabWidth = ta.getDimensionPixelSize(R.styleable.LottieTabLayout_ltl_TabWidth, -1);
        textBold = ta.getBoolean(R.styleable.LottieTabLayout_ltl_textBold, false);
        // Must come after every read above, since a recycled TypedArray can no longer be used.
        ta.recycle();
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }


    /**
     * 根据文字列表重建全部tab
     */
    public void setTabData(List<String> tabTexts) {
        // An empty list only empties tabDataList; the existing tabs, tabCount and the selection
        // stay unchanged because the rebuild below needs a non-empty list.
        if (tabDataList.size() > 0) {
            tabDataList.clear(); //清数据
        }
        tabDataList.addAll(tabTexts);

        if (tabTexts.size() > 0) { //新的List不为空

            if (tabTextViews.size() > 0 || indicatorViews.size() > 0) { //清理旧的tab
                //Tab文字清理
                tabTextViews.clear();
                //动画文件清理
                for (int i = 0; i < indicatorViews.size(); i++) {
                    // Detaches each old indicator's failure listener before the references and the
                    // views are dropped.
                    indicatorViews.get(i).setFailureListener(null); //置空监听
                }
                indicatorViews.clear();
                removeAllViews(); //线性布局删除views
            }
            //更新TabView
            tabCount = tabTexts.size();
            // A rebuild always starts on the first tab, whatever was selected before.
            currentPosition = INITIAL_TAB;
            for (int i = 0; i < tabCount; i++) { //重新添加更新
                String tabText = tabTexts.get(i);
                RelativeLayout tabcontainer = new RelativeLayout(getContext()); //创建中心控件容器
                //1. tab 文字
                TextView tabTextView = new TextView(getContext());
                // Every tab reuses the same two ids; they only need to be unique within each
                // RelativeLayout for the BELOW rule to find the label.
                tabTextView.setId(R.id.lottieTabLayout_textView);
                tabTextView.setGravity(Gravity.CENTER);
                tabTextView.setText(tabText);
                // textSize is already in pixels, so the PX unit keeps it from being scaled a
                // second time.
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                tabParams.addRule(RelativeLayout.CENTER_IN_PARENT); //居中
                tabTextViews.add(tabTextView);
                // 2.Lottie 动画
                LottieAnimationView indicatorView = new LottieAnimationView(getContext());
                indicatorView.setId(R.id.lottieTabLayout_lottieAnimationView);
                // A failed composition load is reported to this handler, and setFallbackResource
                // supplies the drawable that Lottie shows in that case.
                indicatorView.setFailureListener(new LottieResultHandler(1)); //安全获取动画文件
                indicatorView.setFallbackResource(R.drawable.ic_home_tab_indicator);
                indicatorView.enableMergePathsForKitKatAndAbove(true);
                // A repeat count of 0 plays the indicator animation once per selection.
                indicatorView.setRepeatCount(0);

                // An unset or empty lottie_fileName attribute falls back to the bundled default
                // asset name.
                if (!TextUtils.isEmpty(animationFileName)) {
                    indicatorView.setAnimation(animationFileName);
                } else {
                    indicatorView.setAnimation("lottie_animation_tab_indicator.json");
                }
                RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                indicatorParams.addRule(RelativeLayout.BELOW, tabTextView.getId());
                //自定义指示器宽高
                if (indicatorWidth != 0) {
                    indicatorParams.width = indicatorWidth;
                }
                if (indicatorHeight != 0) {
                    indicatorParams.height = indicatorHeight;
                }
                //指示器文字上间隔
                indicatorParams.setMargins(indicatorMarginLeft,
                        indicatorMarginTop,
                        indicatorMarginRight,
                        indicatorMarginBottom);
                indicatorViews.add(indicatorView);


                //3.选中刷新
                if (i == currentPosition) {
                    tabTextView.setTextColor(textSelectColor);
                    indicatorView.setVisibility(VISIBLE);
                    indicatorView.setProgress(1.0f);
                    if (textBold) {
                        tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    // The selected state on the container propagates to its children, so selector
                    // drawables on any of them can follow it.
                    tabcontainer.setSelected(true);
                } else {
                    tabTextView.setTextColor(textUnselectColor);
                    indicatorView.setVisibility(INVISIBLE);
                    tabcontainer.setSelected(false);
                }
                //文字组件、动画组件加入Container中
                tabcontainer.addView(tabTextView, tabParams);
                tabcontainer.addView(indicatorView, indicatorParams);
                tabcontainer.setTag(i);
                tabcontainer.setOnClickListener(new ClickActionListener(this, 16));

                //添加到线性布局
                //4.设置每个tab均分大小
                LinearLayout.LayoutParams tabContainerParam = new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT, 1);
                if (tabWidth > 0) {
                    tabContainerParam.width = tabWidth;
                    tabContainerParam.weight = 0;
                }
                // Inserting at index i keeps the child order aligned with tabTextViews and
                // indicatorViews.
                addView(tabcontainer, i, tabContainerParam);
            }
        }
    }

    public void setCurrentPosition(int position) {
        // The value is stored before updateSelection runs, so getCurrentPosition reports it even
        // when updateSelection changes nothing.
        currentPosition = position;
        updateSelection(currentPosition);
    }

    /**
     * 切换选择器，刷新UI
     */
    public final void updateSelection(int position) {
        // Returns early before the tabs are built, or while tabCount, the two view lists and the
        // child count disagree, so the indexes below stay in range.
        if (tabCount <= 0) return;
        if (tabCount != tabTextViews.size() ||
                tabCount != indicatorViews.size() ||
                tabCount != getChildCount()) return;
        for (int i = 0; i < tabCount; i++) {
            boolean itemChecked = i == position;
            // Each part runs only when position is below the matching size. Because the guard
            // above makes every size equal tabCount, a position from 0 to tabCount-1 updates every
            // tab, and a larger position updates none.
            if (position < getChildCount()){
                getChildAt(i).setSelected(itemChecked);
            }
            if (position < tabTextViews.size()) {
                TextView tabTextView = tabTextViews.get(i);
                tabTextView.setTextColor(itemChecked ? textSelectColor : textUnselectColor);
                // Unselected tabs, and every tab when textBold is false, are reset to the normal
                // typeface.
                if (itemChecked && textBold) {
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
            if (position < indicatorViews.size()) {
                LottieAnimationView indicatorView = indicatorViews.get(i);
                if (itemChecked) {
                    indicatorView.setVisibility(VISIBLE);
                    // The selected indicator restarts from frame 0 each time, even when the same
                    // tab is selected again.
                    indicatorView.setProgress(0f);
                    indicatorView.playAnimation();
                } else {
                    indicatorView.setVisibility(INVISIBLE);
                    // Cancelling first stops an animation still in progress, so the hidden
                    // indicator stays at frame 0 after the reset.
                    indicatorView.cancelAnimation();
                    indicatorView.setProgress(0f);
                }
            }
        }
    }

    /**
     * 设置tab 点击的监听
     */

    public void setOnTabSelectListener(TabSelectListener listener) {
        onTabSelectListener = listener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getTotalCount() {
        return tabCount;
    }

    public void setTabText(int itemPosition, String text) {
        // Positions at or beyond the tab count are ignored, and null or empty text leaves the
        // current label unchanged.
        if (itemPosition < getTotalCount() && itemPosition < tabTextViews.size()) {
            TextView tabTextView = tabTextViews.get(itemPosition);

            if (!TextUtils.isEmpty(text)) {
                tabTextView.setText(text);
            }
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The Bundle keys written here must match the ones read in onRestoreInstanceState.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("currentTab", currentPosition);

        if (tabDataList != null && tabDataList.size() > 0) {
            bundle.putStringArrayList("tabDataList", tabDataList);
        }

        return bundle;
    }


    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle is passed to the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentPosition = bundle.getInt("currentTab");
            // state is replaced by the superclass part, so only that part reaches
            // super.onRestoreInstanceState below.
            state = bundle.getParcelable("instanceState");

            List<String> tabDataList = bundle.getStringArrayList("tabDataList");
            // If tabs already exist, only the saved selection is reapplied. Otherwise the tabs are
            // rebuilt from the saved texts, which resets the selection to 0, so setCurrentPosition
            // then restores the saved index.
            if (getChildCount() > 0 && tabCount > 0) {
                updateSelection(currentPosition);
            } else if (tabDataList != null && tabDataList.size() > 0) {
                setTabData(tabDataList);
                setCurrentPosition(bundle.getInt("currentTab"));
            }
        }

        super.onRestoreInstanceState(state);
    }

}
