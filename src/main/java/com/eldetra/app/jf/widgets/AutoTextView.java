/*
 * Rotates a list of TouTiaoBean items through a TextSwitcher. Each item's title and optional icon
 * are written into the hidden child, which is then animated in with an 800 ms FlipAnimation. With
 * more than one item, a daemon Timer runs a FabricTimerTask built with this view after 1000 ms and
 * then every 5000 ms. The timer exists only while the view is attached.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.TouTiaoBean;

import java.util.List;
import java.util.Timer;

import app.util3.DeviceUtils;

/**
 * 自动轮播头条通告
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory, Runnable {

    public int index = 0;
    public final Context context;
    public final FlipAnimation inAnim;
    public final FlipAnimation outAnim;
    public final FlipAnimation slideInAnim;
    public final FlipAnimation slideOutAnim;
    /**
     * Null whenever no scroll is scheduled; startAutoScroll relies on that so it never starts a
     * second timer.
     */
    public Timer timer;
    public List texts;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // setFactory calls makeView to build the child views, and makeView reads the context
        // field, so context is assigned before this call.
        setFactory(this);
        Animation intent_in = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        Animation intent_out = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        setInAnimation(intent_in);
        setOutAnimation(intent_out);
        // The main pair runs from -90 to 0 for the incoming view and from 0 to 90 for the outgoing
        // one. The slide pair uses the mirrored values.
        inAnim = createFlipAnimation(-90, 0, true, true);
        outAnim = createFlipAnimation(0, 90, false, true);
        slideInAnim = createFlipAnimation(90, 0, true, false);
        slideOutAnim = createFlipAnimation(0, -90, false, false);
        setInAnimation(inAnim);
        setOutAnimation(outAnim);
    }

    public final void updateNextView(TouTiaoBean data) {
        try {
            android.widget.TextView textView = ((android.widget.TextView) getNextView());
            // An empty title leaves the next view's previous text and icon in place, and showNext
            // then reveals that old content.
            if (!TextUtils.isEmpty(data.getTitle())) {
                textView.setText(data.getTitle());
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (!TextUtils.isEmpty(data.getIcon())) {
                    // Only codes 1, 2 and 3 place an icon at the end of the text. Because
                    // drawables were cleared just above, any other code leaves none.
                    switch (data.getIcon()) {
                        case "1": {
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tou_tiao_jian, 0);
                            break;
                        }
                        case "2": {
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tou_tiao_bao, 0);
                            break;
                        }
                        case "3": {
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tou_tiao_re, 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Placed in finally so the switch still happens if reading data throws, for example on
            // a null item.
            showNext();
        }
    }

    /**
     * 创建翻转动画
     */
    public final FlipAnimation createFlipAnimation(float f, float f2, boolean tylr, boolean uDlr) {
        FlipAnimation flipAnimation = new FlipAnimation(this, f, f2, tylr, uDlr);
        // fillAfter false lets the view return to its normal state after the 800 ms animation,
        // well inside the 5000 ms period.
        flipAnimation.setDuration(800L);
        flipAnimation.setFillAfter(false);
        flipAnimation.setInterpolator(new AccelerateInterpolator());
        return flipAnimation;
    }

    /**
     * 开始自动滚动
     */
    public final void startAutoScroll() {
        if (timer == null) {
            com.eldetra.app.jf.activity.fabric.FabricTimerTask task = new com.eldetra.app.jf.activity.fabric.FabricTimerTask(this, 1);
            timer = new Timer(true);
            timer.schedule(task, 1000, 5000);
        }
    }

    @Override
    public final View makeView() {
        Context ctx=context;
        TextView textView = new TextView(ctx);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -1);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setGravity(16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setTextSize(12);
        textView.setCompoundDrawablePadding(DeviceUtils.dpToPx(3, ctx));
        return textView;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (texts != null && texts.size() > 1) {
            startAutoScroll();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot schedule again, so clearing the field lets startAutoScroll
            // create a new one on the next attach.
            timer = null;
        }
    }

    @Override
    public final void run() {
        if (texts != null && texts.size() > 1) {
            // Pre-increments, then wraps: with three items and index 2, index becomes 3 and then 3
            // % 3 = 0.
            index = ++index % texts.size();
            if (getInAnimation() != inAnim) {
                setInAnimation(inAnim);
            }
            if (getOutAnimation() != outAnim) {
                setOutAnimation(outAnim);
            }
            if (texts.size() > index) {
                updateNextView(((TouTiaoBean) texts.get(index)));
            }
        }
    }

    public void setOnClickListener(OnTouTiaoSelectListener onTouTiaoSelectListener) {
        if (onTouTiaoSelectListener != null) {
            // A null listener is ignored, so any earlier click listener stays in place.
            setOnClickListener(new AutoTextItemClickListener(this, onTouTiaoSelectListener));
        }
    }

    public void setTouTiaoData(List<TouTiaoBean> list) {
        // A null list changes nothing. For an empty list neither branch runs, so the old text
        // stays, and any running timer keeps firing while run does nothing.
        if (list != null) {
            texts = list;
            index = 0;
            // A single item is shown once without starting the timer. The index starts again at 0
            // for every new list.
            if (texts.size() > 1) {
                // A timer already running from an earlier list is kept rather than restarted, and
                // it continues from index 0.
                startAutoScroll();
            } else if (texts.size() > index) {
                updateNextView((TouTiaoBean) texts.get(index));
            }
        }
    }
}
