/*
 * Holds one list item's views: its container, title, image and a line view shown when the item is
 * selected; the fields are public, mutable and start as null.
 */
package app.fabric.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViews {
    /**
     * 外层容器
     */
    public View container;

    /**
     * 标题
     */
    public TextView title;

    /**
     * 图片
     */
    public ImageView image;

    /**
     * 选中时显示的竖线
     */
    public View viewline;
}
