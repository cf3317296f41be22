/*
 * Shows step two of verification: an image child in image_view_crop, a store-name field and a list
 * of platforms the user can toggle. onViewCreated asks the shared VerifyModule to load the
 * platform list and observes platformList; each emission refills platformItems and installs a
 * fresh PlatformAdapter. Selection state lives on each GoodsPlatformItem, so toggling a row in the
 * adapter changes the same objects held in platformItems. The binding set in onCreateView must
 * exist before onViewCreated runs.
 */
package com.eldetra.app.jf.activity.account.verify

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.util.FunctionClickListener
import binding.VerifyTwoBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GoodsPlatformItem
import com.eldetra.app.jf.viewmodel.VerifyModule
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import views.ViewFinder

class VerifyFragmentTwo : Fragment(){
    lateinit var binding: VerifyTwoBinding

    private val viewModelLazy = activityViewModels<VerifyModule>()
    private val viewModel: VerifyModule
        get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_verify_two, container, false)
        val root = view as LinearLayout
        // Look up the required child views; a missing one is reported by its resource name.
        var id = R.id.image_view_crop
        // id tracks each lookup, so a missing container, recycler or store-name field is named in
        // the exception below.
        if ((ViewFinder.findChildView(id, view) as FrameLayout?) != null) {
            id = R.id.recycler
            val recycler = ViewFinder.findChildView(id, view) as RecyclerView?
            if (recycler != null) {
                id = R.id.store_name
                val storeName = ViewFinder.findChildView(id, view) as EditText?
                if (storeName != null) {
                    binding = VerifyTwoBinding(root, recycler, storeName, 17)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Created with the fragment, before onCreateView; it keeps the latest platform list and is
     * cleared on every update, so two emissions never mix.
     */
    val platformItems = arrayListOf<GoodsPlatformItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, including after the view is recreated.
        viewModel.getUserPlatformList()
        binding.recycler.setNestedScrollingEnabled(true)
        // Adds an image child only when the child fragment manager holds none under the "image"
        // tag.
        if (childFragmentManager.findFragmentByTag("image") == null) childFragmentManager.beginTransaction().apply {
            add(R.id.image_view_crop,VerifyImageFragment(),"image")
            commit()
        }
        viewModel.platformList.observe(viewLifecycleOwner){
            platformItems.clear()
            // Unchecked cast: the emitted value is assumed to be a list of GoodsPlatformItem.
            platformItems.addAll(it as List<GoodsPlatformItem>)
            // toMutableList copies the list but not the items, so the adapter owns its own list
            // while sharing item objects with platformItems; each emission replaces the previous
            // adapter.
            binding.recycler.adapter = PlatformAdapter(platformItems.toMutableList<Any>())
        }
    }
    inner class PlatformAdapter(list: MutableList<Any>)
        : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_choose_product_dis,list) {
        override fun convert(holder: BaseViewHolder, item: Any) {
            val  item = item as GoodsPlatformItem
            Glide.with(holder.getView<View>(R.id.select_goods_dialog_iv_spec_detail))
                .load(item.logo)
                .into(holder.getView<ImageView>(R.id.select_goods_dialog_iv_spec_detail))
                // A name of exactly two characters gets four trailing spaces, so a two-letter name
                // is displayed six characters long; names of other lengths are shown unchanged.
                if(item.name.length == 2){
                    holder.setText(R.id.select_goods_dialog_tv_spec_detail,item.name + "    ")
                }else {
                    holder.setText(R.id.select_goods_dialog_tv_spec_detail,item.name)
                }
            // Background and text color both follow isSelected and are derived again on every
            // bind.
            holder.itemView.setBackgroundResource(if (item.isSelected){
                R.drawable.goods_spec_orange_8dp
            }else {
                R.drawable.bg_radius_3_solid_f5f5f5
            })
            // A click flips isSelected on the shared item, and notifyDataSetChanged rebinds every
            // row, which reapplies the background and color for the new state.
            holder.itemView.setOnClickListener(FunctionClickListener({
                item.isSelected = !item.isSelected
                notifyDataSetChanged()
            }, 0))
            // Selected rows use #FF5900 text and others use #333333; parseColor reads these as RGB
            // hex strings.
            holder.setTextColor(R.id.select_goods_dialog_tv_spec_detail,Color.parseColor(if (item.isSelected){
                "#FF5900"
            }else {
                "#333333"
            }))
        }
    }
}
