/*
 * Loading overlay that is hidden at creation and shows a text label. By default it swallows every
 * touch, so the views beneath it cannot be used while it is up. With intercept true, touches are
 * taken from children at the intercept stage and never produce a click; setIntercept(false)
 * restores normal dispatch.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvevik.app.framework.R;

public class JYLoadingView extends RelativeLayout {
    /**
     * True by default, so the overlay blocks touches as soon as it is made visible.
     */
    public boolean intercept = true;
    public final TextView loadingText;

    public JYLoadingView(Context context) {
        this(context, null);
    }

    public JYLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JYLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = View.inflate(context, R.layout.dialog_loading, this);
        loadingText = rootView.findViewById(R.id.loading_text);
        setVisibility(GONE);
    }


    public void setLoadingText(CharSequence text, TextView.BufferType type) {
        if (loadingText != null) {
            loadingText.setText(text, type);
        }
    }

    public void setLoadingText(int textRes, TextView.BufferType type) {
        if (loadingText != null) {
            loadingText.setText(textRes, type);
        }
    }


    public void setLoadingText(int resId) {
        if (loadingText != null) {
            loadingText.setText(resId);
        }
    }

    public void setLoadingText(String text) {
        if (loadingText != null) {
            loadingText.setText(text);
        }
    }

    public void setIntercept(boolean isIntercept) {
        intercept = isIntercept;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning true sends the rest of the gesture to this view's onTouchEvent instead of
            // to its children.
            if (intercept) {
                return true;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            if (intercept) {
                // performClick runs for every touch event, including moves, but while intercept is
                // true it returns false without running any click listener.
                performClick();
                return true;
            }
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * 拦截时不响应点击
     */
    @Override
    public final boolean performClick() {
        if (intercept) {
            return false;
        }
        return super.performClick();
    }
}
