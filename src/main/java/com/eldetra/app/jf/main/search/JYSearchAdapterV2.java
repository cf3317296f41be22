/*
 * Renders one row of a search suggestion list from a plain string. The owner sets the public
 * fields searchType, showRelatedHeader and keyword, and they are read at bind time, so changes
 * only show on rows bound afterwards. In two modes, row 0 becomes a fixed-wording prompt around
 * the quoted query, with its own left icon. Every other row shows the suggestion with the first
 * occurrence of keyword highlighted.
 */
package com.eldetra.app.jf.main.search;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.eldetra.app.jf.main.search.SearchMode;

public class JYSearchAdapterV2 extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Only PRODUCT_OR_STORE and PHASE_3_MARKET produce a special row 0; any other mode renders
     * every row as a suggestion.
     */
    public SearchMode searchType = SearchMode.PRODUCT_OR_STORE;
    /**
     * When true, the store prompt is suppressed in PRODUCT_OR_STORE, and row 0 renders like the
     * other suggestions.
     */
    public boolean showRelatedHeader = false;
    /**
     * The substring to highlight in each suggestion; null or empty turns highlighting off.
     */
    public String keyword;

    public JYSearchAdapterV2() {
        super(R.layout.search_adapter_v2);
    }

    @Override
    public final void convert(BaseViewHolder baseHolder, String s) {
        int position = baseHolder.getAdapterPosition();
        TextView tv_text = baseHolder.getView(R.id.search_adapter_v2_text);
        if (s == null) {
            // A null item becomes empty text so that the contains and substring calls below cannot
            // throw.
            s = "";
        }

        // getAdapterPosition returns a negative value once the holder is no longer bound to a
        // position; such rows are hidden.
        if (position < 0) {
            baseHolder.itemView.setVisibility(View.GONE);
        } else {
            baseHolder.itemView.setVisibility(View.VISIBLE);
            if (searchType == SearchMode.PRODUCT_OR_STORE && position == 0 && !showRelatedHeader) {
                tv_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_v2_ic_shop, 0, R.drawable.ic_arrow_right_gray_search_v2, 0);
                // SpanUtils applies setForegroundColor to the span appended just before it. So
                // only the quoted query is drawn in #333333, and the fixed words keep the view's
                // default color.
                SpanUtils spannableTextBuilder = SpanUtils.with(tv_text);
                spannableTextBuilder.append("搜索");
                spannableTextBuilder.append("“" + s + "”");
                spannableTextBuilder.setForegroundColor(Color.parseColor("#333333"));
                spannableTextBuilder.append("相关店铺");
                spannableTextBuilder.create();
            } else if (searchType == SearchMode.PHASE_3_MARKET && position == 0) {
                tv_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_v2_ic_demand, 0, R.drawable.ic_arrow_right_gray_search_v2, 0);
                SpanUtils spannableTextBuilder = SpanUtils.with(tv_text);
                spannableTextBuilder.append("搜索");
                spannableTextBuilder.append("“" + s + "”");
                spannableTextBuilder.setForegroundColor(Color.parseColor("#333333"));
                spannableTextBuilder.append("相关发布订单");
                spannableTextBuilder.create();
            } else {
                tv_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_gray_search_v2, 0);
                // Only the first match is highlighted. For s "red apple red" and keyword "red",
                // start is 0 and end is 3, giving "" plus "red" in orange plus " apple red" in
                // gray.
                if (!TextUtils.isEmpty(keyword) && s.contains(keyword)) {
                    try {
                        int colorHighlight = Color.parseColor("#FF5900");
                        int colorNormal = Color.parseColor("#666666");

                        int start = s.indexOf(keyword);
                        int end = start + keyword.length();

                        String startString = s.substring(0, start);
                        String hightLightString = s.substring(start, end);
                        String endString = s.substring(end);

                        SpanUtils spannableTextBuilder = SpanUtils.with(tv_text);
                        spannableTextBuilder.append(startString);
                        spannableTextBuilder.setForegroundColor(colorNormal);
                        spannableTextBuilder.append(hightLightString);
                        spannableTextBuilder.setForegroundColor(colorHighlight);
                        spannableTextBuilder.append(endString);
                        spannableTextBuilder.setForegroundColor(colorNormal);
                        spannableTextBuilder.create();
                    } catch (Exception e) {
                        // Any failure while building the spans falls back to showing the plain,
                        // unhighlighted text.
                        tv_text.setText(s);
                    }
                } else {
                    tv_text.setText(s);
                }
            }
        }
    }
}
