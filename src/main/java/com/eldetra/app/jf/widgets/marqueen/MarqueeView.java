package com.eldetra.app.jf.widgets.marqueen;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.eldetra.app.jf.R;

/**
 * Vertical marquee: flips through the views of its MarqueeFactory every interval ms, the next one
 * sliding in from below while the current one leaves upwards (or mq_animIn / mq_animOut).
 */
public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
        int duration = ta.getInt(R.styleable.MarqueeView_mq_animDuration, 500);
        int animIn = ta.getResourceId(R.styleable.MarqueeView_mq_animIn, 0);
        int animOut = ta.getResourceId(R.styleable.MarqueeView_mq_animOut, 0);
        setFlipInterval(ta.getInt(R.styleable.MarqueeView_mq_interval, 3000));
        ta.recycle();
        Animation in = animIn != 0 ? AnimationUtils.loadAnimation(context, animIn)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        Animation out = animOut != 0 ? AnimationUtils.loadAnimation(context, animOut)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        in.setDuration(duration);
        out.setDuration(duration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setInterval(int interval) {
        setFlipInterval(interval);
    }

    public void setMarqueeFactory(MarqueeFactory factory) {
        factory.marqueeView = this;
        removeAllViews();
        for (View view : factory.views) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }
}
