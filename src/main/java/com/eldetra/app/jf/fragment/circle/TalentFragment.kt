/*
 * Shows one talent's circle as a list whose first row is a header with back, right, follow and
 * title buttons, followed by the talent's posts, with an inline comment box at the bottom.
 * onCreate reads the talent id and builds the adapter. onCreateView then builds the views, wires
 * every button to a TalentClickListener mode, puts the header into the pull-to-refresh list,
 * attaches the adapter and starts the first load. Loading, following and sharing run as coroutines
 * in lifecycleScope. removeLike and addComment edit the adapter's posts in place and redraw them.
 */
package com.eldetra.app.jf.fragment.circle

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.adapter2.CircleMainAdapter
import app.binding2.MyCircleBinding
import app.binding2.PageBinding
import app.bridge.DispatchHolder
import app.util.CommonUtils
import app.util2.AppUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.bean.CommentConfig
import com.eldetra.app.jf.bean.CommentItem
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.net.OldApiService
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView
import kotlinx.coroutines.launch

/**
 * One talent's (daren's) circle: the header with the follow button, then the talent's posts, 10
 * per page. Opened with the talent's id under "cid".
 */
class TalentFragment : CircleBaseFragment() {
    /**
     * Each service is created on first use from ServiceFactory code 12 or 13. The cast throws
     * ClassCastException if the factory returns another type.
     */
    val lazyApi = lazy { ServiceFactory(12).invoke() as OldApiService }
    val lazyService: Lazy<GoodsDetailService> = lazy { ServiceFactory(13).invoke() as GoodsDetailService }

    var binding: MyCircleBinding? = null
    var headerBinding: PageBinding? = null
    internal lateinit var adapter: CircleMainAdapter
    var pageIndex = 0
    /**
     * Stays empty when the arguments carry no "cid". setDaren sends it unchanged as the "cid"
     * parameter.
     */
    var circleId: String = ""
    var noDataView: View? = null
    /**
     * Set only in onCreateView. Calling setCommentVisibility before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var etCircleInput: EditText
    lateinit var llEditTextBodyLl: View
    /**
     * Holds the last config passed to setCommentVisibility, including null.
     */
    var commentConfig: CommentConfig? = null
    @JvmField
    val shareListener = ShareListener(this, 0)
    @JvmField
    val refreshHandler = CircleShareLoader(this)

    fun getApiOf(): OldApiService = lazyApi.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHomeReceiver()
        circleId = arguments?.getString("cid") ?: ""
        // Created in onCreate so it already exists when onCreateView attaches it to the list.
        // requireContext is valid here because the fragment is attached.
        adapter = CircleMainAdapter(requireContext(), 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.talent_fragment, container, false) as RelativeLayout
        binding = MyCircleBinding(
            root,
            root.findViewById<RelativeLayout>(R.id.talent_content),
            root.findViewById<PullToRefreshListView>(R.id.talent_list),
            root.findViewById<ImageView>(R.id.talent_load)
        )
        noDataView = root.findViewById(R.id.talent_no_data)
        // The !! throws a NullPointerException if the layout lacks this id, so the layout and
        // these ids must change together.
        llEditTextBodyLl = root.findViewById(R.id.talent_edit_body)!!
        etCircleInput = root.findViewById(R.id.talent_circle_input)!!
        root.findViewById<View>(R.id.talent_send)!!.setOnClickListener(TalentClickListener(this, 1))

        // Inflated without a parent because it becomes a ListView header row rather than part of
        // the layout.
        val header = PageBinding.inflateTalentHeader(inflater, null)
        headerBinding = header
        val headerRoot: View = header.rootView!!
        // TalentClickListener modes: 3 is the left icon, 4 the right view, 0 button1, 2 the title
        // and 1 the send button, so each mode must keep matching its view.
        headerRoot.findViewById<View>(R.id.action_icon_left)!!.setOnClickListener(TalentClickListener(this, 3))
        headerRoot.findViewById<View>(R.id.right)!!.setOnClickListener(TalentClickListener(this, 4))
        headerRoot.findViewById<View>(R.id.button1)!!.setOnClickListener(TalentClickListener(this, 0))
        (header.titleView as View).setOnClickListener(TalentClickListener(this, 2))

        val listView = binding!!.listView as PullToRefreshListView
        // The header is added before setAdapter, which older ListView versions require.
        listView.refreshableView.addHeaderView(headerRoot)
        // BOTH allows both pull-down and pull-up gestures. Both are reported to DispatchHolder
        // mode 0.
        listView.mode = PullToRefreshBase.Mode.BOTH
        listView.setOnRefreshListener(DispatchHolder(this, 0))
        listView.setAdapter(adapter)
        initLoadImg(binding!!.loadView)
        loadData()
        return root
    }

    /** Loads the next page of the talent's posts. */
    fun loadData() {
        lifecycleScope.launch { loadCircleList() }
    }

    fun onLoadFinished() {
        dismissLoadImg()
    }

    /** Shows the comment box for config's item, or hides it and the keyboard. */
    fun setCommentVisibility(visibility: Int, config: CommentConfig?) {
        commentConfig = config
        llEditTextBodyLl.visibility = visibility
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The focus request comes first so that showSoftInput opens the keyboard for this field.
        if (visibility == View.VISIBLE) {
            etCircleInput.requestFocus()
            imm.showSoftInput(etCircleInput, 0)
        } else {
            // Hiding the box also throws away any text typed but not sent.
            etCircleInput.setText("")
            imm.hideSoftInputFromWindow(etCircleInput.windowToken, 0)
        }
    }

    /** Follows (true) or unfollows (false) this talent. */
    fun setDaren(follow: Boolean) {
        showLoadImg()
        // For example, follow = true with circleId "7" adds type=user, part=add_daren and cid=7 to
        // the common parameters.
        val params = AppUtils.commonParams().apply {
            put("type", "user")
            put("part", if (follow) "add_daren" else "del_daren")
            put("cid", circleId)
        }
        lifecycleScope.launch {
            try {
                followUser(params, follow)
            } catch (e: Exception) {
                dismissLoadImg()
                CommonUtils.showFormattedToast("网络状态不佳,请稍后再试")
            }
        }
    }

    /** Sharing posts into WeChat runs through the app's accessibility service; opens its settings while it is off. */
    /** Records a share of item (forward count) on the server. */
    fun shareItem(item: CircleItem) {
        showLoadImg()
        lifecycleScope.launch { forwardCircleItem(item, "share") }
    }

    /** Share choices for one post; ShareClickListener kind 2 handles the chosen one. */
    fun showShareDialog(item: CircleItem) {
        android.app.AlertDialog.Builder(requireContext())
            .setItems(arrayOf("微信朋友圈", "微信好友", "支付宝", "QQ", "QQ空间", "新浪微博", "复制链接"),
                com.eldetra.app.jf.fragment.ShareClickListener(this, item, 2))
            .show()
    }

    /**
     * WeChat share of a post with pictures and no video: save the pictures and share them, share
     * the link, or pick another way (TalentShareDialogListener). shareType 0 is a chat, 1 Moments.
     */
    fun showSharePopup(images: List<String>, title: String?, url: String?, item: CircleItem, video: String?, shareType: Int) {
        android.app.AlertDialog.Builder(requireContext())
            .setItems(arrayOf("保存图片并分享", "分享链接", "其他分享方式"),
                TalentShareDialogListener(shareType, this, images, item, title, url, video))
            .show()
    }

    fun removeLike(position: Int, userId: String) {
        // The position indexes the adapter, not the ListView, whose header row shifts list
        // positions by one. A null item ends the call, but an item of another type makes the cast
        // throw.
        val item = adapter.getItem(position) as CircleItem? ?: return
        // Removes every like by userId, duplicates included. A null like list is left alone, but
        // the list is still redrawn.
        item.like?.removeAll { it.like_member_id == userId }
        adapter.notifyDataSetChanged()
    }

    fun addComment(position: Int, comment: CommentItem) {
        val item = adapter.getItem(position) as CircleItem? ?: return
        // The comment is appended after the existing ones. A null comment list means nothing is
        // added.
        item.comment?.add(comment)
        adapter.notifyDataSetChanged()
    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {}
    override fun onFragmentPause() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the view bindings are dropped. The adapter and circleId outlive the view and are
        // reused when it is recreated.
        binding = null
        headerBinding = null
    }

    companion object {
        /**
         * Static accessors so that Java code can reach the fragment's context and activity. Both
         * return null while the fragment is detached.
         */
        @JvmStatic
        fun getContextOf(fragment: TalentFragment): Context? = fragment.context

        @JvmStatic
        fun getActivityOf(fragment: TalentFragment): Activity? = fragment.activity
    }
}
