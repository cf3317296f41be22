/*
 * Shows the chat part of deep search: an input field, send controls and a message list whose
 * adapter lives in the view model. onAttach stores the host activity, which onViewCreated and
 * onHiddenChanged use to set the title, the right icon and the search icon; onDestroyView hides
 * the search icon again. onViewCreated loads history, wires the input and send listeners, and
 * installs a keyboard-height layout listener on the window's content view under tag -8. It also
 * observes the streaming and UI-event LiveData and restores stored messages for the selected chat.
 */
package com.eldetra.app.jf.deepsearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ViewDelegate
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.DeepSearchTextOrGoodsBean
import androidx.fragment.app.createViewModelLazy
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.KeyboardHeightWatcher
import com.blankj.utilcode.util.ScreenMetrics
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.card.MaterialCardView
import com.litesuits.orm.db.assit.QueryBuilder
import com.xiaomi.push.service.W_2
import androidx.core.view.ViewCompat
import com.eldetra.app.jf.packaging.activity.PackagingAdapterHandler
import app.listener2.FunctionObserver
import app.util.FunctionClickListener
import app.listener3.InputWatcher

class DeepSearchChatFragment : Fragment() {

    lateinit var binding: W_2
    val messages = mutableListOf<Any?>()
    lateinit var hostActivity: DeepSearchActivity

    /**
     * Undoes the search icon shown in onViewCreated, so it does not stay visible after the chat
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hostActivity.setSearchVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            KeyboardUtils.hideSoftInput(
                binding.d as EditText
            )
        } else {
            // This repeats the title bar setup from onViewCreated, because onViewCreated does not
            // run again when a hidden fragment is shown.
            hostActivity.setSearchVisible(true)
            (hostActivity.binding.c as JYTitleBar).setTitleText("深度搜索")
            (hostActivity.binding.c as JYTitleBar).setRightImageResource(R.drawable.icon_ai_histroy)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hostActivity.setSearchVisible(true)
        (hostActivity.binding.c as JYTitleBar).setTitleText("深度搜索")
        (hostActivity.binding.c as JYTitleBar).setRightImageResource(R.drawable.icon_ai_histroy)

        viewModel.loadChatHistory()
        // The root view and the send button both get ChatSendAction, told apart by mode 0 for the
        // root and 1 for the send button.
        binding.apply {
            (d as EditText).addTextChangedListener(InputWatcher(this@DeepSearchChatFragment, 17))
            (c as RelativeLayout).setOnClickListener(
                FunctionClickListener(
                    ChatSendAction(
                        this@DeepSearchChatFragment,
                        0
                    ), 0
                )
            )
            (f as RecyclerView).setAdapter(viewModel.chatAdapter)
            (f as RecyclerView).setNestedScrollingEnabled(false)
            (g as ImageView).setOnClickListener(
                FunctionClickListener(
                    ChatSendAction(
                        this@DeepSearchChatFragment,
                        1
                    ), 0
                )
            )
        }

        // Watch the content view's layout to follow soft keyboard height changes
        val keyboardCallback = ViewDelegate(this, 12)
        val window = hostActivity.getWindow()
        // The flag is tested as 0x200 and cleared as 512, which is the same bit, so clearFlags
        // runs only when that bit is set.
        if ((window.attributes.flags and 0x200) != 0) {
            window.clearFlags(512)
        }
        val contentView = window.findViewById<FrameLayout>(android.R.id.content)!!
        // The invisible height is measured before the listener exists and is passed in a
        // one-element array, so the watcher holds a mutable cell rather than a copied int.
        val invisibleHeight = intArrayOf(ScreenMetrics.getDecorViewInvisibleHeight(window))
        val layoutListener = KeyboardHeightWatcher(window, invisibleHeight, keyboardCallback)
        (contentView.getTag(-8) as? ViewTreeObserver.OnGlobalLayoutListener)?.let {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        contentView.setTag(-8, layoutListener)

        // Both LiveData streams are tied to viewLifecycleOwner, so their observers are removed
        // together with this view; ChatViewUpdater mode 0 handles streaming and mode 1 handles UI
        // events.
        viewModel.streamingLiveData.observe(viewLifecycleOwner,
            FunctionObserver(ChatViewUpdater(this, 0), 10))

        viewModel.uiEvents.observe(viewLifecycleOwner,
            FunctionObserver(ChatViewUpdater(this, 1), 10))

        // A selectedIndex above 0 names a stored chat. Its rows are read where chatId matches and
        // appended, then announced as a range from 0 with the new total size, which lines up only
        // if messages was empty before. For example, 4 rows added to an empty list notify
        // positions 0–3 and scroll to 3.
        if (viewModel.selectedIndex > 0) {
            val builder = QueryBuilder(DeepSearchTextOrGoodsBean::class.java)
                .where("chatId = ?", viewModel.selectedIndex)
            val query = LiteOrmHolder.liteOrm.query(builder)
            with(viewModel.messages) {
                addAll(query)
                viewModel.chatAdapter.notifyItemRangeInserted(0, size)
            }
            (binding.f as RecyclerView).scrollToPosition(viewModel.messages.size - 1)
        }
        // A pending query is handed to loadSuggestions once and then cleared, so re-creating the
        // view does not request it again.
        viewModel.query?.let {
            viewModel.loadSuggestions(it)
            viewModel.query = null
        }
        // requestApplyInsets makes the new listener receive the current insets right away instead
        // of waiting for the next dispatch.
        if (EdgeBar.isEdgeToEdgeActive(requireContext())) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.c as RelativeLayout, PackagingAdapterHandler(19))
            ViewCompat.requestApplyInsets(binding.c as RelativeLayout)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires a DeepSearchActivity host; any other context makes this cast throw.
        hostActivity = context as DeepSearchActivity
    }

    /**
     * Resolved on the first read of viewModel, which happens in onViewCreated, after onAttach has
     * run.
     */
    val viewModelLazy = createViewModelLazy(
        DeepSearchViewModel::class, ChatViewModelStoreProducer(this),
        ChatCreationExtrasProducer(this),
        ChatViewModelFactoryProducer(this),
    )

    val viewModel by viewModelLazy
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Follows the same pattern as the activity's getLayout. Five required views are looked up
        // in order, and id tracks the current one for the error message. The root RelativeLayout
        // becomes binding.c and is returned.
        val inflate = layoutInflater.inflate(R.layout.fragment_deep_search_chat, viewGroup, false)
        var id = R.id.edit_query
        val editQuery = inflate.findViewById<EditText?>(id)
        if (editQuery != null) {
            id = R.id.group
            val materialCardView = inflate.findViewById<MaterialCardView?>(id)
            if (materialCardView != null) {
                id = R.id.recycler
                val recyclerView = inflate.findViewById<RecyclerView?>(id)
                if (recyclerView != null) {
                    id = R.id.send_message
                    val imageView = inflate.findViewById<ImageView?>(id)
                    if (imageView != null) {
                        id = R.id.text1
                        if (inflate.findViewById<TextView?>(id) != null) {
                            binding = W_2(
                                inflate as RelativeLayout,
                                editQuery,
                                materialCardView,
                                recyclerView,
                                imageView,
                                15
                            )
                            return binding.c as RelativeLayout
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

}
