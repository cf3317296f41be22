/*
 * Handles taps and long presses on the chat history list, reading the pressed item as a
 * DeepSearchChatBean from the adapter's data at position n. A long press asks the history fragment
 * to show a delete dialog for that chat. A tap removes the fragment under tag "1", empties the
 * shared message list, stores the chat's id and asks the view model to show the chat fragment in
 * R.id.content.
 */
package com.eldetra.app.jf.deepsearch

import android.view.View
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.DeepSearchChatBean
import com.chad.library.adapter.base.BaseQuickAdapter

class DeepSearchHistoryItemListener(@JvmField val fragment: DeepSearchHistoryFragment) :
    BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * A long press opens the delete dialog for the pressed chat and returns true, so the event is
     * reported as consumed.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, n: Int): Boolean {
        val bean = adapter.data[n] as DeepSearchChatBean
        fragment.showDeleteDialog(bean, n)
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, n: Int) {
        val deepSearchHistoryFragment = fragment
        val value = deepSearchHistoryFragment.viewModel

        // Drop the existing chat fragment before opening the selected chat
        val supportFragmentManager = deepSearchHistoryFragment.getDeepSearchActivity().supportFragmentManager
        val fragFindFragmentByTag = supportFragmentManager.findFragmentByTag("1")
        if (fragFindFragmentByTag != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragFindFragmentByTag)
            // commit() only schedules the removal; it runs later on the main thread, after the
            // code below.
            transaction.commit()
        }

        val deepSearchViewModel = deepSearchHistoryFragment.viewModel
        val item = adapter.data[n] as DeepSearchChatBean
        val chatId: Int = item.chatId
        val messages = deepSearchViewModel.messages
        // The size is read before clear so that the removal range is right; for example, 12
        // messages notify positions 0 through 11.
        val removedCount = messages.size
        messages.clear()
        deepSearchViewModel.chatAdapter.notifyItemRangeRemoved(0, removedCount)
        // selectedIndex is set to the chat's id, not to its list position n.
        deepSearchViewModel.selectedIndex = chatId
        deepSearchHistoryFragment.viewModel.showOrAddFragment(
            deepSearchHistoryFragment.getDeepSearchActivity().supportFragmentManager.beginTransaction(),
            1,
            R.id.content
        )
    }
}
