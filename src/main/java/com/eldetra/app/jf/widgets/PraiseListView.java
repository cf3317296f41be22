/*
 * Builds the liked-by line of a post as one spannable string, coloring each piece with a span as
 * it is appended, then sets the result as the view's text.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.LikeItem;

import java.util.List;

/**
 * One line listing who liked a post: "♥ name1, name2", names in item_color and the separators in
 * content_color.
 */
public class PraiseListView extends AppCompatTextView {
    private final int itemColor;
    private final int contentColor;

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PraiseListView);
        // Both colors fall back to praise_item_default when the layout leaves the attribute out;
        // the typed array is recycled once they are read.
        itemColor = ta.getColor(R.styleable.PraiseListView_item_color, ContextCompat.getColor(context, R.color.praise_item_default));
        contentColor = ta.getColor(R.styleable.PraiseListView_content_color, ContextCompat.getColor(context, R.color.praise_item_default));
        ta.recycle();
    }

    public void setDatas(List<LikeItem> datas) {
        SpannableStringBuilder builder = new SpannableStringBuilder("\u2665 ");
        // Only the heart (0 to 1) takes itemColor; the space after it keeps the view's own text
        // color. A null list leaves just the heart and space.
        builder.setSpan(new ForegroundColorSpan(itemColor), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                // Separators go before every name but the first, so names Ann and Bo give "♥ Ann,
                // Bo".
                if (i > 0) {
                    int at = builder.length();
                    builder.append(", ");
                    builder.setSpan(new ForegroundColorSpan(contentColor), at, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                String name = datas.get(i).getLike_member_name();
                // An empty or null name is appended as an empty string, so its separator still
                // shows.
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
                int at = builder.length();
                builder.append(name);
                builder.setSpan(new ForegroundColorSpan(itemColor), at, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }
}
