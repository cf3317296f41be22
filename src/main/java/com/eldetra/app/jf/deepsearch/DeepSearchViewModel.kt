/*
 * Holds the deep-search screen state that fragments, the chat adapter and callback classes share:
 * the message list behind DeepSearchChatAdapter, the request and cancel beans, the conversation
 * id, the streaming flag and the fragment instances. Network work is launched in viewModelScope
 * through helper classes that receive this view model and write their results back into it, and
 * streamed replies arrive through eventSourceListener. chatAdapter, okHttpClient and headers are
 * lateinit and must be assigned before removeLastMessage, refreshAction or any request that uses
 * them runs.
 */
package com.eldetra.app.jf.deepsearch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.callback.PostCallbackAdapter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.DeepSearchRequestBean
import com.eldetra.app.jf.bean.DeepSearchRequestCancelBean
import com.eldetra.app.jf.bean.DeepSearchTextOrGoodsBean
import com.eldetra.app.jf.bean.GoodsModel
import com.eldetra.app.jf.net.DeepSearchService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.viewmodel.BaseViewModel
import com.eldetra.app.jf.viewmodel.SingleLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import java.util.ArrayList

class DeepSearchViewModel: BaseViewModel() {
    val loadingLiveData = MutableLiveData<ArrayList<GoodsModel>>()
    val errorLiveData = MutableLiveData<ArrayList<GoodsModel>?>()
    /**
     * A plain list, not LiveData, so every change must be followed by the matching notify call on
     * chatAdapter, as removeLastMessage does.
     */
    val messages: ArrayList<DeepSearchTextOrGoodsBean> = ArrayList()
    val requestBean: DeepSearchRequestBean = DeepSearchRequestBean()
    val cancelBean: DeepSearchRequestCancelBean = DeepSearchRequestCancelBean()
    /**
     * This holds a Lazy, not the service; the service is created on the first access to
     * converter.value.
     */
    val converter = lazy {
        RetrofitHelper.getService().create(DeepSearchService::class.java)
    }
    lateinit var chatAdapter: DeepSearchChatAdapter
    /**
     * Created once and reused, while the chat and history fragments are replaced by new instances
     * on each switch.
     */
    val homeFragment = DeepSearchHomeFragment()
    var chatFragment: DeepSearchChatFragment? = null
    var historyFragment: DeepSearchHistoryFragment? = null
    val uiEvents = SingleLiveData<Any>()
    var selectedIndex = -1
    /**
     * Null until first set; refreshAction treats null as nothing to do, while ChatSendAction
     * treats it as idle.
     */
    val streamingLiveData = MutableLiveData<Boolean>()
    var conversationId: String = ""
    /**
     * Redraws the last message only when streaming is explicitly false. Example: with 4 messages
     * and false it calls notifyItemChanged(3); with null or true it does nothing.
     */
    val refreshAction = object : () -> Unit {
        override fun invoke() {
            if (streamingLiveData.getValue() == null){
                return
            } else {
                if (streamingLiveData.value!!){
                    return
                }else{
                    chatAdapter.notifyItemChanged(messages.size - 1)
                }
            }
        }
    }
    var query: String? = null
    var draftText: String = ""
    var lastMessage: DeepSearchTextOrGoodsBean? = null
    var hasPendingReply: Boolean = false
    var recommendedGoods = ArrayList<GoodsModel>()
    lateinit var okHttpClient: OkHttpClient
    lateinit var headers: Headers

    var streaming: Boolean = false

    /**
     * Requires a non-empty list; with no messages, removeAt(-1) throws.
     */
    fun removeLastMessage() {
        val lastIndex = messages.size - 1
        messages.removeAt(lastIndex)
        chatAdapter.notifyItemRemoved(lastIndex)
    }

    fun requestChat(title:String) {
        viewModelScope.launch(exceptionHandler) {
            GoodsRankingCoroutine(
                ResponseHandler(0, title, this@DeepSearchViewModel),
                PostCallbackAdapter(2),
                this@DeepSearchViewModel,
                title,
            ).execute()
        }
    }

    fun loadChatHistory() {
        viewModelScope.launch(exceptionHandler) {
            loadHotWords(
                SearchResultHandler(this@DeepSearchViewModel, 0),
                null
            )
        }
    }

    fun loadSuggestions(title:String) {
        // Runs on the IO dispatcher without exceptionHandler, unlike requestChat and
        // loadChatHistory.
        viewModelScope.launch(Dispatchers.IO) { SaveAndSendQuestionTask(this@DeepSearchViewModel, title).run() }
    }

    /**
     * Recursively adds random picks from recommendedGoods until list holds exactly three. random()
     * throws if recommendedGoods is empty, and the recursion ends only if list starts with at most
     * three items and the pool has enough distinct items to reach three.
     */
    fun fillRecommendedGoods(list: ArrayList<GoodsModel>) {
        if (list.size == 3) return
        val model = recommendedGoods.random()
        if (!list.contains(model)) list.add(model)
        fillRecommendedGoods(list)
    }

    fun scrollToBottom() {
        (chatFragment?.binding?.f as RecyclerView?)?.scrollToPosition(messages.size - 1)
    }

    /**
     * Hides the home fragment and removes the chat and history fragments, then shows or adds the
     * requested one, tagged with its type number. A fragmentType other than 0, 1 or 2 leaves
     * fragment null, and the !! below throws.
     */
    fun showOrAddFragment(transaction: FragmentTransaction, fragmentType: Int, containerId: Int) {
        var fragment: Fragment? = null
        if (homeFragment.isVisible) transaction.hide(homeFragment)
        if (chatFragment?.isAdded == true) transaction.remove(chatFragment!!)
        if (historyFragment?.isVisible == true) transaction.remove(historyFragment!!)
        //add anim
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0)

        when (fragmentType) {
            0 -> fragment = homeFragment
            1 -> fragment = DeepSearchChatFragment().also { chatFragment = it }
            2 -> fragment = DeepSearchHistoryFragment().also { historyFragment = it }

            else -> {}
        }
        val target = fragment!!
        if (target.isAdded) {
            transaction.show(target)
        } else {
            transaction.add(containerId, target, fragmentType.toString())
        }
        transaction.commit()
    }

    /**
     * Receives the chat stream that sendChatStream opens. Each event is handled on the main thread,
     * because the handler updates LiveData and the chat adapter.
     */
    val eventSourceListener = object : EventSourceListener() {
        // Called on OkHttp's thread; id and type are ignored, and each event's data gets its own
        // coroutine.
        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
            viewModelScope.launch(Dispatchers.Main) {
                DeepSearchStreamHandler(this@DeepSearchViewModel, data).handle()
            }
        }
    }
}
