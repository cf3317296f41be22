package com.eldetra.app.jf.groupbuying

import android.graphics.Color
import android.view.View
import com.eldetra.app.jf.R

/**
 * 拼团主页面点击监听器。
 *
 * callbackType:
 * - 0: 返回按钮 -> finish
 * - 1: openSearch
 * - 2: 选中第一个标签，keyword = ""
 * - 3: 选中第二个标签，keyword = "1"
 * - 其他: 选中第三个标签，keyword = "2"
 */
class GroupBuyingTabClickListener(
    private val activity: GroupBuyingMainActivity,
    private val callbackType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(activity) {
            when (callbackType) {
                0 -> finish()

                1 -> openSearch(activity)

                2 -> {
                    mBinding.rootLayout.setBackgroundResource(R.drawable.radius_16_slide_fd5902_solid_0efd5902)
                    mBinding.cardTwo.setTextColor(Color.parseColor(""))
                    mBinding.fourthActionText.setBackgroundResource(R.drawable.radius_16_white)
                    mBinding.sectionThree.setTextColor(Color.parseColor(""))
                    mBinding.sectionLayout.setBackgroundResource(R.drawable.radius_16_white)
                    mBinding.fifthActionText.setTextColor(Color.parseColor(""))
                    keyword = ""
                    pageNo = 1
                    mBinding.sectionTwo.getLayoutManager()!!.scrollToPosition(0)
                    activity.loadList(pageNo, statusType, keyword)
                }

                3 -> {
                    mBinding.fourthActionText.setBackgroundResource(R.drawable.radius_16_slide_fd5902_solid_0efd5902)
                    mBinding.sectionThree.setTextColor(Color.parseColor(""))
                    mBinding.rootLayout.setBackgroundResource(R.drawable.radius_16_white)
                    mBinding.cardTwo.setTextColor(Color.parseColor(""))
                    mBinding.sectionLayout.setBackgroundResource(R.drawable.radius_16_white)
                    mBinding.fifthActionText.setTextColor(Color.parseColor(""))
                    keyword = "1"
                    pageNo = 1
                    mBinding.sectionTwo.getLayoutManager()!!.scrollToPosition(0)
                    activity.loadList(pageNo, statusType, keyword)
                }

                else -> {
                    mBinding.sectionLayout.setBackgroundResource(R.drawable.radius_16_slide_fd5902_solid_0efd5902)
                    mBinding.fifthActionText.setTextColor(Color.parseColor(""))
                    mBinding.rootLayout.setBackgroundResource(R.drawable.radius_16_white)
                    mBinding.cardTwo.setTextColor(Color.parseColor(""))
                    mBinding.fourthActionText.setBackgroundResource(R.drawable.radius_16_white)
                    mBinding.sectionThree.setTextColor(Color.parseColor(""))
                    keyword = "2"
                    pageNo = 1
                    mBinding.sectionTwo.getLayoutManager()!!.scrollToPosition(0)
                    activity.loadList(pageNo, statusType, keyword)
                }
            }
        }
    }
}
