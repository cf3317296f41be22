/*
 * Lists four complaint categories in a card and hands taps to ClickDispatcher. The view model is a
 * RefundModule whose store lives in CacheHolder.cache under "refund". That store is found or made,
 * and this fragment registered on it, when the fragment object is constructed; the model itself is
 * created on first use of viewModel.value. onViewCreated calls getComplainSubject on that model,
 * rebuilds the rows and binds them through ChooseTypeAdapter.
 */
package com.eldetra.app.jf.fragment

import app.ui.listener.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.EmptyExtrasProducer
import androidx.recyclerview.widget.RecyclerView
import app.util.CacheHolder
import common.ScopeFactoryProducer
import app.util.ViewModelStoreSupplier
import views.ViewLookup
import com.eldetra.app.jf.R
import com.eldetra.app.jf.pay.dialog.RefundReasonsDialog
import com.eldetra.app.jf.viewmodel.RefundModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xiaomi.push.G0_2
import androidx.lifecycle.ViewModelLazy

/**
 * 投诉类型
 */
class ChooseTsType() : Fragment() {

    /**
     * Each row holds three strings: a drawable resource id written as a decimal string, a title
     * and a description; ChooseTypeAdapter reads them back in that order.
     */
    private val items = ArrayList<List<String>>()
    var dialog: RefundReasonsDialog? = null
    val viewModel = ViewModelLazy(
        RefundModule::class,
        ViewModelStoreSupplier(
            (if (CacheHolder.cache.keys.contains("refund")) {
                // The cache entry under "refund" is reused when present; otherwise SharedHelpers.createStore supplies
                // it. Either way this fragment is registered on it.
                CacheHolder.cache["refund"]!!
            } else {
                SharedHelpers.createStore("refund", CacheHolder.cache)
            }).also { it.register(this) }
        ),
        ScopeFactoryProducer(),
        EmptyExtrasProducer.INSTANCE
    )
    var reason = ""
    private lateinit var binding: G0_2
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_choose_ts_type, container, false)
        val id = R.id.recycler
        // Fails at once, naming the missing recycler resource; the following cast requires the
        // layout root to be a CardView.
        val recycler = ViewLookup.findChildViewById(id, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val root = view as CardView
        binding = G0_2(root, recycler)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (viewModel.value as RefundModule).getComplainSubject()
        // Cleared first so that a recreated view does not append a second set of four rows.
        items.clear()
        // 0..3 is inclusive, giving four rows; index 3 falls to the else branches, so row 0 is
        // customer service, 1 warehouse, 2 courier and 3 merchant, and a clicked position equals
        // this index.
        for (index in 0..3) {
            items.add(arrayListOf<String>().apply {
                // The drawable id is stored with toString and turned back with toInt in convert,
                // so it stays a plain integer string.
                add(
                    when (index) {
                        0 -> {
                            R.drawable.c_t_k
                        }
                        1 -> {
                            R.drawable.c_t_c
                        }
                        2 -> {
                            R.drawable.c_t_e
                        }
                        else -> {
                            R.drawable.c_t_s
                        }
                    }.toString()
                )
                add(
                    when (index) {
                        0 -> {
                            "客服"
                        }
                        1 -> {
                            "仓库"
                        }
                        2 -> {
                            "快递"
                        }
                        else -> {
                            "商家"
                        }
                    }
                )
                add(
                    when (index) {
                        0 -> {
                            "态度问题、回复不及时、专业度不够等"
                        }
                        1 -> {
                            "未及时取货、发错货、漏发货等"
                        }
                        2 -> {
                            "揽收不及时、物流异常、快递破损件等"
                        }
                        else -> {
                            "如商品质量、商家代发售后问题"
                        }
                    }
                )

            })
        }
        val adapter = ChooseTypeAdapter(
            R.layout.item_choose_ts_type,
            items
        )
        (binding.c as RecyclerView).adapter = adapter
        // A tap takes the row's subject as the reason and opens its sub-reasons (ClickDispatcher kind 9).
        adapter.setOnItemClickListener(ClickDispatcher(9, this, adapter))
    }


    inner class ChooseTypeAdapter(layoutResId: Int, data: MutableList<List<String>>?) :
        BaseQuickAdapter<List<String>, BaseViewHolder>(layoutResId, data) {
        /**
         * Binds the title to text1 and the description to text2, and parses the first entry back
         * into the image's drawable id.
         */
        override fun convert(helper: BaseViewHolder, it: List<String>) {

            helper.setText(R.id.text1, it[1])
            helper.setText(R.id.text2, it[2])
            helper.getView<ImageView>(R.id.image).setImageResource(it[0].toInt())
        }

    }
}
