/*
 * Lets the user pick a security question from a wheel and writes the pick into the owning
 * activity's list. activity, binding and questionModel start null and must all be set before
 * commit is tapped, because the commit path dereferences each with !!. Cancel needs none of them.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.binding.PushHelper
import app.bridge.DispatchHolder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.security.JYSetSecurityQuestionActivity
import com.eldetra.app.jf.bean.JYSecurityQuestionBean
import com.contrarywind.view.WheelView

/**
 * description: 设置安全问题选择dialog
 */
class SecurityQuestionSelectDialog(context: Context, themeResId: Int) : Dialog(context, themeResId), View.OnClickListener {
    companion object {
        /**
         * 默认值
         */
        const val DEFAULT_VALUE = 0
    }

    var activity: JYSetSecurityQuestionActivity? = null

    /**
     * 绑定布局相关的管理
     */
    var binding: PushHelper? = null

    /**
     * 问题相关
     */
    var questionModel: DispatchHolder? = null

    override fun onClick(v: View) {
        if (v.id == R.id.dialog_safe_question_select_tv_cancel) {
            super.dismiss()
        } else if (v.id == R.id.dialog_safe_question_select_tv_commit) {
            val questionActivity = activity!!
            val model = questionModel!!
            val currentItem = (binding!!.secondary as WheelView).currentItem
            // The wheel index is used as a position in nodeMap, so the wheel must show that list
            // in the same order; an index past the end throws. Example: with the wheel on item 2,
            // the third question is stored at the activity's selectedPosition and only that row is
            // redrawn.
            val selectQuestion = (model.nodeMap as List<*>?)!![currentItem] as JYSecurityQuestionBean
            questionActivity.viewModel.selectedQuestionData.set(
                questionActivity.selectedPosition,
                selectQuestion
            )
            questionActivity.adapter.notifyItemChanged(questionActivity.selectedPosition)
            super.dismiss()
        }
    }

}
