/*
 * Holds the views of one filter-group row, looked up once and kept in the row view's tag.
 */
package app.adapter2

import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

class FilterChooseListViewHolder {
    lateinit var gridview: GridView
    lateinit var tv: TextView//标题
    lateinit var listtv: TextView
    lateinit var iv: ImageView
    lateinit var rl: RelativeLayout
}
