/*
 * Shows a set of selectable label items whose name and selected flag come from the LabelBean at
 * each position of dataList. The caption or icon for each item comes from a built-in options list
 * at the same index. Selection is changed outside this class, and binding only reflects each
 * bean's isSelected. The mode and the listener are read when holders are created, so both must be
 * in place before the first layout.
 */
package app.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.LabelBean
import com.bumptech.glide.Glide
import app.ui.dispatch.MultiRoleHandler
import app.dispatch2.TypedDispatcher

/**
 *
 * Description: Label adapter; viewType 0 binds SetLikeViewHolder items, any other value binds UserTypeViewHolder items
 *
 *
 */
class LabelAdapter(val context: Context, val dataList: List<Any>, val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only in onCreateViewHolder and cast per mode: MultiRoleHandler for 0, TypedDispatcher
     * otherwise. Holders created earlier keep whatever value they were given.
     */
    var listener: Any? = null
    /**
     * Built once from viewType. Mode 1 holds three drawable resource ids, and any other mode holds
     * thirteen caption strings. Binding indexes it by position, so dataList must not be longer
     * than this list.
     */
    val options: List<Any>

    init {
        options = run {
            when (viewType) {
                1 -> listOf(
                    R.drawable.shitidian,
                    R.drawable.dianshang,
                    R.drawable.weishang
                )

                else -> listOf(
                    "酷是另一种简约",
                    "喜气洋洋新生活",
                    "最炫名族风",
                    "定义新奢华",
                    "我们都有公主梦",
                    "自然很纯真",
                    "是另一种超脱",
                    "大气不失自在",
                    "唯美而温馨",
                    "帅气贵族范",
                    "萌萌有人爱",
                    "自然而舒适",
                    "简约不简单"
                )
            }
        }
    }

    /**
     * Both modes count dataList, and the size of options does not limit the count.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> dataList.size
            else -> dataList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as SetLikeViewHolder
                holder.topText.text = (dataList[position] as LabelBean).name
                // The caption is the options string at the same position, so row 2 shows the third
                // caption.
                holder.bottomText.text = (options[position] as String)
                Glide.with(holder.icon).load((dataList[position] as LabelBean).img).into(holder.icon)
                // Each branch sets the background state and both text colors, so a recycled holder
                // never keeps the previous row's selected look.
                if ((dataList[position] as LabelBean).isSelected) {
                    holder.background.isSelected = true
                    holder.topText.setTextColor(
                        context.resources.getColor(
                            com.evvevik.app.framework.R.color.fav_tv_uncare
                        )
                    )
                    holder.bottomText.setTextColor(
                        context.resources.getColor(
                            com.evvevik.app.framework.R.color.fav_tv_uncare
                        )
                    )
                } else {
                    holder.background.isSelected = false
                    holder.topText.setTextColor(context.resources.getColor(R.color.color_333333))
                    holder.bottomText.setTextColor(
                        context.resources.getColor(
                            R.color.color_333333
                        )
                    )
                }
            }

            else -> {
                holder as UserTypeViewHolder
                val dataItem = dataList[position] as LabelBean
                holder.nameText.text = dataItem.name
                // The icon is the drawable id at the same position, so this mode can bind at most
                // three rows.
                holder.icon.setImageResource((options[position] as Int))
                // In this mode, selection is shown by the name color and the icon's selected
                // state.
                if (dataItem.isSelected) {
                    holder.nameText.setTextColor(
                        context.resources.getColor(
                            com.evvevik.app.framework.R.color.fav_tv_uncare
                        )
                    )
                    holder.icon.isSelected = true

                } else {
                    holder.nameText.setTextColor(
                        context.resources.getColor(
                            R.color.color_333333
                        )
                    )
                    holder.icon.isSelected = false
                }
            }
        }
    }

    /**
     * The second parameter carries RecyclerView's view type, which is always the default here. The
     * holder kind follows the adapter's viewType field.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view: View =
                    LayoutInflater.from(context).inflate(R.layout.set_like_item, parent, false)
                SetLikeViewHolder(view, listener as MultiRoleHandler?)
            }

            else -> {
                val view: View = LayoutInflater.from(context).inflate(
                    R.layout.user_type_item,
                    parent, false
                )
                UserTypeViewHolder(view, listener as TypedDispatcher?)
            }
        }
    }
}
