/*
 * Shows a list of image URLs from the fragment arguments as a three-column grid of checkable
 * items. It also has buttons to share, download the checked images, view all images full-size,
 * close, and toggle select-all. onCreate builds the adapter and fills its items before
 * onCreateView attaches that adapter to the grid. Checked state lives on each SimpleItem in the
 * adapter's items list, which the download button and the select-all toggle both read and write. A
 * WeChat share event sends a share-point request on the IO scheduler and handles the result on the
 * main thread.
 */
package com.eldetra.app.jf.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.ImageLoadTarget
import com.eldetra.app.jf.activity.ShareMenuClickListener
import com.eldetra.app.jf.activity.ShareResultListener
import com.eldetra.app.jf.activity.ShowBigPhotoActivity
import com.eldetra.app.jf.activity.SimpleResponseHandler
import com.eldetra.app.jf.bean.JYSharePopBean
import com.eldetra.app.jf.event.WeixinShareEvent
import com.eldetra.app.jf.model.SimpleItem
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.service.JYJFService
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.CompletedView
import com.eldetra.app.jf.widgets.SharePopup
import com.bumptech.glide.Glide
import com.evvevik.app.framework.fragment.BaseFragment

import app.util.CallbackObserver
import app.util.CommonUtils
import app.util3.DeviceUtils
import decoration.GridSpacingItemDecoration

import com.xiaomi.push.D0_2
import com.xiaomi.push.G0_2
import com.xiaomi.push.U_2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImageGridFragment : BaseFragment(), View.OnClickListener {

    lateinit var titleContainer: RelativeLayout
    lateinit var adapter: MultiTypeAdapter
    /**
     * Read from the "ismianliao" argument; here it only picks button3's background drawable.
     */
    var isMianliao: Boolean = false

    var msg: String? = null
    var shareUrl: String? = null
    lateinit var shareItems: ArrayList<JYSharePopBean>

    /**
     * Sent with each share request after CommonUtils.nullIfEmpty, so an empty id is passed on as
     * whatever that helper returns for empty input.
     */
    var goodsId: String? = ""

    /**
     * Paired by index with shareIcons; both arrays must keep the same length, because onCreateView
     * reads shareIcons using shareNames.indices.
     */
    val shareNames = arrayOf(
            "微信好友",
            "支付宝",
            "QQ好友",
            "QQ空间",
            "新浪微博",
            "复制链接"
    )
    val shareIcons = intArrayOf(
            R.drawable.share_wx,
            R.drawable.share_alipay,
            R.drawable.share_qq,
            R.drawable.share_qzone,
            R.drawable.share_weibo,
            R.drawable.share_copy
    )

    /**
     * Its label doubles as the select-all state: "全选" means the next tap checks every item, and
     * "全不选" means it clears them.
     */
    lateinit var chooseAllView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHomeReceiver()

        // The adapter is created here so the loop below can fill its items from the arguments
        // before onCreateView attaches it to the grid.
        adapter = MultiTypeAdapter(requireActivity())
        val bundle = arguments
        if (bundle != null) {
            imageUrls = bundle.getStringArrayList("list")
            msg = bundle.getString("msg")
            shareUrl = bundle.getString("shareUrl")
            goodsId = bundle.getString("goodsId")
            bundle.getString("storeid")
            bundle.getString("shareTitle", "")
            isMianliao = bundle.getBoolean("ismianliao", false)

            // Each URL becomes one SimpleItem whose title holds the URL. A missing or empty list
            // leaves the grid empty. adapter.items must be an ArrayList of SimpleItem, or the cast
            // throws.
            if (imageUrls != null && (imageUrls?.size ?: 0) > 0) {
                for (s in imageUrls!!) {
                    val item = SimpleItem()
                    item.title = s
                    (adapter.items as ArrayList<SimpleItem>).add(item)
                }
            }
        }
    }

    override fun onFragmentResume(b: Boolean, b1: Boolean) {

    }

    override fun onFragmentPause() {

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.img_grid, container, false)

        initLoadImg(view.findViewById<ImageView>(R.id.load))
        // The loading image is set up and then hidden at once, so the grid opens without it.
        dismissLoadImg()

        titleContainer = view.findViewById(R.id.rl_image_grid_title_container)!!
        val padding = EdgeBarConfig(true, false, titleContainer, false)
        EdgeBar.setupWithRoot(requireActivity(), padding, titleContainer.parent as View, titleContainer, view.findViewById<View>(R.id.main))

        // The list is rebuilt on every view creation, so a recreated view does not collect
        // duplicate share entries.
        shareItems = arrayListOf()
        for (i in shareNames.indices) {
            val item = JYSharePopBean(shareIcons[i], shareNames[i])
            shareItems.add(item)
        }


        val complete = view.findViewById<CompletedView>(R.id.completeview)
        val recyclerView: RecyclerView = view.findViewById(R.id.list)!!
        // The span count of 3 matches the decoration's column count, and the 10 dp spacing is
        // converted to pixels for this context.
        val layoutManager = GridLayoutManager(mContext, 3)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, DeviceUtils.dpToPx(10, mContext), false))
        recyclerView.adapter = adapter
        adapter.inflater = D0_2(this, 12)

        val button3 = view.findViewById<View>(R.id.button3)!!
        if (isMianliao) {
            button3.setBackgroundResource(R.drawable.bg_radius18_solidorange_fabric)
        } else {
            button3.setBackgroundResource(R.drawable.bg_radius18_solidorange)
        }

        chooseAllView = view.findViewById(R.id.img_grid_choose_all)!!
        view.findViewById<View>(R.id.button1)!!.setOnClickListener(this)
        view.findViewById<View>(R.id.button2)!!.setOnClickListener(this)
        view.findViewById<View>(R.id.button3)!!.setOnClickListener(this)
        view.findViewById<View>(R.id.action_bar_iv)!!.setOnClickListener(this)
        chooseAllView.setOnClickListener(this)
        return view
    }

    /**
     * EventBus delivers this on the main thread, and every event reports a share to the "wechat"
     * platform type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinShare(event: WeixinShareEvent) {
        shareToPlatform("wechat")
    }

    /**
     * Builds the request from goodsId, an empty string and the platform type, each passed through
     * nullIfEmpty. The call runs on the IO scheduler, and the response reaches the handler through
     * CallbackObserver on the main thread.
     */
    fun shareToPlatform(platFormType: String) {
        val goodsDetailService = RetrofitHelper.getService()!!.create(GoodsDetailService::class.java)
        val observable: Observable<ApiResponse<Any>> = goodsDetailService.requestSharePointRx(CommonUtils.nullIfEmpty(goodsId), CommonUtils.nullIfEmpty(""), CommonUtils.nullIfEmpty(platFormType))
        val handler = SimpleResponseHandler(6)
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(handler))
    }

    var imageUrls: ArrayList<String>? = null
    /**
     * Request codes 100 and 101 stop JYJFService, but only while the fragment is still attached to
     * an activity. Every code is then passed on to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 || requestCode == 101) {
            if (activity != null) {
                val serviceIntent = Intent(activity!!, JYJFService::class.java)
                activity!!.stopService(serviceIntent)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    val shareListener = G0_2(this, 11)

    override fun onClick(view: View) {
        val viewId = view.id
        if (viewId == R.id.button1) {
            // With no images, only a toast is shown and the popup is never built.
            if (imageUrls == null || imageUrls!!.size == 0) {
                CommonUtils.showToast("暂无商品图片,无法分享")
                return
            }
            // The popup is built lazily on the first tap and reused on later taps.
            if (sharePopup == null) {
                sharePopup = SharePopup(activity, shareItems)
                sharePopup!!.clickListener = ShareMenuClickListener(this, 2)
            }
            sharePopup!!.show()
        } else if (viewId == R.id.button2) {
            // Collects the titles, which are the URLs, of the checked items. Each one is loaded as
            // a bitmap through Glide into an ImageLoadTarget, and the load is tied to this
            // fragment's lifecycle.
            val down = ArrayList<String?>()
            if (adapter != null) {
                val checks = (adapter.items as ArrayList<SimpleItem>).filter { it.isChecked }
                down.addAll(checks.map { it.title })
            }
            if (down.size == 0) {
                CommonUtils.showToast("请先选择要下载的图片!")
                return
            }
            CommonUtils.showToast("开始下载")
            for (s in down) {
                Glide.with(this@ImageGridFragment).asBitmap().load(s).dontAnimate().into(ImageLoadTarget<android.graphics.Bitmap>(this, 7))
            }
        } else if (viewId == R.id.button3) {
            // With no images this returns silently. Otherwise each URL is wrapped in an ImageInfo
            // with an empty second field, and the list is passed with start index 0.
            if (imageUrls == null || imageUrls!!.size == 0) {
                return
            }
            val detailImg = ArrayList<ImageInfo>()
            for (i in imageUrls!!.indices) {
                detailImg.add(ImageInfo(imageUrls!![i], ""))
            }
            val position = ShowBigPhotoActivity.DEFAULT_POSITION
            U_2.n(requireContext(), detailImg, 0, true)
        } else if (viewId == R.id.action_bar_iv) {
            finish()
        } else if (viewId == R.id.img_grid_choose_all) {
            // Example: with the label "全选" and 4 items, all 4 become checked and the label changes
            // to "全不选". The next tap unchecks all 4 and restores "全选".
            if (TextUtils.equals(chooseAllView.text.toString(), "全选")) {
                val items = adapter.items as ArrayList<SimpleItem>
                for (item in items) {
                    item.isChecked = true
                    adapter.notifyDataSetChanged()
                }
                chooseAllView.text = "全不选"
            } else {
                val items = adapter.items as ArrayList<SimpleItem>
                for (item in items) {
                    item.isChecked = false
                    adapter.notifyDataSetChanged()
                }
                chooseAllView.text = "全选"
            }
        }
    }

    internal val selectListener = ShareResultListener(this, 1)
    /**
     * Stays null until button1 is first tapped with images present.
     */
    var sharePopup: SharePopup? = null

    companion object {
        @JvmStatic
        fun contextOf(fragment: ImageGridFragment) = fragment.mContext

        @JvmStatic
        fun contextOfFragment(fragment: ImageGridFragment) = fragment.mContext
    }
}
