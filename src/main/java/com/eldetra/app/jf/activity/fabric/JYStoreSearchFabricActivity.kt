/*
 * Runs a store-scoped search screen. It inflates its layout, binds every required view or throws,
 * and wires a history tag flow, a header words list and a proposal list. Past searches are kept as
 * one JSON array in the default MMKV store under the GOODS storage key. search() moves a keyword
 * to the front of that array, saves it, redraws the tags through loadHistoryData() and opens
 * JYFabricMianliaoGoodsActivity with the keyword and store id. The album button opens an image
 * picker, and onActivityResult sends the first picked file's path to the same goods screen. The
 * binding exists only between setContentView() and onDestroy(), so every other method that touches
 * it must run inside that window.
 */
package com.eldetra.app.jf.activity.fabric

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.OrderTabBinding
import app.jf.dispatch2.DispatchRunnable
import app.jf.listener.ActivityClickHandler
import app.listener3.InputWatcher
import app.media.SharedHelper
import app.permission.FragmentHelper
import app.util.CommonUtils
import app.util.EmojiFilter
import views.ViewLookup
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.SearchEditorActionListener
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.adapter.fabric.JYSearchFabricHeaderWordsAdapter
import com.eldetra.app.jf.adapter.fabric.JYSearchFabricProposalAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.JYSearchHistoryBean
import com.eldetra.app.jf.widgets.MyFlexboxLayoutManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.xiaomi.push.i_2
import com.xiaomi.push.x3_2
import kotlinx.coroutines.launch

/**
 * Acts as its own click listener; onClick only reacts to the back container, album image and
 * history clear ids, and a click on any other view registered with it does nothing.
 */
class JYStoreSearchFabricActivity : JYBaseActivity(), View.OnClickListener {

    /**
     * Set once all views are found in setContentView() and reset to null in onDestroy().
     */
    private var _binding: OrderTabBinding? = null
    /**
     * The !! makes any access before setContentView() or after onDestroy() throw a
     * NullPointerException instead of yielding null.
     */
    val binding get() = _binding!!
    lateinit var mProposalAdapter: JYSearchFabricProposalAdapter
    lateinit var mWordsAdapter: JYSearchFabricHeaderWordsAdapter

    /**
     * Time in milliseconds of the last album click that was let through; starting at 0 means the
     * first click always passes the 1000 ms check.
     */
    var lastAlbumClickTime : Long = 0
    /**
     * Created in init(); it stays null if its construction throws there, and onDestroy() only
     * touches it when it is non-null.
     */
    private var delayedTask: x3_2? = null
    /**
     * Read from the "storeid" extra and forwarded unchanged with both keyword and image searches.
     */
    private var storeId : String = ""

    val lazyFirst = lazy(ServiceFactory(23))

    val lazySecond = lazy(ServiceFactory(24))

    private companion object{
        // Returned by setContentView() once the layout has been bound.
        const val DEFAULT_CODE = 0x00
    }

    /**
     * Required views are looked up one after another, and missingId is set to each id just before
     * it is tried, so the exception names the first view that was not found. For example, if the
     * search edit text exists but iv_search_fabric_album does not, the message carries the
     * resource name of iv_search_fabric_album and the later ids are never checked.
     */
    override fun setContentView(): Int {

        val rootView = layoutInflater.inflate(R.layout.activity_store_search_fabric, null, false)
        // id of the view currently looked up, reported if it is missing
        var missingId = R.id.et_search_fabric_search
        val searchEdit = ViewLookup.findChildView(missingId, rootView) as EditText?
        if (searchEdit != null) {
            missingId = R.id.iv_search_fabric_album
            val albumImage = ViewLookup.findChildView(missingId, rootView) as ImageView?
            if (albumImage != null) {
                missingId = R.id.iv_search_fabric_header_clear
                val clearImage = ViewLookup.findChildView(missingId, rootView) as ImageView?
                if (clearImage != null) {
                    missingId = R.id.ll_search_fabric_back_container
                    val backContainer = ViewLookup.findChildView(missingId, rootView) as LinearLayout?
                    if (backContainer != null) {
                        missingId = R.id.ll_search_fabric_header_history_container
                        val historyContainer = ViewLookup.findChildView(missingId, rootView) as LinearLayout?
                        if (historyContainer != null) {
                            missingId = R.id.ll_search_fabric_header_words_container
                            val wordsContainer = ViewLookup.findChildView(missingId, rootView) as LinearLayout?
                            if (wordsContainer != null) {
                                missingId = R.id.ll_search_fabric_search_container
                                val searchContainer = ViewLookup.findChildView(missingId, rootView) as LinearLayout?
                                if (searchContainer != null) {
                                    missingId = R.id.ll_search_fabric_title_container
                                    val titleContainer = ViewLookup.findChildView(missingId, rootView) as LinearLayout?
                                    if (titleContainer != null) {
                                        missingId = R.id.search_fabric_header_history_flowLayout
                                        val historyFlowLayout = ViewLookup.findChildView(missingId, rootView) as TagFlowLayout?
                                        if (historyFlowLayout != null) {
                                            missingId = R.id.search_fabric_header_words_recycler
                                            val wordsRecycler = ViewLookup.findChildView(missingId, rootView) as RecyclerView?
                                            if (wordsRecycler != null) {
                                                missingId = R.id.search_fabric_proposal_recycler_view
                                                val proposalRecycler = ViewLookup.findChildView(missingId, rootView) as RecyclerView?
                                                if (proposalRecycler != null) {
                                                    // The layout's root must be a LinearLayout; any
                                                    // other root type fails this cast with a
                                                    // ClassCastException.
                                                    val root = rootView as LinearLayout
                                                    // Built only after all eleven child lookups returned
                                                    // non-null, so none of the view arguments is null.
                                                    _binding = OrderTabBinding(root, searchEdit, albumImage, clearImage,
                                                        backContainer, historyContainer, wordsContainer, searchContainer,
                                                        titleContainer, historyFlowLayout, wordsRecycler, proposalRecycler)
                                                    // Attaches the inflated root through the View
                                                    // overload of setContentView, not through this
                                                    // Int-returning override.
                                                    setContentView(root)
                                                    return DEFAULT_CODE
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/name form of that id.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun findViews() {


    }

    override fun init(savedInstanceState: Bundle?) {

        val intent = intent
        // A missing intent or extra leaves storeId empty rather than null.
        storeId = intent?.getStringExtra("storeid") ?: ""

        //表情过滤器
        (binding.filterText as EditText).filters = arrayOf<InputFilter>(EmojiFilter())

        // Starts hidden; loadHistoryData() shows it only when stored history exists.
        binding.filterLayout.visibility = View.GONE
        //tagLayout
        val tagImageView = ImageView(this)
        // This image becomes the flow layout's show-all view at 28 by 28, and loadHistoryData()
        // later reads it back through showAllHistoryView to reset its arrow.
        tagImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        tagImageView.setBackgroundResource(R.drawable.shape_search_tagflow_normal_bg)
        tagImageView.setImageResource(R.drawable.selector_search_history_arrow)
        (binding.titleBar as TagFlowLayout).setShowAllHistoryView(tagImageView, 28, 28)

        val data = mutableListOf<JYSearchHistoryBean>()
        // The tag adapter starts with an empty list; loadHistoryData() later replaces its tagDatas
        // with the parsed history.
        val tagAdapter = SearchTagAdapter(this,data as ArrayList<Any>,1)
        (binding.titleBar as TagFlowLayout).adapter = tagAdapter

        tagImageView.setOnClickListener(ActivityClickHandler(this,25))

        //搜索区域
        binding.searchText.visibility = View.GONE

        // Built from the context of binding.filterIcon, the same view the words adapter is bound
        // to, and given raw integer settings for direction, wrap and item alignment.
        val manager: FlexboxLayoutManager = MyFlexboxLayoutManager(binding.filterIcon.context)
        manager.setFlexDirection(0)
        manager.setFlexWrap(1)
        manager.setAlignItems(4)

        val wordsAdapter = JYSearchFabricHeaderWordsAdapter().apply {
            bindToRecyclerView(binding.filterIcon as RecyclerView)
            closeLoadAnimation()
            isFirstOnly(true)
            setEnableLoadMore(false)
            // The same SearchTagClickListener type serves history tags (0), header words (1) and
            // proposals (2), told apart only by the integer it receives.
            setOnItemClickListener(SearchTagClickListener(this@JYStoreSearchFabricActivity,1))
        }
        mWordsAdapter = wordsAdapter

        (binding.filterIcon as RecyclerView).layoutManager = manager
        (binding.filterIcon as RecyclerView).setHasFixedSize(true)
        // Change animations are switched off only when an item animator is set, and the cast
        // expects a DefaultItemAnimator, which is RecyclerView's default.
        if( (binding.filterIcon as RecyclerView).itemAnimator != null )
        {
            ((binding.filterIcon as RecyclerView).itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
                false
        }


        // The proposal list starts hidden and gets a vertical, non-reversed linear layout.
        binding.searchLayout.visibility = View.GONE
        val linearLayoutManager = LinearLayoutManager(binding.searchLayout.context, LinearLayoutManager.VERTICAL, false)
        (binding.searchLayout as RecyclerView).layoutManager = linearLayoutManager
        (binding.searchLayout as RecyclerView).setHasFixedSize(true)

        if( (binding.searchLayout as RecyclerView).itemAnimator != null )
        {
            ((binding.searchLayout as RecyclerView).itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
                false
        }

        //proposal
        val proposalAdapter = JYSearchFabricProposalAdapter()
        proposalAdapter.setEnableLoadMore(false)

        proposalAdapter.isFirstOnly(true)
        proposalAdapter.closeLoadAnimation()
        proposalAdapter.bindToRecyclerView( binding.searchLayout as RecyclerView )
        proposalAdapter.setOnItemClickListener(SearchTagClickListener(this@JYStoreSearchFabricActivity,
            2))
        this.mProposalAdapter = proposalAdapter



        // The words area is shown or hidden by whether the words adapter holds data at this
        // moment; loadSearchWords() only runs afterwards in a coroutine.
        val headerWordsList = mWordsAdapter.data
        if( !headerWordsList.isNullOrEmpty() )
        {
            binding.searchText.visibility = View.VISIBLE
        }else
        {
            binding.searchText.visibility = View.GONE
        }

        // Draws the stored history right away, before any search in this session.
        loadHistoryData()


        // Tied to lifecycleScope, so this coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch { loadSearchWords(this@JYStoreSearchFabricActivity) }

        // A failure while creating or scheduling the delayed task is only printed; init() still
        // finishes, and delayedTask may remain null.
        try {

            delayedTask = x3_2()
            delayedTask!!.n(DispatchRunnable(this@JYStoreSearchFabricActivity, 18))

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    // hides the header words area and clears its words
    fun hideHeaderWords() {
        binding.searchText.visibility = View.GONE
        // Clearing and notifying happen only when there is data, so on an empty list this just
        // hides the area.
        if (mWordsAdapter.data.isNotEmpty()) {
            mWordsAdapter.data.clear()
            mWordsAdapter.notifyDataSetChanged()
        }
    }

    //加载历史纪录
    fun loadHistoryData() {

            try {

                val titleBar = binding.titleBar as TagFlowLayout
                // Each reload calls setLimit(true) and resets the show-all image to the down
                // arrow, whatever state an earlier tap left them in.
                titleBar.setLimit(true)

                val imageView = titleBar.showAllHistoryView as? ImageView
                imageView?.setImageResource(R.drawable.ic_search_history_arrow_down)


                val tagAdapter = titleBar.adapter

                // Old tag views are removed only if the adapter already had data.
                if (!tagAdapter?.tagDatas.isNullOrEmpty()) {
                    titleBar.removeAllViews()
                }

                val mmkv = MMKV.defaultMMKV()
                // A missing key yields the empty default, which hides the container below.
                val content = mmkv.decodeString(SearchFabricType.GOODS.storageKey(), "")
                if( !TextUtils.isEmpty(content) )
                {
                    binding.filterLayout.visibility = View.VISIBLE

                    // The array was written by search() with Gson and is read back here with
                    // fastjson into JYSearchHistoryBean items.
                    val list = JSON.parseArray(content, JYSearchHistoryBean::class.java)

                    titleBar.adapter?.tagDatas = list
                    titleBar.adapter?.notifyDataChanged()

                }else
                {
                    binding.filterLayout.visibility = View.GONE
                }

            }catch (e : Exception){
                // Any failure, such as stored text that is not a JSON array, is printed and leaves
                // the history container hidden.
                e.printStackTrace()
                binding.filterLayout.visibility = View.GONE
            }


    }

    /**
     * Registers this activity as click listener for three views, plus listeners for tag taps, text
     * changes and the keyboard search action.
     */
    override fun setViewListener() {

        binding.rootView.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.titleLayout.setOnClickListener(this)


        (binding.titleBar as TagFlowLayout).setOnTagClickListener( SearchTagClickListener(this,
            0) )

        //输入框监听
        (binding.filterText as EditText).addTextChangedListener(InputWatcher(this,11))

        //输入框键盘搜索监听
        (binding.filterText as EditText).setOnEditorActionListener( SearchEditorActionListener(this,
            3) )

    }

    override fun onActivityPageStart() {

    }

    override fun onActivityPageEnd() {

    }

    override fun getReturnView(): View {
        return binding.tabLayout
    }


    override fun onClick(v: View) {

        when( v.id )
        {

            R.id.ll_search_fabric_back_container -> {
                finish()
            }

            R.id.iv_search_fabric_album ->{

                val currentTime = System.currentTimeMillis()
                // Clicks within 1000 ms of the last accepted one are dropped. For example, after a
                // click accepted at 5000 ms, a tap at 5600 ms gives 600 and returns, while a tap
                // at 6100 ms gives 1100 and opens the picker. Dropped taps do not move
                // lastAlbumClickTime.
                if( (currentTime - lastAlbumClickTime) < 1000 )
                    return

                lastAlbumClickTime = System.currentTimeMillis()
                FragmentHelper.openImagePicker(this@JYStoreSearchFabricActivity, true, false)
            }


            R.id.iv_search_fabric_header_clear ->{

                //清除历史记录
                try {
                    val mmkv = MMKV.defaultMMKV()
                    // With the key gone, the reload that follows finds no content and hides the
                    // history container.
                    mmkv.removeValueForKey(SearchFabricType.GOODS.storageKey())
                    loadHistoryData()

                }catch (e : Exception){
                    e.printStackTrace()
                }



            }

        }

    }

    /**
     * An empty keyword only shows a toast and touches neither history nor navigation. Otherwise
     * the history is saved and redrawn before the goods screen opens.
     */
    fun search(keyword : String){

        if( TextUtils.isEmpty(keyword) )
        {

            CommonUtils.showToast( "搜索内容不能为空" )
            return
        }

        val searchHistoryBean = CommonUtils.createSearchHistory(keyword)

        val mmkv = MMKV.defaultMMKV()

        val content = mmkv.decodeString(SearchFabricType.GOODS.storageKey(), "")

        var list : MutableList<JYSearchHistoryBean> = mutableListOf()

        if( !TextUtils.isEmpty(content) )
        {
            binding.filterLayout.visibility = View.VISIBLE

            list = JSON.parseArray(content, JYSearchHistoryBean::class.java)

            // indexOf relies on JYSearchHistoryBean equality, and a match is removed so the
            // keyword is stored once. For example, stored [b, a, c] with keyword a becomes [a, b,
            // c] after the insert below, while a new keyword d gives [d, b, a, c].
            val indexOfBefore = list.indexOf( searchHistoryBean )

            if( indexOfBefore != -1 )
                list.removeAt(indexOfBefore)

        }

        list.add(0,searchHistoryBean )

        // Saved as a Gson JSON string under the same key that loadHistoryData() reads.
        mmkv.encode( SearchFabricType.GOODS.storageKey(), GsonUtils.toJson( list ) )

        loadHistoryData()

        // Both keyword and title carry the typed keyword, and the store id goes along.
        val intent = Intent(this, JYFabricMianliaoGoodsActivity::class.java)
        intent.putExtra("keyword",keyword)
        intent.putExtra("title",keyword)
        intent.putExtra("storeid",storeId)
        startActivity(intent)


    }

    /**
     * Only successful results for CHOOSE_REQUEST or REQUEST_CAMERA are handled;
     * super.onActivityResult runs for every result at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        //相册 拍照
        if( resultCode == Activity.RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode  == PictureConfig.REQUEST_CAMERA) ){


            val selectList = SharedHelper.extractMediaResults(data)

            if( selectList.size >= 1 )
            {

                // Only the first picked item is used, and it must be a LocalMedia.
                val localMedia = selectList[0] as LocalMedia
                val path = FragmentHelper.getMediaPath(localMedia)

                // An empty path shows a toast instead of opening the goods screen.
                if( !TextUtils.isEmpty(path) )
                {

                    // Image searches send filepath and storeid but no keyword or title.
                    val intent = Intent(this, JYFabricMianliaoGoodsActivity::class.java)
                    intent.putExtra("filepath",path)
                    intent.putExtra("storeid",storeId)
                    startActivity(intent)


                }else
                {
                    CommonUtils.showToast("无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!")
                }


            }

        }


        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()

        // This cleanup runs after super.onDestroy() and before the binding is dropped.
        if (delayedTask != null) {
            (delayedTask!!.b as i_2).removeCallbacksAndMessages(null)
        }

        // From here on, the binding getter throws.
        _binding = null

    }

    override fun onPause() {
        super.onPause()

        // Keyboard hiding and focus moves are wrapped so an exception is only printed and the
        // pause goes on.
        try {
            //隐藏键盘
            CommonUtils.hideKeyboard(this)
            binding.filterText.clearFocus()
            // Focus moves to binding.viewPager after binding.filterText gives it up.
            binding.viewPager.requestFocus()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
