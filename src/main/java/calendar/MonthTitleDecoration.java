/*
 * Draws a month title above each month item of a calendar RecyclerView and can pin the first
 * visible month's title to the top. getItemOffsets measures one sample title once and reserves
 * that height above every item. onDrawOver inflates, measures and caches a title view for each
 * adapter position, labels it from the adapter's dates map and draws it into that gap. Both
 * methods act only when the adapter is a CalendarAdapter, and they inflate titles with the context
 * of the CalendarDialog cast from titleProvider.nodeMap.
 */
package calendar;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.DispatchHolder;

import com.eldetra.app.jf.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class MonthTitleDecoration extends RecyclerView.ItemDecoration {

    public boolean sticky;
    public int headerHeight; //头部View的高度
    /**
     * Cache of laid-out title views keyed by adapter position. It must be set before the first
     * draw, as the dialog does.
     */
    public HashMap headerViews;
    public boolean headerReady;
    public DispatchHolder titleProvider; //头部View数据提供者


    @Override
    public final void getItemOffsets(Rect outRect, View view, final RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter clickListener = parent.getAdapter();
        if (clickListener instanceof CalendarAdapter) {
            CalendarAdapter adapter = (CalendarAdapter) clickListener;
            // The height is measured once, from the title for position 0, and reused for every
            // item, so all titles are taken to share that height.
            if (!headerReady) {
                Date date = adapter.dates.get(0);
                View headerView = View.inflate(((CalendarDialog) titleProvider.nodeMap).getContext(), R.layout.dialog_calendar_month_title, null);
                TextView textView = (TextView)headerView.findViewById(R.id.tv_month_title);
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                String dateString =format.format(date);
                textView.setText(dateString);
                headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                headerHeight = headerView.getMeasuredHeight();
                headerReady = true;
            }
            outRect.top = headerHeight;
        }
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof CalendarAdapter) {
            int count = parent.getChildCount();
            CalendarAdapter adapter = (CalendarAdapter) parent.getAdapter();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int paddingTop = parent.getPaddingTop();
            for (int layoutPos = 0; layoutPos < count; layoutPos++) {
                View child = parent.getChildAt(layoutPos);
                int adapterPos = parent.getChildAdapterPosition(child);
                View headerView;
                // A title is built only on a cache miss and only when titleProvider is set.
                // Otherwise headerView stays null and nothing is drawn for that child.
                if ( ( headerView = (View) headerViews.get(adapterPos)) == null && titleProvider != null) {
                    Date date = adapter.dates.get(adapterPos);
                    headerView = View.inflate(((CalendarDialog) titleProvider.nodeMap).getContext(), R.layout.dialog_calendar_month_title, null);
                    TextView textView = (TextView)headerView.findViewById(R.id.tv_month_title);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                    String dateString =format.format(date);
                    textView.setText(dateString);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
                    int widthSpec,heightSpec;
                    // Width is the parent's measured width minus any margins, set exactly. Height
                    // is the layout's fixed height when positive, otherwise the view's own
                    // measured height.
                    if(null != lp){
                        widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth() - lp.leftMargin - lp.rightMargin, View.MeasureSpec.EXACTLY);
                        if (lp.height > 0) {
                            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
                        } else {
                            heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                        }
                    }else {
                        widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
                        heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                    }
                    headerView.measure(widthSpec, heightSpec);
                    // Laid out at the origin because it is drawn by translating the canvas, not
                    // placed by a parent.
                    headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
                    headerViews.put(adapterPos, headerView);
                }


                // Non-first or non-sticky titles sit in the headerHeight gap that getItemOffsets
                // reserved above the child.
                int top;
                if (sticky) {
                    // Example with headerHeight 60 and paddingTop 0: a first child with bottom 500
                    // gives 440, clamped to 0, so the title stays pinned. With bottom 40 it gives
                    // -20, so the title is pushed up as its month scrolls away.
                    if (layoutPos == 0) {
                        // 第一个月份的标题停留在顶部，被下一个月份顶出时随之上移
                        top = child.getBottom() - headerHeight;
                        if (top > paddingTop)
                            top = paddingTop;
                    } else
                        top = child.getTop() - headerHeight;
                } else
                    top = child.getTop() - headerHeight;

                // header存在时绘制
                if (headerView != null) {
                    // Clipping to headerHeight keeps a taller title from painting over the month
                    // below, and restore() undoes the translate and clip for later drawing.
                    c.save();
                    c.translate(0, top);
                    c.clipRect(left, 0, right, headerHeight);
                    headerView.draw(c);
                    c.restore();
                }
            }
        }
    }
}
