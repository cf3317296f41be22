/*
 * Lists up to 30 saved chat records from the local database, newest first, with an empty-state
 * view, and sends taps and long presses to DeepSearchHistoryItemListener. The host activity is
 * captured in onAttach and the adapter is built in onViewCreated, so both accessors work only
 * after those callbacks. showDeleteDialog asks for confirmation, either to delete one record or,
 * when no record is passed, to clear them all. The confirm button's work is left to
 * MultiActionClickListener.
 */
package com.eldetra.app.jf.deepsearch

import com.eldetra.app.jf.widgets.JYTitleBar
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.MultiActionClickListener
import com.eldetra.app.jf.bean.DeepSearchChatBean
import com.eldetra.app.jf.databinding.FragmentDeepSearchHistoryBinding
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.litesuits.orm.db.assit.QueryBuilder
import app.dialog.AlertDialogBuilder
import app.util.CommonUtils

class DeepSearchHistoryFragment : Fragment() {
    private lateinit var activity: DeepSearchActivity
    private lateinit var binding: FragmentDeepSearchHistoryBinding
    /**
     * Scoped to the activity, so this fragment and the other deep-search fragments share one
     * instance.
     */
    val viewModel: DeepSearchViewModel by activityViewModels()
    /**
     * Accessing this before onViewCreated runs throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerAdapter: DeepSearchHistoryAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than DeepSearchActivity.
        activity = context as DeepSearchActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeepSearchHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the shared title bar each time this view is created, because the activity's other
        // pages change it.
        getDeepSearchActivity().setSearchVisible(false)
        (getDeepSearchActivity().binding.c as JYTitleBar).setRightImageResource(R.drawable.icon_ai_search_del)
        (getDeepSearchActivity().binding.c as JYTitleBar).setTitleText("历史对话")
        // Initialises the shared view model
        viewModel
        // Sorted descending by createTime with limit 30, so 45 stored chats load only the 30
        // newest. The result is read at once, on the main thread.
        val list = LiteOrmHolder.liteOrm.query(
            QueryBuilder(DeepSearchChatBean::class.java).appendOrderDescBy("createTime").limit("30")
        )
        // The !! throws NullPointerException if the query returns null.
        recyclerAdapter =
            DeepSearchHistoryAdapter(R.layout.item_deep_search_history, list!!)
        binding.recyclerView.adapter = getRecyclerAdapter()

        val noDataView = getDeepSearchActivity().layoutInflater.inflate(
            R.layout.layout_no_data,
            binding.recyclerView,
            false
        ) as DrawableCenterView
        noDataView.setText("暂无对话～")
        getRecyclerAdapter().setEmptyView(noDataView)

        // The long-click and click listeners are two separate instances of the same class, and
        // each holds this fragment.
        getRecyclerAdapter().setOnItemLongClickListener(DeepSearchHistoryItemListener(this))
        getRecyclerAdapter().setOnItemClickListener(DeepSearchHistoryItemListener(this))

        // Set here because the rows were loaded above before this line. For example, 0 rows makes
        // the empty view VISIBLE and 12 rows makes it GONE.
        getRecyclerAdapter().emptyView.visibility =
            if (getRecyclerAdapter().data.size == 0) View.VISIBLE else View.GONE
    }

    internal fun getDeepSearchActivity(): DeepSearchActivity {
        return activity
    }

    internal fun getRecyclerAdapter(): DeepSearchHistoryAdapter {
        return recyclerAdapter
    }

    internal inner class DeepSearchHistoryAdapter(
        layoutResId: Int,
        data: List<DeepSearchChatBean>
    ) : BaseQuickAdapter<DeepSearchChatBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, bean: DeepSearchChatBean) {
            helper.setText(R.id.text, bean.title)
        }
    }

    /**
     * A null bean means clear everything; position is passed through unchanged to the confirm
     * listener.
     */
    internal fun showDeleteDialog(bean: DeepSearchChatBean?, position: Int) {
        // With no rows there is nothing to delete, so a toast is shown and no dialog opens.
        if (getRecyclerAdapter().data.size == 0) {
            if (!TextUtils.isEmpty("暂无数据哦")) {
                CommonUtils.showFormattedToast("暂无数据哦")
            }
            return
        }

        val title = if (bean == null) "是否清空历史对话？" else "是否删除对话？"
        val builder = AlertDialogBuilder(getDeepSearchActivity())
        builder.type = 0
        builder.setMessage(title)
        builder.type = 1
        builder.setPositiveText("确定")
        // The listener gets the position, the bean, this fragment and the code 2; nothing is
        // deleted unless the user confirms.
        builder.positiveListener = MultiActionClickListener(position, bean, this, 2)
        builder.build().show()
    }
}
