/*
 * Shows a shop's contact details taken from a StoreModel and handles taps on them. onCreateView
 * inflates the layout, checks that every required child exists, and wraps the children in a
 * ShoppingCartBinding. When storeModel is set, it then decides each row's visibility and text from
 * the model's flags. It also copies mobile, wx_qrcode and tname into dialPhone, wxQrCode and
 * contactName, which onClick reads later. storeModel has to be assigned before the view is
 * created; otherwise the model section is skipped and only the click listeners are attached.
 */
package com.eldetra.app.jf.fragment.shop

import app.jf.adapter.FlowTagAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding2.ShoppingCartBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.fabric.JYMianliaoStoreNewsActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.model.StoreModel
import com.eldetra.app.jf.widgets.dialog.IntentThirdLocationMapDialog
import com.eldetra.app.jf.widgets.flow.FlowTagLayout2
import com.evvevik.app.framework.fragment.BaseFragment
import androidx.core.content.res.ResourcesCompat
import image.ImageLoader
import listeners.QrCodeLongClickListener
import app.util.CommonUtils
import views.ViewFinder

/**
 * Every tap reaches the single onClick below, which tells views apart by id; the views it serves
 * are registered at the end of onCreateView.
 */
open class ShopContactFragment : BaseFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView and used for the rest of that method; reading it before the view
     * exists throws, because it is lateinit.
     */
    lateinit var binding: ShoppingCartBinding
    @JvmField
    var storeModel: StoreModel? = null
    @JvmField
    var locationDialog: IntentThirdLocationMapDialog? = null
    @JvmField
    var contactName: String? = null
    @JvmField
    var wxQrCode: String? = null
    @JvmField
    var storeId: String? = null
    /**
     * Holds storeModel.mobile from view creation; the dial tap reads this field instead of the
     * model.
     */
    @JvmField
    var dialPhone: String? = null//拨打电话的号码

    /**
     * The copy rows share one pattern: they do nothing, not even a toast, when storeModel is null
     * or the field is empty, and they show the failure toast only when the clipboard service is
     * missing. Example: a tap on the QQ row with qq "" leaves the clipboard untouched and shows
     * nothing.
     */
    override fun onClick(v: View) {
        // Looked up on every tap, including taps that never copy; activity!! throws if the
        // fragment is detached.
        val clipboardManager = activity!!
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (v.id == R.id.fragment_shop_contact_rl_phone) {
            // The phone row copies tel, whichever number the row is showing at that moment.
            if (storeModel != null && !TextUtils.isEmpty(storeModel!!.tel)) {
                val m = ClipData.newPlainText("text", storeModel!!.tel)
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(m)
                    CommonUtils.showToastNormal("手机号复制成功")
                } else {
                    CommonUtils.showToastNormal("手机号复制失败")
                }
            }
        } else if (v.id == R.id.fragment_shop_contact_rl_qq) {
            if (storeModel != null && !TextUtils.isEmpty(storeModel!!.qq)) {
                val m = ClipData.newPlainText("text", storeModel!!.qq)
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(m)
                    CommonUtils.showToastNormal("QQ复制成功")
                } else {
                    CommonUtils.showToastNormal("QQ复制失败")
                }
            }
        } else if (v.id == R.id.fragment_shop_contact_rl_qq_group) {
            if (storeModel != null && !TextUtils.isEmpty(storeModel!!.qq_qun)) {
                val m = ClipData.newPlainText("text", storeModel!!.qq_qun)
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(m)
                    CommonUtils.showToastNormal("QQ群号复制成功")
                } else {
                    CommonUtils.showToastNormal("QQ群号复制失败")
                }
            }
        } else if (v.id == R.id.fragment_contact_rl_address) {
            if (storeModel != null && !TextUtils.isEmpty(storeModel!!.address)) {
                val m = ClipData.newPlainText("text", storeModel!!.address)
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(m)
                    CommonUtils.showToastNormal("商家地址复制成功")
                } else {
                    CommonUtils.showToastNormal("商家地址复制失败")
                }
            }
        } else if (v.id == R.id.fragment_contact_rl_news) {
            // storeId goes in under the key "storeid" even when it is null.
            val intent = Intent(mContext, JYMianliaoStoreNewsActivity::class.java)
            intent.putExtra("storeid", storeId)
            startActivity(intent)
        } else if (v.id == R.id.fragment_shop_contact_rl_qualifications) {
            // Opens an in-app web page titled 查看资质 whose address carries storeId; nothing opens
            // for an empty storeId.
            if (!TextUtils.isEmpty(storeId)) {
                JYWebH5Activity.startPage(v.context, "查看资质", "http://www.store.example/default.php?act=corpcert&id=$storeId",
                        0, false)

            }
        } else if (v.id == R.id.fragment_shop_contact_rl_vr) {
            // onCreateView shows the VR row only when vr_url is non-empty.
            if (!TextUtils.isEmpty(storeModel!!.vr_url)) {
                JYWebH5Activity.startPage(v.context, "", storeModel!!.vr_url, 0, true)

            }
        } else if (v.id == R.id.fragment_shop_contact_btn_contact_by_phone) {
            // dialPhone is filled wherever the button is shown, the mobile row masked or not.
            if (TextUtils.isEmpty(dialPhone)) {
                return
            }
            // ACTION_DIAL only puts the number into the dialer; the user still places the call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$dialPhone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity!!.startActivity(intent)

        } else if (v.id == R.id.fragment_contact_iv_location) {
            // Click callbacks already arrive on the main thread, so this block runs at once.
            activity!!.runOnUiThread {
                if (locationDialog == null) {
                    // With no storeModel no dialog is created, and the tap does nothing.
                    if (storeModel != null) {
                        locationDialog = IntentThirdLocationMapDialog()
                        // The dialog receives only the address string, under the key "address".
                        locationDialog!!.arguments = android.os.Bundle().apply {
                                putString("address", storeModel!!.address) }
                    }
                }
                if (locationDialog != null) {
                    // Shown through the parent fragment's manager with an empty tag.
                    locationDialog!!.show(parentFragmentManager, "")
                }
            }
        }
    }

    /**
     * Marked final, so subclasses of this open class cannot replace the layout and binding setup.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                    savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's layout params are not resolved against
        // container; the fragment system attaches the returned view.
        val rootView = inflater.inflate(R.layout.fragment_shop_contact_detail, null, false)
        //查找布局中必需的控件，缺失时抛出异常
        fun requireChild(id: Int): View = ViewFinder.findChildViewById(id, rootView)
                ?: throw NullPointerException("Missing required view with ID: "
                        + rootView.resources.getResourceName(id))
        // requireChild fails fast, naming the resource of the first missing id. Some results are
        // discarded: those lookups only confirm that the view exists and are not kept in the
        // binding.
        val flowTags = requireChild(R.id.fragment_contact_adapter_flow) as FlowTagLayout2
        requireChild(R.id.fragment_contact_iv_arrow_right) as ImageView
        requireChild(R.id.fragment_contact_iv_copy) as ImageView
        val ivLocation = requireChild(R.id.fragment_contact_iv_location) as ImageView
        requireChild(R.id.fragment_contact_iv_news_arrow_right) as ImageView
        requireChild(R.id.fragment_contact_iv_qualifications_arrow_right) as ImageView
        val rlAddress = requireChild(R.id.fragment_contact_rl_address) as RelativeLayout
        val rlNews = requireChild(R.id.fragment_contact_rl_news) as RelativeLayout
        val tvAddress = requireChild(R.id.fragment_contact_tv_address) as TextView
        requireChild(R.id.fragment_contact_tv_address_title) as TextView
        requireChild(R.id.fragment_contact_tv_common_info) as TextView
        requireChild(R.id.fragment_contact_tv_qualification) as TextView
        requireChild(R.id.fragment_contact_tv_way) as TextView
        val btnContactByPhone = requireChild(R.id.fragment_shop_contact_btn_contact_by_phone) as Button
        val ivQrCode = requireChild(R.id.fragment_shop_contact_iv_qr_code) as ImageView
        val rlCode = requireChild(R.id.fragment_shop_contact_rl_code) as RelativeLayout
        val rlLevel = requireChild(R.id.fragment_shop_contact_rl_level) as RelativeLayout
        val rlMainSell = requireChild(R.id.fragment_shop_contact_rl_main_sell) as RelativeLayout
        val rlPhone = requireChild(R.id.fragment_shop_contact_rl_phone) as RelativeLayout
        val rlQq = requireChild(R.id.fragment_shop_contact_rl_qq) as RelativeLayout
        val rlQqGroup = requireChild(R.id.fragment_shop_contact_rl_qq_group) as RelativeLayout
        val rlQualifications = requireChild(R.id.fragment_shop_contact_rl_qualifications) as RelativeLayout
        val rlVr = requireChild(R.id.fragment_shop_contact_rl_vr) as RelativeLayout
        requireChild(R.id.fragment_shop_contact_tv_code) as TextView
        val tvLevel = requireChild(R.id.fragment_shop_contact_tv_level) as TextView
        val tvMainSell = requireChild(R.id.fragment_shop_contact_tv_main_sell) as TextView
        val tvPhone = requireChild(R.id.fragment_shop_contact_tv_phone) as TextView
        val tvPhoneTitle = requireChild(R.id.fragment_shop_contact_tv_phone_title) as TextView
        val tvQq = requireChild(R.id.fragment_shop_contact_tv_qq) as TextView
        val tvQqGroup = requireChild(R.id.fragment_shop_contact_tv_qq_group) as TextView
        requireChild(R.id.fragment_shop_contact_tv_tip) as TextView
        // The arguments are positional, so their order must match the ShoppingCartBinding
        // constructor; the cast assumes the layout's top view is a LinearLayout.
        binding = ShoppingCartBinding(rootView as LinearLayout, flowTags, ivLocation, rlAddress,
                rlNews, tvAddress, btnContactByPhone, ivQrCode, rlCode,
                rlLevel, rlMainSell, rlPhone, rlQq,
                rlQqGroup, rlQualifications, rlVr, tvLevel,
                tvMainSell, tvPhone, tvPhoneTitle, tvQq, tvQqGroup)
        // Without a model, the rows keep their layout state and dialPhone stays null, so a tap on
        // the dial button returns early.
        if (storeModel != null) {
            //设置资质
            if (storeModel!!.zizhi != null && storeModel!!.zizhi.size > 0) {
                binding.rlQualifications.visibility = View.VISIBLE
                // Data is loaded only when the adapter is created here; if the tag layout already
                // has an adapter, that adapter keeps its existing data.
                var tagAdapter = binding.flowTags.adapter as FlowTagAdapter?
                if (tagAdapter == null) {
                    tagAdapter = FlowTagAdapter(mContext, 3)
                    binding.flowTags.setAdapter(tagAdapter)
                    val tabStrings = ArrayList<String>()
                    tabStrings.addAll(storeModel!!.zizhi)
                    tagAdapter.setData(tabStrings)
                }
            } else {
                binding.rlQualifications.visibility = View.GONE
            }
            //设置微信二维码
            if (!TextUtils.isEmpty(storeModel!!.wx_qrcode)) {
                wxQrCode = storeModel!!.wx_qrcode
            }
            //公司名称
            if (!TextUtils.isEmpty(storeModel!!.corpname)) {
                binding.rlMainSell.visibility = View.VISIBLE
                binding.tvMainSell.text = storeModel!!.corpname
            } else {
                binding.rlMainSell.visibility = View.GONE
            }
            //联系人
            if (!TextUtils.isEmpty(storeModel!!.tname)) {
                contactName = storeModel!!.tname
            }
            //设置商家行情相关的
            if (TextUtils.equals(storeModel!!.is_news, "1")) {
                binding.rlNews.visibility = View.VISIBLE
            } else {
                binding.rlNews.visibility = View.GONE
            }
            //vr相关的
            if (TextUtils.isEmpty(storeModel!!.vr_url)) {
                binding.rlVr.visibility = View.GONE
            } else {
                binding.rlVr.visibility = View.VISIBLE
            }
            //设置店铺等级
            if (TextUtils.isEmpty(storeModel!!.level_name) && TextUtils.isEmpty(storeModel!!.ml_level_name)) {
                binding.rlLevel.visibility = View.GONE
            } else {
                binding.rlLevel.visibility = View.VISIBLE
                if (TextUtils.equals(storeModel!!.is_mianliao, "1")) {
                    if (!TextUtils.isEmpty(storeModel!!.ml_level_name)) {
                        binding.tvLevel.text = storeModel!!.ml_level_name
                    }
                } else {
                    if (!TextUtils.isEmpty(storeModel!!.level_name)) {
                        binding.tvLevel.text = storeModel!!.level_name
                    }
                }
            }
            // Assigned before any visibility decision and regardless of is_privacy_mobile.
            dialPhone = storeModel!!.mobile
            // Three layouts follow. is_show "1" shows the QQ, QQ group, phone and address rows.
            // Any other non-empty value hides QQ and address and ends with tel as the
            // customer-service number. An empty or missing is_show behaves like the second case
            // but ends with mobile.
            if (!TextUtils.isEmpty(storeModel!!.is_show)) {
                val resources = mContext.resources
                var drawable: Drawable? = null
                drawable = ResourcesCompat.getDrawable(resources,
                        R.mipmap.order_list_copy_code, null)

                // setCompoundDrawables draws using the drawable's own bounds, so without setBounds
                // the copy icon would have zero size. The same drawable instance is shared by
                // several TextViews.
                drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                if (TextUtils.equals(storeModel!!.is_show, "1")) {
                    binding.rlQq.visibility = View.VISIBLE
                    if (TextUtils.isEmpty(storeModel!!.qq)) {
                        // An empty value gets no copy icon and the 暂无 placeholder; the matching
                        // copy tap does nothing for it.
                        binding.tvQq.setCompoundDrawables(null, null, null, null)
                        binding.tvQq.text = "暂无"
                    } else {
                        binding.tvQq.text = storeModel!!.qq
                        binding.tvQq.setCompoundDrawables(null, null, drawable, null)
                    }
                    binding.rlQqGroup.visibility = View.VISIBLE
                    if (TextUtils.isEmpty(storeModel!!.qq_qun)) {
                        binding.tvQqGroup.setCompoundDrawables(null, null, null, null)
                        binding.tvQqGroup.text = "暂无"
                    } else {

                        binding.tvQqGroup.setCompoundDrawables(null, null, drawable, null)
                        binding.tvQqGroup.text = storeModel!!.qq_qun
                    }
                    //是否屏蔽手机号，1：屏蔽
                    if (TextUtils.isEmpty(storeModel!!.is_privacy_mobile) || !TextUtils.equals("1", storeModel!!.is_privacy_mobile)) {
                        binding.rlPhone.visibility = View.VISIBLE
                        binding.tvPhoneTitle.text = "手机号"
                        if (TextUtils.isEmpty(storeModel!!.mobile)) {
                            binding.tvPhone.setCompoundDrawables(null, null, null, null)
                            binding.tvPhone.text = "暂无"

                            binding.btnContactByPhone.visibility = View.GONE
                        } else {
                            binding.tvPhone.setCompoundDrawables(null, null, drawable, null)
                            binding.tvPhone.text = storeModel!!.mobile
                            binding.btnContactByPhone.visibility = View.VISIBLE
                        }
                    } else {
                        if (!TextUtils.isEmpty(storeModel!!.mobile)) {
                            binding.rlPhone.visibility = View.GONE

                            binding.btnContactByPhone.visibility = View.VISIBLE
                        } else {
                            binding.rlPhone.visibility = View.GONE

                            binding.btnContactByPhone.visibility = View.GONE
                        }
                    }

                    // The address row is shown only in this is_show "1" branch and hidden in both
                    // others, so copying the address is possible only here.
                    binding.rlAddress.visibility = View.VISIBLE
                    if (TextUtils.isEmpty(storeModel!!.address)) {
                        binding.tvAddress.text = "暂无"
                    } else {
                        binding.tvAddress.text = storeModel!!.address
                    }
                } else {
                    // The QQ rows are hidden whenever is_show is not "1".
                    binding.rlQq.visibility = View.GONE
                    binding.rlQqGroup.visibility = View.GONE
                    //是否屏蔽手机号，1：屏蔽
                    if (TextUtils.isEmpty(storeModel!!.is_privacy_mobile) || !TextUtils.equals("1", storeModel!!.is_privacy_mobile)) {
                        binding.rlPhone.visibility = View.VISIBLE
                        binding.tvPhoneTitle.text = "手机号"
                        if (TextUtils.isEmpty(storeModel!!.mobile)) {
                            binding.tvPhone.setCompoundDrawables(null, null, null, null)
                            binding.tvPhone.text = "暂无"

                            binding.btnContactByPhone.visibility = View.GONE
                        } else {
                            binding.tvPhone.setCompoundDrawables(null, null, drawable, null)
                            binding.tvPhone.text = storeModel!!.mobile

                            binding.btnContactByPhone.visibility = View.VISIBLE
                        }
                    } else {
                        if (!TextUtils.isEmpty(storeModel!!.mobile)) {
                            binding.rlPhone.visibility = View.GONE

                            binding.btnContactByPhone.visibility = View.VISIBLE
                        } else {
                            binding.rlPhone.visibility = View.GONE

                            binding.btnContactByPhone.visibility = View.GONE
                        }
                    }

                    // Runs after the mobile block, so the title and text always end up as the
                    // customer-service number tel, or 暂无, replacing any mobile set just above. The
                    // copy icon set there can remain, and rlPhone keeps the visibility the privacy
                    // check chose.
                    binding.tvPhoneTitle.text = "客服电话"
                    if (TextUtils.isEmpty(storeModel!!.tel)) {
                        binding.tvPhone.text = "暂无"
                    } else {
                        binding.tvPhone.text = storeModel!!.tel
                    }

                    binding.rlAddress.visibility = View.GONE
                }
            } else {//未返回is_show
                // A missing drawable is tolerated here; the copy icon is then simply absent.
                val resources = mContext.resources
                var drawable: Drawable? = null
                drawable = ResourcesCompat.getDrawable(resources,
                        R.mipmap.order_list_copy_code, null)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                }
                binding.rlQq.visibility = View.GONE
                binding.rlQqGroup.visibility = View.GONE
                //是否屏蔽手机号，1：屏蔽
                if (TextUtils.isEmpty(storeModel!!.is_privacy_mobile) || !TextUtils.equals("1", storeModel!!.is_privacy_mobile)) {
                    binding.rlPhone.visibility = View.VISIBLE
                    binding.tvPhoneTitle.text = "手机号"
                    if (TextUtils.isEmpty(storeModel!!.mobile)) {
                        binding.tvPhone.setCompoundDrawables(null, null, null, null)
                        binding.tvPhone.text = "暂无"

                        binding.btnContactByPhone.visibility = View.GONE
                    } else {
                        binding.tvPhone.setCompoundDrawables(null, null, drawable, null)
                        binding.tvPhone.text = storeModel!!.mobile
                        binding.btnContactByPhone.visibility = View.VISIBLE
                    }
                } else {
                    if (!TextUtils.isEmpty(storeModel!!.mobile)) {
                        binding.rlPhone.visibility = View.GONE

                        binding.btnContactByPhone.visibility = View.VISIBLE
                    } else {
                        binding.rlPhone.visibility = View.GONE

                        binding.btnContactByPhone.visibility = View.GONE
                    }
                }

                // Replaces the title in the same way as the branch above, but the number shown is
                // mobile, not tel; when mobile is masked the row is hidden anyway.
                binding.tvPhoneTitle.text = "客服电话"
                if (TextUtils.isEmpty(storeModel!!.mobile)) {
                    binding.tvPhone.text = "暂无"
                } else {
                    binding.tvPhone.text = storeModel!!.mobile
                }

                binding.rlAddress.visibility = View.GONE
            }

            //设置微信二维码长按
            if (!TextUtils.isEmpty(contactName) && !TextUtils.isEmpty(wxQrCode)) {
                // Loaded only when both contactName and wxQrCode came non-empty from the model;
                // otherwise the QR image keeps its layout content and no long-click handler is
                // attached.
                ImageLoader.loadWithStyle(mContext, wxQrCode, binding.ivQrCode, 1)

                // The listener is given this fragment, whose @JvmField fields are plain public
                // fields when seen from Java.
                binding.rlCode.setOnLongClickListener(QrCodeLongClickListener(this, 0))
            }
        }
        //设置点击事件
        binding.rlPhone.setOnClickListener(this)
        // Listeners are attached even without a model; onClick has no branch for rlCode, so a
        // short tap on it has no effect.
        binding.rlQqGroup.setOnClickListener(this)
        binding.rlQq.setOnClickListener(this)
        binding.rlCode.setOnClickListener(this)
        binding.rlAddress.setOnClickListener(this)
        binding.rlNews.setOnClickListener(this)
        binding.rlQualifications.setOnClickListener(this)
        binding.rlVr.setOnClickListener(this)
        binding.btnContactByPhone.setOnClickListener(this)
        binding.ivLocation.setOnClickListener(this)
        // Returns the binding's root, the same view that was inflated above.
        return binding.root

    }

}
