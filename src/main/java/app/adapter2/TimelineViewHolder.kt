/*
 * Holds references to the views of one timeline row, so they are looked up once and reused. Every
 * field is lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.eldetra.app.jf.widgets.CommentListView
import com.eldetra.app.jf.widgets.MultiImageView
import com.eldetra.app.jf.widgets.PraiseListView
import com.eldetra.app.jf.widgets.SocialPopupWindow

class TimelineViewHolder {
    lateinit var timeView: TextView

    lateinit var sourceView: TextView

    lateinit var descView: TextView

    lateinit var avatarView: ImageView

    lateinit var moreIcon: ImageView

    lateinit var tipTv: TextView

    lateinit var mMultiImageView: MultiImageView

    lateinit var videoRl: RelativeLayout

    lateinit var pictureView: ImageView

    lateinit var shareIcon: ImageView

    lateinit var snsPopupWindow: SocialPopupWindow

    lateinit var praiseLayout: LinearLayout

    lateinit var praiseList: PraiseListView

    lateinit var commentList: CommentListView
    /**
     * Adapter for the row's media cells. Its type means each cell is a square image with a hidden
     * video icon.
     */
    lateinit var imgAdapter: CircleImgAdapter
    lateinit var advContent: LinearLayout
    lateinit var divider: View
    lateinit var knowMore: TextView

    lateinit var titleView: TextView

    lateinit var nameView: TextView

    lateinit var contentLayout: RelativeLayout
}
