/*
 * Renders the deep-search chat list straight from viewModel.messages, one row per message.
 * getItemViewType maps each message's topType and flags to a row kind, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills the row and wires click listeners
 * that pass this adapter, plus a position or holder, to separate handler classes. Service rows
 * parse JSON strings of goods or shops into a nested adapter. A rebind whose payload is a
 * DeepSearchLottieChanged appends a text view to a loading row's container instead of redrawing
 * the row, and a full bind empties that container again.
 */
package com.eldetra.app.jf.deepsearch

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.DeepSearchLottieChanged
import com.eldetra.app.jf.bean.DeepSearchShopBean
import com.eldetra.app.jf.bean.GoodsModel
import com.eldetra.app.jf.activity.account.verify.VerifyClickHandler
import app.util.FunctionClickListener
import app.jf.dispatch.ActionDispatcher
import app.jf.dispatch.SwitchTask
import com.alibaba.fastjson.JSON

class DeepSearchChatAdapter(
    val activity: DeepSearchActivity,
    val viewModel: DeepSearchViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The user's own message type is the literal 0, and unknown topType values give -1, so these
     * constants must stay distinct from both.
     */
    private val serviceViewType = 1
    private val loadingViewType = 2
    private val topTextViewType = 3
    private val hotWordsViewType = 4
    /**
     * Used only by the payload bind; onCreateViewHolder inflates through LayoutInflater.from
     * instead.
     */
    private val inflater: LayoutInflater =
        activity.getSystemService("layout_inflater") as LayoutInflater

    override fun getItemCount(): Int {
        return viewModel.messages.size
    }

    /**
     * Example: topType 0, isSendBySelf false and showLottile true gives loadingViewType (2);
     * topType 2 gives hotWordsViewType (4). Within topType 0, isSendBySelf is checked first, so an
     * own message never becomes a loading row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewModel.messages[position].topType) {
            // chat message: own text, service reply or loading
            0 -> {
                if (viewModel.messages[position].isSendBySelf) {
                    0
                } else if (viewModel.messages[position].isSendBySelf == false && !viewModel.messages[position].showLottile) {
                    serviceViewType
                } else if (viewModel.messages[position].showLottile) {
                    loadingViewType
                } else {
                    -1
                }
            }

            // top text with change button
            1 -> topTextViewType
            // hot words
            2 -> hotWordsViewType
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type checks below make a mismatched holder return without binding instead of
        // throwing a ClassCastException.
        val viewType = getItemViewType(position)
        when (viewType) {
            topTextViewType -> {
                if (holder !is TopTextViewHolder) return

                // A new listener is attached on every bind, replacing the one from the holder's
                // previous position.
                holder.textView.setOnClickListener(
                    FunctionClickListener(
                        SwitchTask(
                            this,
                            11
                        ),
                        0
                    )
                )
            }

            hotWordsViewType -> {
                if (holder !is HotWordsViewHolder) return
                // The position is captured at bind time, so the click handler receives the index
                // as of this bind.
                holder.textView.text = viewModel.messages[position].topText
                holder.textView.setOnClickListener(
                    FunctionClickListener(
                        VerifyClickHandler(
                            position,
                            2,
                            this
                        ),
                        0
                    )
                )
            }

            0 -> {
                if (holder !is UserTextViewHolder) return
                holder.textView.text = viewModel.messages[position].text

            }

            serviceViewType -> {
                if (holder !is ServiceMessageViewHolder) return
                // TextUtils.isEmpty is true for both null and "", so a reply that only carries
                // goods or shops shows just the nested list.
                val visibility = if (TextUtils.isEmpty(viewModel.messages[position].text)){
                    View.GONE
                }else{
                    View.VISIBLE
                }
                holder.textView.visibility = visibility
                holder.textView.text = viewModel.messages[position].text
                // The nested list shows when either the goods JSON or the shop info is non-empty.
                val channelVisibility =
                    if (!TextUtils.isEmpty(viewModel.messages[position].goodsJsonStr) || !(TextUtils.isEmpty(
                            viewModel.messages[position].shopInfo
                        ))
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                holder.recyclerView.visibility =
                    channelVisibility

                if (!TextUtils.isEmpty(viewModel.messages[position].goodsJsonStr)) {
                    val jsonString = viewModel.messages[position].goodsJsonStr
                    // fastjson throws on malformed JSON, and that exception propagates out of
                    // onBindViewHolder; the string is parsed again on every bind.
                    val goodsList: List<GoodsModel> =
                        JSON.parseArray(jsonString, GoodsModel::class.java)
                    holder.recyclerView.adapter = DeepSearchImageServiceAdapter(
                        R.layout.item_service_ai_goods,
                        goodsList as MutableList<Any>
                    )
                }
                // When both strings are set, this shop adapter is assigned second and replaces the
                // goods adapter.
                if (!TextUtils.isEmpty(viewModel.messages[position].shopInfo)) {
                    val jsonString = viewModel.messages[position].shopInfo
                    val goodsList: List<DeepSearchShopBean> =
                        JSON.parseArray(jsonString, DeepSearchShopBean::class.java)
                    holder.recyclerView.adapter =
                        DeepSearchImageServiceShopAdapter(this@DeepSearchChatAdapter, goodsList as MutableList<Any>)
                }

                // The resend handler receives the holder rather than a position.
                holder.resendButton.setOnClickListener(
                    FunctionClickListener(
                        ActionDispatcher(
                            24,
                            this,
                            holder
                        ),
                        0
                    )
                )
            }

            loadingViewType -> {
                if (holder !is LoadingViewHolder) return
                // The animation is loaded from the named asset file, and removeAllViews drops text
                // views added by earlier payload binds, because holders are recycled.
                holder.loadingLottie.setAnimation("app_loading_animation.json")
                holder.container.removeAllViews()
            }



        }
    }

    /**
     * Any view type outside the known set, including -1, falls back to the user-message layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = activity
        return when (viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_ai_search_send_by_my, parent, false)
                UserTextViewHolder(view)
            }

            serviceViewType -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_ai_search_send_by_service, parent, false)
                ServiceMessageViewHolder(view)
            }

            loadingViewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.view_chat_loading, parent, false)
                LoadingViewHolder(view)
            }

            topTextViewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_ai_chat_top_text, parent, false)
                // textView is assigned after construction, and !! throws if the layout lacks
                // R.id.tv_change.
                TopTextViewHolder(view).apply { textView = view.findViewById<TextView>(R.id.tv_change)!! }
            }

            hotWordsViewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_ai_hot_words, parent, false)
                // Same pattern; throws if the layout lacks R.id.text.
                HotWordsViewHolder(view).apply { textView = view.findViewById<TextView>(R.id.text)!! }
            }

            else -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_ai_search_send_by_my, parent, false)
                UserTextViewHolder(view)
            }
        }
    }

    //负载处理
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only DeepSearchLottieChanged payloads on a LoadingViewHolder act; other payloads are
        // skipped. Each one inflates and appends a new response view, so repeated payloads stack
        // rows in the container until the next full bind clears it.
        if (payloads.size > 0) {
            for (o in payloads) {
                when (o) {
                    is DeepSearchLottieChanged -> {
                        if (holder is LoadingViewHolder) {
                            // replace removes every occurrence of the markers, wherever they are.
                            // Example: "show|Searching|||3 shops|show" becomes "Searching|||3
                            // shops", so text1 is "Searching" and text2 is "3 shops".
                            val text = o.textFromServer.replace("show|", "").replace("|show", "")
                            val view = inflater.inflate(
                                R.layout.item_ai_search_response, holder.container,
                                false
                            )
                            val text1 = view.findViewById<TextView>(R.id.text1)!!
                            text1.text = text.split("|||")[0]
                            // text2 is set only when there are exactly two parts; with three or
                            // more it keeps its layout text.
                            if (text.split("|||").size == 2
                            ) {
                                val text2 = view.findViewById<TextView>(R.id.text2)!!
                                text2.text =
                                    text.split("|||")[1]
                            }
                            holder.container.addView(
                                view,
                            )
                        }
                    }
                }
            }
        } else {
            // With no payloads, the base class delegates to the two-argument onBindViewHolder for
            // a full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

}
