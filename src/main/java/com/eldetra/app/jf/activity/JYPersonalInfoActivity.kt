/*
 * Shows the signed-in user's profile: avatar, user type, nickname, sex and the names of the chosen
 * labels. getLayout inflates the layout and builds the binding that every other method reaches the
 * views through. onCreate then attaches click listeners tagged 0 to 4 and fills the views from the
 * application's account. A photo picked or taken comes back through onActivityResult, which
 * uploads the first file. Event-bus subscriptions, registered in onCreate and removed in
 * onDestroy, refresh the user info or the label text when matching events arrive.
 */
package com.eldetra.app.jf.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.event.RefreshMainEvent
import com.eldetra.app.jf.event.StyleChangeEvent
import com.eldetra.app.jf.model.LabelModel
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.UserService
import com.eldetra.app.jf.widgets.JYTitleBar
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.luck.picture.lib.config.PictureConfig
import databinding.PersonalInfoActivityBinding
import app.dialog.ListSelectionDialog
import app.media.SharedHelper
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.FragmentHelper
import transform.RoundedCornersTransform
import app.util.CommonUtils
import views.ViewFinder
import java.io.File
import java.util.ArrayList

class JYPersonalInfoActivity : BaseKotlinActivity() {
    /**
     * Assigned only in getLayout. Every binding!! below throws if getLayout has not run yet, so it
     * must have run by the time onCreate touches the views.
     */
    var binding: PersonalInfoActivityBinding? = null

    var loadingDialog: ListSelectionDialog? = null
    /**
     * A new helper is made for each chosen photo, and only the latest one is kept and released in
     * onDestroy.
     */
    var uploadHelper: CosUploadDownloadHelper? = null
    /**
     * The service is created on the first read of presenter.value.
     */
    val presenter: Lazy<UserService> = lazy {
        RetrofitHelper.getService().create(UserService::class.java)
    }


    /**
     * 设置标签显示
     */
    private fun showLabelNames() {
        try {
            // The label catalogue is a fixed JSON array of groups, each with a list of id/name/img
            // entries. A malformed string falls into the catch below and leaves the text as it
            // was.
            val labelBeans = JSON.parseArray(
                """[{"typename":"风格标签","list":[{"id":"13","name":"工业风","img":"https://img3.store.example/styles/users/gongyefeng.png"},{"id":"12","name":"婚庆风","img":"https://img3.store.example/styles/users/hunqingfeng.png"},{"id":"11","name":"民族风","img":"https://img3.store.example/styles/users/mingzufeng.png"},{"id":"10","name":"宫廷风","img":"https://img3.store.example/styles/users/gongtingfeng.png"},{"id":"9","name":"公主风","img":"https://img3.store.example/styles/users/gongzhufeng.png"},{"id":"8","name":"田园风","img":"https://img3.store.example/styles/users/tianyuanfeng.png"},{"id":"7","name":"小清新","img":"https://img3.store.example/styles/users/qingxinfeng.png"},{"id":"6","name":"美式风","img":"https://img3.store.example/styles/users/meishifeng.png"},{"id":"5","name":"韩式风","img":"https://img3.store.example/styles/users/hanshifeng.png"},{"id":"4","name":"英伦风","img":"https://img3.store.example/styles/users/yinlunfeng.png"},{"id":"3","name":"卡通风","img":"https://img3.store.example/styles/users/katongfeng.png"},{"id":"2","name":"宜家风","img":"https://img3.store.example/styles/users/yijiafeng.png"},{"id":"1","name":"简约风","img":"https://img3.store.example/styles/users/jianyuefeng.png"}]},{"typename":"店铺标签","list":[{"id":"16","name":"实体店","img":"http:\/\/img2.store.example\/\/qcloud\/pattern\/mLabel_27Sep201715091816.jpg"},{"id":"15","name":"电商","img":"http:\/\/img2.store.example\/\/qcloud\/pattern\/mLabel_27Sep201715091915.jpg"},{"id":"14","name":"微商","img":"http:\/\/img2.store.example\/\/qcloud\/pattern\/mLabel_27Sep201715092014.jpg"}]},{"typename":"区域标签","list":[{"id":"33","name":"中西部","img":"http:\/\/img2.store.example\/\/qcloud\/pattern\/mLabel_27Sep201715091733.jpg"},{"id":"32","name":"南方","img":"http:\/\/img2.store.example\/\/qcloud\/pattern\/mLabel_27Sep201715091832.jpg"},{"id":"31","name":"北方","img":"http:\/\/img2.store.example\/\/qcloud\/pattern\/mLabel_27Sep201715091831.jpg"},{"id":"30","name":"江浙沪","img":"http:\/\/img2.store.example\/\/qcloud\/pattern\/mLabel_27Sep201715091830.jpg"}]},{"typename":"价位标签","list":[{"id":"29","name":"促销","img":"http:\/\/img2.store.example\/\/qcloud\/pattern\/mLabel_27Sep201715091829.jpg"},{"id":"28","name":"亲民","img":"http:\/\/img2.store.example\/\/qcloud\/pattern\/mLabel_27Sep201715091828.jpg"},{"id":"17","name":"高端","img":"http:\/\/img2.store.example\/\/qcloud\/pattern\/mLabel_27Sep201715091817.jpg"}]}]""",
                LabelModel::class.java
            )
            val account = JFApplication.getInstance().account
            // A missing account and a null label both become an empty string, so nothing matches
            // and the label text is cleared.
            val labelIds = (if (account == null) "" else account!!.label) ?: ""


            val idList = ArrayList<String>()
            val sb = StringBuilder()
            // The guard avoids adding the single empty id that splitting "" would give. Kotlin's
            // split with a String delimiter treats "|" literally, not as a regex.
            if (labelIds.length > 0) {
                // label ids are stored separated by '|'
                idList.addAll(labelIds.split("|"))
            }
            // Names come out in catalogue order, not in stored order. For example, stored "1|13"
            // yields the name for id 13 first, then "、", then the name for id 1. A repeated stored
            // id adds no repeat, since each catalogue entry is checked once.
            for (labelModel in labelBeans) {
                for (bean in labelModel.list) {
                    if (idList.contains(bean.id)) {
                        if (sb.length > 0) {
                            sb.append("、")
                        }
                        sb.append(bean.name)
                    }
                }
            }

            // If no id matched, the builder is empty and the label text becomes blank.
            binding!!.styleText.text = sb.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * 刷新用户信息
     */
    private fun refreshUserInfo() {
        // With no account, the views keep whatever they showed before.
        val account = JFApplication.getInstance().account ?: return

        val roundedCornersTransform = RoundedCornersTransform(3f)
        // The same default portrait is used while loading and when loading fails.
        Glide.with(binding!!.avatar.context)
            .load(account.logo)
            .placeholder(R.drawable.ic_defaul_user_portrait_cow)
            .error(R.drawable.ic_defaul_user_portrait_cow)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transform(roundedCornersTransform)
            .into(binding!!.avatar)
        val userType = account.type
        // A null or empty type shows the fixed placeholder text instead.
        val userTypeStr = if (userType == null || userType.isEmpty()) "未填写" else account.type
        binding!!.userTypeText.text = userTypeStr

        val nickname = account.nickname
        // A null nickname, and likewise a null sex below, shows as empty text.
        val nickNameStr = nickname ?: ""
        binding!!.nickNameText.text = nickNameStr

        val sex = account.sex
        val sexStr = sex ?: ""
        binding!!.sexText.text = sexStr

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results of the gallery-pick or camera requests are handled; all other
        // results stop after the super call.
        if (resultCode == Activity.RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            val mediaResults = SharedHelper.extractMediaResults(data)
            // Only the first returned item is used, even if more than one was picked.
            if (mediaResults.size >= 1) {
                val filePath = FragmentHelper.getMediaPath(mediaResults[0])
                if (filePath != null && !filePath.isEmpty()) {
                    val avatarFile = File(filePath)
                    // The helper reports back through AvatarUploadCallback, which is bound to this
                    // activity. The local path and the "head_image" string are passed to upload.
                    uploadHelper = CosUploadDownloadHelper(this@JYPersonalInfoActivity, AvatarUploadCallback(this@JYPersonalInfoActivity))
                    uploadHelper!!.upload(avatarFile.path, "head_image")
                } else {
                    // A media result exists but no usable path could be read from it.
                    CommonUtils.showFormattedToastAlt("获取照片失败")
                }
            } else {
                // The picker returned OK but delivered no items.
                CommonUtils.showFormattedToastAlt("无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy, so the two subscriber methods below only
        // receive events between onCreate and onDestroy.
        EventBus.getDefault().register(this)

        // The int tag tells the shared listener class which control was tapped: 0 for the title
        // bar's right text, 1 for the avatar row, 2 for the nickname row, 3 for the sex text and 4
        // for the label area.
        binding!!.personalInfoTitleBar.setRightTextViewOnClickListener(
            PersonalInfoClickListener(
                this@JYPersonalInfoActivity,
                0
            )
        )
        // Adds 15dp of horizontal padding, converted to pixels, on both sides. The safe call skips
        // this when the title bar has no right text view.
        binding!!.personalInfoTitleBar.tvRightText?.setPadding(SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f), 0)

        binding!!.avatarContainer.setOnClickListener(
            PersonalInfoClickListener(
                this@JYPersonalInfoActivity,
                1
            )
        )
        binding!!.nickNameContainer.setOnClickListener(
            PersonalInfoClickListener(
                this@JYPersonalInfoActivity,
                2
            )
        )
        binding!!.sexText.setOnClickListener(
            PersonalInfoClickListener(
                this@JYPersonalInfoActivity,
                3
            )
        )
        binding!!.styleTipsLayout.setOnClickListener(
            PersonalInfoClickListener(
                this@JYPersonalInfoActivity,
                4
            )
        )
        // Without an account this skips both fills; showLabelNames alone would otherwise clear the
        // label text.
        if (JFApplication.getInstance().account != null) {
            refreshUserInfo()
            showLabelNames()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Dismiss is called only while the dialog is actually showing.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        if (uploadHelper != null) {
            uploadHelper!!.release()
        }
    }

    /**
     * The MAIN_ORDERED mode delivers on the main thread, so updating views here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRefreshUserEvent(refreshMainEvent: RefreshMainEvent?) {
        // Only refreshWhat == 200 triggers a refresh; other values and null events are ignored.
        if (refreshMainEvent != null && refreshMainEvent.refreshWhat == 200) {

            val account = JFApplication.getInstance().account
            if (account != null) {
                refreshUserInfo()
            }
        }
    }

    /**
     * 事件方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStyleChangeEvent(event: StyleChangeEvent?) {
        // Any non-null event recomputes the label text from the current account.
        if (event != null) {
            showLabelNames()
        }
    }
    /**
     * Hands the title bar to the base class.
     */
    override fun getReturnView(): JYTitleBar = binding!!.personalInfoTitleBar


    override fun getLayout(): View {
        // Inflated without a parent; the caller decides where the returned root goes.
        val view = layoutInflater.inflate(R.layout.personal_info_activity, null, false)
        // Each required child is looked up in turn; the first missing one is reported
        var viewId = R.id.personal_avatar
        run {
            val avatar = ViewFinder.findChildViewById(viewId, view) as ImageView? ?: return@run
            viewId = R.id.personal_info_iv_avater_arrow
            // The arrow and the two hint views are only checked for presence and are not kept in
            // the binding.
            ViewFinder.findChildViewById(viewId, view) as ImageView? ?: return@run
            viewId = R.id.personal_info_ll_style_tips
            val styleTipsLayout = ViewFinder.findChildViewById(viewId, view) as LinearLayout? ?: return@run
            viewId = R.id.personal_info_rl_nick_name_container
            val nickNameContainer = ViewFinder.findChildViewById(viewId, view) as RelativeLayout? ?: return@run
            viewId = R.id.personal_info_titleBar
            val titleBar = ViewFinder.findChildViewById(viewId, view) as JYTitleBar? ?: return@run
            viewId = R.id.personal_info_tv_nick_name
            val nickNameText = ViewFinder.findChildViewById(viewId, view) as TextView? ?: return@run
            viewId = R.id.personal_info_tv_nick_name_hint
            ViewFinder.findChildViewById(viewId, view) as TextView? ?: return@run
            viewId = R.id.personal_info_tv_sex
            val sexText = ViewFinder.findChildViewById(viewId, view) as TextView? ?: return@run
            viewId = R.id.personal_info_tv_sex_hint
            ViewFinder.findChildViewById(viewId, view) as TextView? ?: return@run
            viewId = R.id.personal_info_tv_style
            val styleText = ViewFinder.findChildViewById(viewId, view) as TextView? ?: return@run
            viewId = R.id.personal_info_tv_user_type
            val userTypeText = ViewFinder.findChildViewById(viewId, view) as TextView? ?: return@run
            viewId = R.id.rl_personal_avater_container
            val avatarContainer = ViewFinder.findChildViewById(viewId, view) as RelativeLayout? ?: return@run
            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException.
            val root = view as LinearLayout
            binding = PersonalInfoActivityBinding(
                root, avatar, styleTipsLayout, nickNameContainer, titleBar,
                nickNameText, sexText, styleText, userTypeText, avatarContainer
            )
            // Because run is inline, this return leaves getLayout itself, so the code below runs
            // only after a failed lookup.
            return root
        }
        // Turns the failed id into its resource name for the error message.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {

        const val INITIAL_VALUE = 0
    }
}
