/*
 * Handles clicks on the personal-info screen, and the action number fixed at construction picks
 * which behaviour runs. Action 0 checks the nickname and then launches SaveSexCoroutine in the
 * activity's lifecycle scope. Actions 1 and 2 open the image picker and the edit screen. Action 3
 * builds the sex-selection dialog once, caches it on the activity and shows it. Any other value
 * opens the label fragment. All state read or written lives on the activity, reached through
 * with(activity).
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChangePayPasswordBinding
import app.dialog.DialogDismissClickListener
import app.dialog.ListSelectionDialog
import app.listener.CallbackDispatcher
import navigation.ActivityNavigator
import app.permission.FragmentHelper
import app.util.CommonUtils
import views.ViewFinder
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.LabelSetFragmentV466
import com.eldetra.app.jf.widgets.LogisticsGoodsAdapter
import kotlinx.coroutines.launch

/** 个人信息页的点击监听, action 区分按钮. */
class PersonalInfoClickListener(
    private val activity: JYPersonalInfoActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {

            when (action) {
                // 校验昵称后保存性别.
                0 -> {
                    // A missing text becomes an empty string, which is still sent; only the
                    // nickname can block the save.
                    val sex =
                        (binding!!.sexText as TextView).text?.toString() ?: ""
                    val nickname =
                        (binding!!.nickNameText as TextView).text?.let { it.toString().trim() }
                            ?: ""
                    // The nickname is trimmed first, so a name made only of spaces also counts as
                    // empty and stops the save.
                    if (nickname.isEmpty()) {
                        CommonUtils.showToast("昵称不能为空！")
                    } else {
                        // SaveSexCoroutine dismisses this refresh image on both its success and
                        // failure paths.
                        addRefreshImage()
                        lifecycleScope.launch {
                            // The activity is reached through the listener's own field because
                            // inside the launch block 'this' is the coroutine scope.
                            SaveSexCoroutine(this@PersonalInfoClickListener.activity, sex).run()
                        }
                    }
                }
                1 -> {
                    FragmentHelper.openImagePicker(this, true, true)
                }
                2 -> {
                    val intent =
                        Intent(this, JYEditActivity::class.java)
                    // Mode 1 and the current account nickname go to the edit screen; the nickname
                    // extra is null when no account is loaded.
                    intent.putExtra("intent_mode", 1)
                    intent.putExtra(
                        "intent_date",
                        JFApplication.getInstance().account?.nickname,
                    )
                    startActivity(intent)
                }
                // 打开性别选择对话框.
                3 -> {
                    // The dialog is built only on the first tap; later taps reuse the cached
                    // instance, so the adapter and its two rows are added only once.
                    if (loadingDialog == null) {
                        loadingDialog = ListSelectionDialog(this, 0).apply {
                            // 对话框内容 view: 关闭按钮 / 列表 / 标题.
                            run {
                                val cd = layoutInflater
                                    .inflate(R.layout.sex_selection_dialog, null, false)
                                val closeView =
                                    ViewFinder.findChildViewById(R.id.sex_selection_dialog_iv_close, cd) as ImageView?
                                val recyclerView =
                                    ViewFinder.findChildViewById(R.id.sex_selection_dialog_recyclerView, cd) as RecyclerView?
                                val titleView =
                                    ViewFinder.findChildViewById(R.id.sex_selection_dialog_tv_title, cd) as TextView?
                                if (closeView == null || recyclerView == null || titleView == null) {
                                    // Reports the first missing view in the order close button,
                                    // list, title.
                                    val missingId =
                                        cd.resources.getResourceName(
                                            if (closeView == null) R.id.sex_selection_dialog_iv_close else if (recyclerView == null) R.id.sex_selection_dialog_recyclerView else R.id.sex_selection_dialog_tv_title
                                        )
                                    throw NullPointerException("Missing required view with ID: $missingId")
                                }
                                val layout = cd as LinearLayout
                                // The binding is stored before setContentView so the steps below
                                // can reach the close button and the list through contentBinding.
                                contentBinding = ChangePayPasswordBinding(layout, closeView, recyclerView, 14)
                                setContentView(layout)
                            }
                            (contentBinding.closeButton as ImageView).setOnClickListener(DialogDismissClickListener(this, 3))
                            run {
                                val recyclerView = contentBinding.recyclerView as RecyclerView
                                recyclerView.layoutManager =
                                    LinearLayoutManager(recyclerView.context, 1, false)
                                this.listAdapter = LogisticsGoodsAdapter(R.layout.item_kefu, 1)
                                this.listAdapter.isFirstOnly(true)
                                this.listAdapter.bindToRecyclerView(contentBinding.recyclerView as RecyclerView)
                                // The list holds two fixed rows in this order, so item position 0
                                // is "男" and position 1 is "女".
                                this.listAdapter.addData("男")
                                this.listAdapter.addData("女")
                            }
                            setCancelable(true)
                            setCanceledOnTouchOutside(true)
                        }.also {
                            // The dialog is assigned again once apply has finished configuring it,
                            // and the item click handler is then attached to its adapter.
                            loadingDialog = it
                            it.listAdapter.setOnItemClickListener(CallbackDispatcher(this, 6))
                        }
                    }
                    loadingDialog?.show()
                }
                // 跳到标签设置 fragment.
                else -> {
                    // The fragment receives an "invisible" argument set to the string "1".
                    val bundle = Bundle()
                    bundle.putString("invisible", "1")
                    ActivityNavigator.startFragment(
                        this,
                        LabelSetFragmentV466::class.java,
                        bundle,
                    )
                }
            }
        }
    }

}
