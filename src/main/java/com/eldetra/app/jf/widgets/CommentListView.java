/*
 * Renders a list of CommentItem objects as one inflated row each, showing the commenter's name and
 * the comment text in two theme-configurable colors. setDatas rebuilds every row from scratch. The
 * colors it uses are read beforehand, when each constructor calls readAttributes.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.CommentItem;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LinearLayout {

    public List datas;
    public int itemColor;
    public int contentColor;
    public LayoutInflater inflater;
    public final Context context;

    public CommentListView(Context context) {
        super(context);
        // With no attributes, readAttributes falls back to the default colors.
        this.context = context;
        readAttributes(null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attrs) {
        Context context = this.context;
        // Attributes come from the PraiseListView styleable, and each color falls back to a
        // resource color when its attribute is absent.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            itemColor = typedArray.getColor(R.styleable.PraiseListView_item_color, ContextCompat.getColor(context, R.color.praise_item_default));
            typedArray.getColor(R.styleable.PraiseListView_item_selector_color, ContextCompat.getColor(context, R.color.praise_item_selector_default));
            contentColor = typedArray.getColor(R.styleable.PraiseListView_content_color, ContextCompat.getColor(context, R.color.praise_item_default));

        } finally {
            // Recycled in finally so the TypedArray is released even if a color lookup throws.
            typedArray.recycle();
        }
    }


    public List<CommentItem> getDatas() {
        return datas;
    }


    public void setDatas(List<CommentItem> datas) {
        // Null becomes an empty list. Any other list is kept by reference, so getDatas returns the
        // caller's own list.
        this.datas = datas == null ? new ArrayList() : datas;
        // Old rows are dropped first, so an empty list leaves the view blank.
        removeAllViews();
        if (this.datas == null || this.datas.size() == 0) {
            return;
        }
        // One params object is shared by all rows: full width, with height from the row's own
        // content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < this.datas.size(); i++) {
            if (inflater == null) {
                inflater = LayoutInflater.from(getContext());
            }
            // Inflated with no parent, so the row's size comes from the layoutParams passed to
            // addView below.
            View view = inflater.inflate(R.layout.item_comment, null, false);
            TextView commentTv = view.findViewById(R.id.commentTv);
            CommentItem item = (CommentItem) this.datas.get(i);
            SpannableStringBuilder builder = new SpannableStringBuilder();

            String name = item.getComment_member_name();
            if (TextUtils.isEmpty(name)) {
                // Turning an empty or null name into an empty string keeps the span range at 0 to
                // 0.
                name = "";
            }
            SpannableString subSpan1 = new SpannableString(name);
            subSpan1.setSpan(new ForegroundColorSpan(itemColor), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(subSpan1);
            // Name "Ann" and content "Hi" give "Ann: Hi", with the name colored over 0 to 3 and
            // the content over 5 to 7, while the separator keeps the default color.
            builder.append(": ");
            // Content is appended only when non-empty, so an item with no text shows just "name:
            // ".
            if (!TextUtils.isEmpty(item.getComment_content())) {
                String is = item.getComment_content();
                if (TextUtils.isEmpty(is)) {
                    is = "";
                }
                SpannableString subSpan2 = new SpannableString(is);
                subSpan2.setSpan(new ForegroundColorSpan(contentColor), 0, is.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(subSpan2);
            }
            commentTv.setText(builder);
            // Inserted at index i, which matches append order because all rows were removed above.
            addView(view, i, layoutParams);
        }
    }

    public void setOnItemClickListener(ItemListener itemClickListener) {
    }

    public ItemListener getOnItemClickListener() {
        return null;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return null;
    }

}
