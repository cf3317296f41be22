/*
 * A custom title bar that reads its look from XML attributes, inflates a fixed layout into itself
 * and then exposes setters for each part that tolerate a null view. The three-argument constructor
 * collects attribute values into locals that start from defaults, recycles the TypedArray and
 * inflates the layout. It then looks up the child views into public fields and only then pushes
 * each value through the same public setters callers use later. Every setter checks its target
 * view for null, so a bar built without attributes, which never inflates, ignores all setter
 * calls. The plain field setters near the end swap which view later calls act on.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 标题栏_自定义控件
 */
public class JYTitleBar extends RelativeLayout {

    /**
     * Child views found in the inflated layout; they stay null when the constructor gets no
     * attributes, and the swapping setters at the end can replace the right image, right text,
     * title and search references with outside views.
     */
    public ImageView leftImageView;
    public TextView leftTextView;
    public TextView titleTextView;
    public TextView rightTextView;
    public ImageView rightImageView;
    public ImageView searchImageView;
    public ImageView centerImageView;
    public View dividerLine;
    public RelativeLayout titleBarContainer;

    /**
     * Used for XML inflation; it delegates with a default style of 0, so all setup happens in the
     * three-argument constructor.
     */
    public JYTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JYTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation and all styling happen only inside this check: with null attrs the bar stays
        // an empty RelativeLayout and every child field remains null.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.JYTitleBar);
            if (ta != null) {
                // Defaults for any attribute absent from the XML: the left image is shown, the
                // right image and both side texts are hidden, and the bottom line is shown.
                boolean showLeftBtn = true;
                boolean showRightBtn = false;
                boolean showleftTextView = false;
                boolean showrightTextView = false;
                boolean showline = true;

                Drawable ImageLeft = null;
                Drawable ImagetitleBg = null;
                Drawable ImageleftBg = null;
                Drawable centerImage = null;
                Drawable ImagerightBg = null;
                Drawable ImageRight = null;

                // Empty text is skipped by the text setters, so an unset text attribute leaves
                // whatever text the layout file already holds.
                CharSequence leftText = "";
                CharSequence titleText = "";
                CharSequence rightText = "";

                // A null color list is likewise skipped, keeping the layout's own text colors.
                ColorStateList leftTextColor = null;
                ColorStateList titleTextColor = null;
                ColorStateList rightTextColor = null;

                // Sizes are kept in pixels: sp2px converts the 14sp and 16sp defaults, and
                // getDimensionPixelSize below also yields pixels, which is why the sizes are later
                // applied with COMPLEX_UNIT_PX instead of being scaled a second time.
                float leftTextSize = SizeUtils.sp2px(14f);
                float titleTextSize = SizeUtils.sp2px(16f);
                float rightTextSize = SizeUtils.sp2px(14f);

                // getIndexCount and getIndex visit only the attributes actually present, so each
                // variable keeps its default unless the XML sets it; an attribute that matches
                // none of the branches is ignored.
                int nCount = ta.getIndexCount();
                for (int i = 0; i < nCount; i++) {
                    int nAttr = ta.getIndex(i);
                    if (nAttr == R.styleable.JYTitleBar_titleBarBackground) {
                        ImagetitleBg = ta.getDrawable(nAttr);
                    } else if (nAttr == R.styleable.JYTitleBar_leftBackground) {
                        ImageleftBg = ta.getDrawable(nAttr);
                    } else if (nAttr == R.styleable.JYTitleBar_showLeftImageView) {
                        showLeftBtn = ta.getBoolean(nAttr, showLeftBtn);
                    } else if (nAttr == R.styleable.JYTitleBar_leftImageSrc) {
                        ImageLeft = ta.getDrawable(nAttr);
                    } else if (nAttr == R.styleable.JYTitleBar_showLeftTextView) {
                        showleftTextView = ta.getBoolean(nAttr, showleftTextView);
                    } else if (nAttr == R.styleable.JYTitleBar_leftTextColor) {
                        leftTextColor = ta.getColorStateList(nAttr);
                    } else if (nAttr == R.styleable.JYTitleBar_leftTextSize) {
                        leftTextSize = ta.getDimensionPixelSize(nAttr, SizeUtils.sp2px(14f));
                    } else if (nAttr == R.styleable.JYTitleBar_leftText) {
                        leftText = ta.getText(nAttr);
                    } else if (nAttr == R.styleable.JYTitleBar_centerImageSrc) {
                        centerImage = ta.getDrawable(nAttr);
                    } else if (nAttr == R.styleable.JYTitleBar_titleTvText) {
                        titleText = ta.getText(nAttr);
                    } else if (nAttr == R.styleable.JYTitleBar_titleTvTextColor) {
                        titleTextColor = ta.getColorStateList(nAttr);
                    } else if (nAttr == R.styleable.JYTitleBar_titleTvTextSize) {
                        titleTextSize = ta.getDimensionPixelSize(nAttr, SizeUtils.sp2px(16f));
                    } else if (nAttr == R.styleable.JYTitleBar_rightBackground) {
                        ImagerightBg = ta.getDrawable(nAttr);
                    } else if (nAttr == R.styleable.JYTitleBar_showRightImageView) {
                        showRightBtn = ta.getBoolean(nAttr, showRightBtn);
                    } else if (nAttr == R.styleable.JYTitleBar_rightImageSrc) {
                        ImageRight = ta.getDrawable(nAttr);
                    } else if (nAttr == R.styleable.JYTitleBar_showRightTextView) {
                        showrightTextView = ta.getBoolean(nAttr, showrightTextView);
                    } else if (nAttr == R.styleable.JYTitleBar_rightextSize) {
                        rightTextSize = ta.getDimensionPixelSize(nAttr, SizeUtils.sp2px(14f));
                    } else if (nAttr == R.styleable.JYTitleBar_rightTextColor) {
                        rightTextColor = ta.getColorStateList(nAttr);
                    } else if (nAttr == R.styleable.JYTitleBar_rightText) {
                        rightText = ta.getText(nAttr);
                    } else if (nAttr == R.styleable.JYTitleBar_showBottomLine) {
                        showline = ta.getBoolean(nAttr, true);
                    }
                }
                // Recycled before inflation because every value has already been copied into
                // locals; the TypedArray must not be read after this.
                ta.recycle();

                // With this bar as root, inflate attaches the layout to the bar and returns the
                // bar itself, so the findViewById calls search the bar's own children.
                View rl = View.inflate(context, R.layout.layout_jy_title_bar, this);
                leftImageView = rl.findViewById(R.id.iv_titleBar_left_img);// 标题栏左边_图片
                leftTextView = rl.findViewById(R.id.tv_titleBar_left_text);
                titleTextView = rl.findViewById(R.id.tv_titleBar_title);// 标题栏_标题
                rightTextView = rl.findViewById(R.id.tv_titleBar_right_text);
                rightImageView = rl.findViewById(R.id.iv_titleBar_right_img);
                searchImageView = rl.findViewById(R.id.img_titleBar_right_search);
                titleBarContainer = rl.findViewById(R.id.rl_titleBar_container);
                centerImageView = rl.findViewById(R.id.tv_titleBar_center_img);
                dividerLine = rl.findViewById(R.id.view_titleBar_line);

                // Values go through the public setters, so their null and empty checks also decide
                // what the constructor changes: a null drawable or color list leaves the layout's
                // own value in place.
                setTitleBarBackground(ImagetitleBg);
                setShowLeftImageView(showLeftBtn);
                // The single leftBackground attribute is applied to both the left image and,
                // further down, the left text.
                setLeftImageBackground(ImageleftBg);
                setLeftImageDrawable(ImageLeft);

                setShowLeftTextView(showleftTextView);
                setLeftTextBackground(ImageleftBg);
                setLeftTextViewText(leftText);
                setLeftTextViewTextColor(leftTextColor);
                setLeftTextViewTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

                setCenterImageDrawable(centerImage);

                setTitleText(titleText);
                setTitleTextColor(titleTextColor);
                setTitleTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

                setShowRightImageView(showRightBtn);
                // rightBackground likewise styles both the right image and the right text.
                setRightImageBackground(ImagerightBg);
                setRightImageDrawable(ImageRight);
                // The search icon always starts hidden regardless of attributes; only a later
                // setShowSearchBar(true) shows it.
                setShowSearchBar(false);

                setShowRightTextView(showrightTextView);
                setRightTextBackground(ImagerightBg);
                setRightTextViewText(rightText);
                setRightTextViewTextColor(rightTextColor);
                setRightTextViewTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);

                setShowLine(showline);
            }
        }
    }

    /**
     * getIvRightImg and getmIvRightImg return the same field, as do getTvTitle and getmTvTitle, so
     * either name sees a view swapped in by the setters at the end.
     */
    public ImageView getIvRightImg() {
        return rightImageView;
    }

    public TextView getTvRightText() {
        return rightTextView;
    }

    public TextView getTvTitle() {
        return titleTextView;
    }

    public ImageView getmIvRightImg() {
        return rightImageView;
    }

    public ImageView getmIvSearch() {
        return searchImageView;
    }

    public TextView getmTvTitle() {
        return titleTextView;
    }

    /**
     * 分割线
     * @param isVisable 是否显示
     */
    public void setShowLine(boolean isVisable) {
        // GONE rather than INVISIBLE takes the line out of layout so it uses no space; nothing
        // happens when the layout was never inflated.
        if (dividerLine != null) {
            if (isVisable) {
                dividerLine.setVisibility(VISIBLE);
            } else {
                dividerLine.setVisibility(GONE);
            }
        }
    }

    /**
     * 标题栏_背景色
     * @param color 背景色
     */
    public void setTitleBackgroundColor(int color) {
        // Targets the inner container from the layout rather than the bar view itself, and any int
        // is applied, 0 included.
        if (titleBarContainer != null) {
            titleBarContainer.setBackgroundColor(color);
        }
    }

    /**
     * 标题栏_背景色
     * @param resid 背景色资源id
     */
    public void setTitleBackgroundResource(int resid) {
        if (titleBarContainer != null) {
            titleBarContainer.setBackgroundResource(resid);
        }
    }

    /**
     * 标题栏_背景
     * @param background 背景
     */
    public void setTitleBarBackground(Drawable background) {
        // A null drawable is ignored, so this cannot clear the background; setTitleBackgroundColor
        // and setTitleBackgroundResource reach the same container without that check.
        if (titleBarContainer != null && background != null) {
            titleBarContainer.setBackground(background);
        }
    }

    /**
     * 标题栏_标题_文本
     * @param text 文本
     */
    public void setTitleText(CharSequence text) {
        // Null or empty text is skipped, so passing "" keeps the current title; the resource-id
        // overload below has no such check.
        if (titleTextView != null && !TextUtils.isEmpty(text)) {
            titleTextView.setText(text);
        }
    }

    /**
     * 标题栏_标题_文本
     * @param resid 文本资源id
     */
    public void setTitleText(int resid) {
        if (titleTextView != null) {
            titleTextView.setText(resid);
        }
    }

    /**
     * 标题栏_标题_文本颜色
     * @param color 文本颜色
     */
    public void setTitleTextColor(int color) {
        // Takes a packed ARGB int and applies any value, unlike the ColorStateList overload, which
        // skips null.
        if (titleTextView != null) {
            titleTextView.setTextColor(color);
        }
    }

    /**
     * 标题栏_标题_文本颜色
     * @param colors 文本颜色列表
     */
    public void setTitleTextColor(ColorStateList colors) {
        if (titleTextView != null && colors != null) {
            titleTextView.setTextColor(colors);
        }
    }

    /**
     * 标题栏_标题_文本大小
     * @param textSize 文本大小
     */
    public void setTitleTextSize(float textSize) {
        // Without a unit the TextView reads the size as sp; the constructor uses the unit overload
        // because its sizes are already pixels.
        if (titleTextView != null) {
            titleTextView.setTextSize(textSize);
        }
    }

    /**
     * 标题栏_标题_文本大小
     * @param unit     度量单位
     * @param textSize 文本大小
     */
    public void setTitleTextSize(int unit, float textSize) {
        // unit is a TypedValue.COMPLEX_UNIT_* constant, e.g. COMPLEX_UNIT_PX with 42f sets exactly
        // 42 pixels.
        if (titleTextView != null) {
            titleTextView.setTextSize(unit, textSize);
        }
    }

    /**
     * 标题栏左边_图片_是否显示
     * @param isvisable 是否显示
     */
    public void setShowLeftImageView(boolean isvisable) {
        // Same GONE-based toggle as the divider; the constructor shows this image unless
        // showLeftImageView is false.
        if (leftImageView != null) {
            if (isvisable) {
                leftImageView.setVisibility(VISIBLE);
            } else {
                leftImageView.setVisibility(GONE);
            }
        }
    }

    /**
     * 标题栏左边_图片_背景
     * @param background 背景
     */
    public void setLeftImageBackground(Drawable background) {
        // Null is skipped here, as in every Drawable, Bitmap and listener setter of this class, so
        // none of them can clear a value by passing null.
        if (leftImageView != null && background != null) {
            leftImageView.setBackground(background);
        }
    }

    /**
     * 标题栏左边_图片
     * @param bitmap 图片
     */
    public void setLeftImageBitmap(Bitmap bitmap) {
        if (leftImageView != null && bitmap != null) {
            leftImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 标题栏左边_图片
     * @param drawable 图片
     */
    public void setLeftImageDrawable(Drawable drawable) {
        if (leftImageView != null && drawable != null) {
            leftImageView.setImageDrawable(drawable);
        }
    }

    /**
     * 标题栏左边_图片资源
     * @param resid 图片资源
     */
    public void setLeftImageResource(int resid) {
        // Resource-id setters pass the id straight through with no zero check, unlike the left and
        // right text background-resource setters.
        if (leftImageView != null) {
            leftImageView.setImageResource(resid);
        }
    }

    /**
     * 标题栏左边_图片背景颜色
     * @param color 背景色
     */
    public void setLeftImageBackgroundColor(int color) {
        if (leftImageView != null) {
            leftImageView.setBackgroundColor(color);
        }
    }

    /**
     * 标题栏左边_图片背景资源
     * @param resid 资源id
     */
    public void setLeftImageBackgroundResource(int resid) {
        if (leftImageView != null) {
            leftImageView.setBackgroundResource(resid);
        }
    }

    /**
     * 图片点击监听
     * @param listener listener
     */
    public void setLeftImageViewOnClickListener(View.OnClickListener listener) {
        // A null listener is skipped, so an existing click listener cannot be removed through this
        // method.
        if (leftImageView != null && listener != null) {
            leftImageView.setOnClickListener(listener);
        }
    }

    /**
     * 标题栏左边_文本_是否显示
     * @param isvisable 是否显示
     */
    public void setShowLeftTextView(boolean isvisable) {
        // The constructor hides the left text unless showLeftTextView is set to true.
        if (leftTextView != null) {
            if (isvisable) {
                leftTextView.setVisibility(VISIBLE);
            } else {
                leftTextView.setVisibility(GONE);
            }
        }
    }

    /**
     * 标题栏左边_文本_背景
     * @param background 背景
     */
    public void setLeftTextBackground(Drawable background) {
        if (leftTextView != null && background != null) {
            leftTextView.setBackground(background);
        }
    }

    /**
     * 标题栏左边_文本_背景色
     * @param color 背景色
     */
    public void setLeftTextBackgroundColor(int color) {
        // A color of 0, fully transparent, is ignored here, while setLeftImageBackgroundColor
        // applies it.
        if (leftTextView != null && color != 0) {
            leftTextView.setBackgroundColor(color);
        }
    }

    /**
     * 标题栏左边_文本_背景资源
     * @param resid 背景资源id
     */
    public void setLeftTextBackgroundResource(int resid) {
        // Resource id 0 is skipped rather than passed on.
        if (leftTextView != null && resid != 0) {
            leftTextView.setBackgroundResource(resid);
        }
    }

    /**
     * 文本点击监听
     * @param listener listener
     */
    public void setLeftTextViewOnClickListener(View.OnClickListener listener) {
        if (leftTextView != null && listener != null) {
            leftTextView.setOnClickListener(listener);
        }
    }

    /**
     * 标题栏左边_文本
     * @param text 文本
     */
    public void setLeftTextViewText(CharSequence text) {
        // Null or empty text keeps the current text, matching setTitleText(CharSequence).
        if (leftTextView != null && !TextUtils.isEmpty(text)) {
            leftTextView.setText(text);
        }
    }

    /**
     * 标题栏左边_文本
     * @param resid 文本资源id
     */
    public void setLeftTextViewText(int resid) {
        if (leftTextView != null) {
            leftTextView.setText(resid);
        }
    }

    /**
     * 标题栏左边_文本颜色
     * @param color 文本颜色
     */
    public void setLeftTextViewTextColor(int color) {
        if (leftTextView != null) {
            leftTextView.setTextColor(color);
        }
    }

    /**
     * 标题栏左边_文本颜色
     * @param colors 文本颜色列表
     */
    public void setLeftTextViewTextColor(ColorStateList colors) {
        if (leftTextView != null && colors != null) {
            leftTextView.setTextColor(colors);
        }
    }

    /**
     * 标题栏左边_文本大小
     * @param textSize 文本大小
     */
    public void setLeftTextViewTextSize(float textSize) {
        // Without a unit the size is read as sp, whereas the constructor applies pixels through
        // the two-argument overload.
        if (leftTextView != null) {
            leftTextView.setTextSize(textSize);
        }
    }

    /**
     * 标题栏左边_文本大小
     * @param unit     度量单位
     * @param textSize 文本大小
     */
    public void setLeftTextViewTextSize(int unit, float textSize) {
        if (leftTextView != null) {
            leftTextView.setTextSize(unit, textSize);
        }
    }

    /**
     * 标题栏右边_图片_是否显示
     * @param isvisable 是否显示
     */
    public void setShowRightImageView(boolean isvisable) {
        // The constructor hides this image unless showRightImageView is true in the XML.
        if (rightImageView != null) {
            if (isvisable) {
                rightImageView.setVisibility(VISIBLE);
            } else {
                rightImageView.setVisibility(GONE);
            }
        }
    }

    /**
     * 标题栏右边_图片_背景
     * @param background 背景
     */
    public void setRightImageBackground(Drawable background) {
        if (rightImageView != null && background != null) {
            rightImageView.setBackground(background);
        }
    }

    /**
     * 标题栏右边_图片
     * @param bitmap 图片
     */
    public void setRightImageBitmap(Bitmap bitmap) {
        if (rightImageView != null && bitmap != null) {
            rightImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 标题栏右边_图片
     * @param drawable 图片
     */
    public void setRightImageDrawable(Drawable drawable) {
        if (rightImageView != null && drawable != null) {
            rightImageView.setImageDrawable(drawable);
        }
    }

    /**
     * 标题栏右边_图片资源
     * @param resid 图片资源
     */
    public void setRightImageResource(int resid) {
        if (rightImageView != null) {
            rightImageView.setImageResource(resid);
        }
    }

    /**
     * 标题栏右边_图片背景颜色
     * @param color 背景色
     */
    public void setRightImageBackgroundColor(int color) {
        if (rightImageView != null) {
            rightImageView.setBackgroundColor(color);
        }
    }

    /**
     * 标题栏右边_图片背景资源
     * @param resid 资源id
     */
    public void setRightImageBackgroundResource(int resid) {
        if (rightImageView != null) {
            rightImageView.setBackgroundResource(resid);
        }
    }

    /**
     * 图片点击监听
     * @param listener listener
     */
    public void setRightImageViewOnClickListener(View.OnClickListener listener) {
        // As on the left side, a null listener is dropped and any earlier one stays.
        if (rightImageView != null && listener != null) {
            rightImageView.setOnClickListener(listener);
        }
    }

    /**
     * 标题栏右边_文本_是否显示
     * @param isvisable 是否显示
     */
    public void setShowRightTextView(boolean isvisable) {
        // Hidden by default in the constructor, like the left text.
        if (rightTextView != null) {
            if (isvisable) {
                rightTextView.setVisibility(VISIBLE);
            } else {
                rightTextView.setVisibility(GONE);
            }
        }
    }

    /**
     * 标题栏右边_文本_背景
     * @param background 背景
     */
    public void setRightTextBackground(Drawable background) {
        if (rightTextView != null && background != null) {
            rightTextView.setBackground(background);
        }
    }

    /**
     * 标题栏右边_文本_背景色
     * @param color 背景色
     */
    public void setRightTextBackgroundColor(int color) {
        // A zero color is ignored here, just as for the left text.
        if (rightTextView != null && color != 0) {
            rightTextView.setBackgroundColor(color);
        }
    }

    /**
     * 标题栏右边_文本_背景资源
     * @param resid 背景资源id
     */
    public void setRightTextBackgroundResource(int resid) {
        if (rightTextView != null && resid != 0) {
            rightTextView.setBackgroundResource(resid);
        }
    }

    /**
     * 文本点击监听
     * @param listener listener
     */
    public void setRightTextViewOnClickListener(View.OnClickListener listener) {
        if (rightTextView != null && listener != null) {
            rightTextView.setOnClickListener(listener);
        }
    }

    /**
     * 标题栏右边_文本
     * @param text 文本
     */
    public void setRightTextViewText(CharSequence text) {
        // Empty text is ignored, so an unset rightText attribute keeps the layout's text.
        if (rightTextView != null && !TextUtils.isEmpty(text)) {
            rightTextView.setText(text);
        }
    }

    /**
     * 标题栏右边_文本
     * @param resid 文本资源id
     */
    public void setRightTextViewText(int resid) {
        if (rightTextView != null) {
            rightTextView.setText(resid);
        }
    }

    /**
     * 标题栏右边_文本颜色
     * @param color 文本颜色
     */
    public void setRightTextViewTextColor(int color) {
        if (rightTextView != null) {
            rightTextView.setTextColor(color);
        }
    }

    /**
     * 标题栏右边_文本颜色
     * @param colors 文本颜色列表
     */
    public void setRightTextViewTextColor(ColorStateList colors) {
        if (rightTextView != null && colors != null) {
            rightTextView.setTextColor(colors);
        }
    }

    /**
     * The center image setters follow the same rules: null drawables and bitmaps are skipped, and
     * resource ids are passed through whenever the view exists.
     */
    public void setCenterImageDrawable(Drawable drawable) {
        if (centerImageView != null && drawable != null) {
            centerImageView.setImageDrawable(drawable);
        }
    }

    public void setCenterImageBitmap(Bitmap bitmap) {
        if (centerImageView != null && bitmap != null) {
            centerImageView.setImageBitmap(bitmap);
        }
    }

    public void setCenterImageResource(int resid) {
        if (centerImageView != null) {
            centerImageView.setImageResource(resid);
        }
    }

    /**
     * 标题栏右边_文本大小
     * @param textSize 文本大小
     */
    public void setRightTextViewTextSize(float textSize) {
        // Without a unit the value is read as sp.
        if (rightTextView != null) {
            rightTextView.setTextSize(textSize);
        }
    }

    /**
     * 标题栏右边_文本大小
     * @param unit     度量单位
     * @param textSize 文本大小
     */
    public void setRightTextViewTextSize(int unit, float textSize) {
        if (rightTextView != null) {
            rightTextView.setTextSize(unit, textSize);
        }
    }

    /**
     * Only reassigns the field: the given view is not added to the bar, and later right-image
     * setters and both right-image getters then act on it instead of the inflated one;
     * setmIvRightImg does the same.
     */
    public void setIvRightImg(ImageView ivRight) {
        this.rightImageView = ivRight;
    }

    public void setShowSearchBar(boolean visable) {
        // This is the only way to show the search icon, since the constructor always starts it
        // hidden.
        if (searchImageView != null) {
            if (visable) {
                searchImageView.setVisibility(VISIBLE);
            } else {
                searchImageView.setVisibility(GONE);
            }
        }
    }

    /**
     * Like setIvRightImg, this only swaps the reference that later right-text setters and
     * getTvRightText use.
     */
    public void setTvRightText(TextView rightTextView) {
        this.rightTextView = rightTextView;
    }

    /**
     * setTvTitle and setmTvTitle both redirect the title setters and getters to the given view.
     */
    public void setTvTitle(TextView tvTitle) {
        this.titleTextView = tvTitle;
    }

    public void setmIvRightImg(ImageView ivRight) {
        this.rightImageView = ivRight;
    }

    /**
     * Redirects setShowSearchBar and getmIvSearch to the given view.
     */
    public void setmIvSearch(ImageView searchImageView) {
        this.searchImageView = searchImageView;
    }

    public void setmTvTitle(TextView tvTitle) {
        this.titleTextView = tvTitle;
    }
}
