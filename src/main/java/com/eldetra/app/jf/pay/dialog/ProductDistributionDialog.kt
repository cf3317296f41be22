/*
 * Shows a bottom-anchored dialog where the user picks one upload platform for a goodsId and
 * submits it. onAttach gets the view model from the host, onCreateView inflates the layout and
 * checks that its views exist, and onViewCreated wires the click listeners, builds the heading,
 * asks the view model for platforms when a goodsId argument is present, and launches
 * loadPlatformListJob and loadShareMSFlowJob in lifecycleScope. Clicks in PlatformAdapter write
 * selectedIndex and selectedName, and updateSubmitButton turns those two fields into the enabled
 * state of setPass.
 */
package com.eldetra.app.jf.pay.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import bindings.BatchEvaluateBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.TouchDispatchListener
import com.eldetra.app.jf.bean.GoodsPlatformItem
import com.eldetra.app.jf.fragment.circle.ClickActionListener
import com.eldetra.app.jf.viewmodel.ProductDistributionModule
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.FunctionClickListener
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import span.TextSpanStyle
import views.ViewFinder

/**
 * Bottom dialog that lists platforms for one goodsId. Only one platform can be selected at a time,
 * and the submit button stays disabled until a platform is chosen, with MS or a non-empty name.
 */
class ProductDistributionDialog : DialogFragment() {

 /**
  * Filled from the "goodsId" argument in onViewCreated; while it stays empty, no platform request
  * is sent to the view model.
  */
 var goodsId : String = ""
 /**
  * Read by updateSubmitButton together with selectedIndex; once it holds "MS", row clicks no
  * longer overwrite it.
  */
 var selectedName: String = ""
 /**
  * -1 means no row has been clicked; a row click sets it to that row's adapter position.
  */
 var selectedIndex = -1
 /**
  * Set in onAttach, which runs before onViewCreated reads it.
  */
 lateinit var viewModel: ProductDistributionModule

 override fun onAttach(context: Context) {
  super.onAttach(context)
  // The host context must be a ViewModelStoreOwner. Any other host makes this cast throw ClassCastException on
  // attach.
  viewModel = ViewModelProvider(
   context as ViewModelStoreOwner).get(ProductDistributionModule::class.java)
 }

 /**
  * Assigned in onCreateView only after every required view is found, so onViewCreated and the
  * adapters can use it without null checks.
  */
 lateinit var binding: BatchEvaluateBinding
 override fun onCreateView(
  inflater: LayoutInflater, container: ViewGroup?,
  savedInstanceState: Bundle?
 ): View {
  val view = inflater.inflate(R.layout.product_dialog_distribution, null, false)
  // Every required child must be present; the first missing one is reported by its resource name
  var id = R.id.btn_close
  // Each step sets id before its lookup, so a null result leaves run@lookup with id naming the
  // missing view. For example, if R.id.recycler is absent, the exception below reports that view's
  // resource name.
  run lookup@{
   val btnClose = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@lookup
   id = R.id.last_use1
   ViewFinder.findChildViewById(id, view) as ImageView? ?: return@lookup
   id = R.id.last_use2
   ViewFinder.findChildViewById(id, view) as ImageView? ?: return@lookup
   id = R.id.magical
   val magical = ViewFinder.findChildViewById(id, view) as RelativeLayout? ?: return@lookup
   id = R.id.no_data
   val noData = ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup
   id = R.id.radio
   val radio = ViewFinder.findChildViewById(id, view) as RelativeLayout? ?: return@lookup
   id = R.id.recycler
   val recycler = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: return@lookup
   id = R.id.recycler_MS
   val recyclerMs = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: return@lookup
   id = R.id.set_pass
   val setPass = ViewFinder.findChildViewById(id, view) as Button? ?: return@lookup
   id = R.id.text
   ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup
   id = R.id.text_input_end_icon
   ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup
   id = R.id.text_input_password_toggle
   ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup
   id = R.id.toDetail
   ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup
   id = R.id.toolbar
   val toolbar = ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup
   // The layout root must be a LinearLayout or this cast throws; several views checked above only
   // have to exist and are not passed to the binding.
   binding = BatchEvaluateBinding(view as LinearLayout, btnClose, magical, noData, radio,
    recycler, recyclerMs, setPass, toolbar)
   return binding.root
  }
  val resourceName = view.resources.getResourceName(id)
  throw NullPointerException("Missing required view with ID: $resourceName")
 }

  /**
   * Styles the window in onStart, when the dialog's window exists: it becomes a transparent,
   * full-width strip pinned to the bottom that is only as tall as its content.
   */
  override fun onStart() {
  super.onStart()
  dialog?.window?.let { window ->
   window.setBackgroundDrawableResource(android.R.color.transparent)
   val attributes = window.attributes
   attributes.gravity = Gravity.BOTTOM
   attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
   attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
   window.attributes = attributes
  }
 }
 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)
  // The action codes 0, 1 and 2 tell ProductDistributionClickAction which control was tapped:
  // radio, magical or setPass.
  binding.radio.setOnClickListener(FunctionClickListener(ProductDistributionClickAction(this, 0), 0))
  binding.recyclerMs.setOnTouchListener(TouchDispatchListener(this, 5))
  binding.magical.setOnClickListener(FunctionClickListener(ProductDistributionClickAction(this, 1), 0))
  binding.setPass.setOnClickListener(FunctionClickListener(ProductDistributionClickAction(this, 2), 0))
  // Submit starts disabled; only updateSubmitButton enables it, after a row click.
  binding.setPass.isEnabled = false
  // The heading joins two spans: a 14-size dark title and a 12-size grey hint.
  var spBuilder = SharedHolder(1)
  spBuilder.append(TextSpanStyle("选择工具", Color.parseColor("#333333"), 14f))
  spBuilder.append(TextSpanStyle("(选择一种上传工具进行铺货)",
   Color.parseColor("#999999"), 12f))
  var cs = spBuilder.build()
  binding.toolbar.text = cs

  var args = this.arguments
  if (null != args) {
   // getString with a default returns "" rather than null when the key is missing, so the !! does
   // not throw here.
   goodsId = args.getString("goodsId", "")!!
   if (!TextUtils.isEmpty(goodsId)) {
    viewModel.getGoodsPlatformInit(goodsId)
   }
  }

  binding.btnClose.setOnClickListener(ClickActionListener(this, 8))

  // Two separate launches let each job run on its own, so a suspension in one does not hold up the
  // other; both are cancelled with the fragment's lifecycle.
  lifecycleScope.launch {
   loadPlatformListJob()

  }
  lifecycleScope.launch {
   loadShareMSFlowJob()

  }
 }

 /**
  * Inner class, so row clicks can write the dialog's selection fields and refresh recyclerMs.
  */
 inner class PlatformAdapter(var _items: MutableList<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(
  R.layout.item_choose_product_dis, _items) {
  override fun convert(helper: BaseViewHolder, item: Any) {
   val data = item as GoodsPlatformItem
   Glide.with(helper.getView<View>(R.id.select_goods_dialog_iv_spec_detail)).load(data.logo).into(
    helper.getView<ImageView>(R.id.select_goods_dialog_iv_spec_detail)
   )
   // Names of exactly two characters get four trailing spaces; longer or shorter names are shown
   // as they are.
   if (data.name.length == 2) {
    helper.setText(
     R.id.select_goods_dialog_tv_spec_detail,
     data.name + "    "
    )
   } else {
    helper.setText(
     R.id.select_goods_dialog_tv_spec_detail,
     data.name
    )
   }
   // Background and text colour both come from isSelected, so the full refresh after a click
   // repaints every row.
   helper.itemView.setBackgroundResource(if (data.isSelected) R.drawable.goods_spec_orange else R.drawable.bg_radius_3_solid_f5f5f5)
   helper.itemView.setOnClickListener(FunctionClickListener({
   // Clears every item before marking the tapped one, which keeps at most one item selected.
   for (checkedItem in _items) {
    (checkedItem as GoodsPlatformItem).isSelected=false
   }

    data.isSelected=true
    // Read when the click happens, so the position is current even if rows moved after binding.
    selectedIndex = helper.bindingAdapterPosition
    // A chosen MS tool stays chosen, so submit still shares through MS.
    if (selectedName != "MS") selectedName = data.name
    updateSubmitButton()
     notifyDataSetChanged()
    // Also refreshes the MS list so its rows redraw after the selection changes.
    binding.recyclerMs.adapter?.notifyDataSetChanged()
        }, 0))
   helper.setTextColor(R.id.select_goods_dialog_tv_spec_detail, Color.parseColor(if (data.isSelected) "#FF5900" else "#333333"))
  }
 }
 /**
  * Shows only platform logos; when there is more than one, each gets a -3dp end margin so the
  * logos overlap slightly, and a single logo gets no margin.
  */
 inner class PlatformImageAdapter(var items: ArrayList<Any>) :
  BaseQuickAdapter<Any, BaseViewHolder>(
   R.layout.item_fragment_goods_detail_support_platform,
   items
  ) {
  override fun convert(helper: BaseViewHolder, item: Any) {
   val data = item as GoodsPlatformItem
   if (items.size > 1) {
    (helper.getView<CustomRoundImageView>(R.id.iv_support_platform).layoutParams as RecyclerView.LayoutParams).marginEnd =
     SizeUtils.dp2px(-3f)
   } else {
    (helper.getView<CustomRoundImageView>(R.id.iv_support_platform).layoutParams as RecyclerView.LayoutParams).marginEnd = 0
   }
   Glide.with(helper.getView<View>(R.id.iv_support_platform)).load(data.logo).into(
    helper.getView<ImageView>(R.id.iv_support_platform)
   )
  }

 }


 /**
  * Both conditions are needed: clicking a row whose name is empty sets selectedIndex but still
  * leaves submit disabled.
  */
 fun updateSubmitButton()  {
  if (selectedIndex != -1 && TextUtils.isEmpty(selectedName)==false) {
   binding.setPass.isEnabled = true

  } else {
   binding.setPass.isEnabled= false

  }
 }
  

    /**
     * Only reorders the arguments for DialogFragment.show.
     */
    fun showDialog(tag: String?, manager: FragmentManager) {
        show(manager, tag)
    }

    /** Which upload tools the goods allow (is_use): 0 none, 1 direct only, 2 MS only. */
    var sourceType = 0
}
