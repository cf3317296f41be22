/*
 * Handles clicks on the group buying main screen, with the action chosen by callbackType. A value
 * of 0 closes the screen, 1 opens search, and every other value selects one of three filter tabs.
 * Selecting a tab highlights its layout and resets the other two to the white background. It then
 * sets the activity's keyword, returns to page 1, scrolls the list to the top and reloads through
 * loadList.
 */
package com.eldetra.app.jf.groupbuying

import android.graphics.Color
import android.view.View
import com.eldetra.app.jf.R
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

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

                1 -> GroupBuyingMainActivity.openSearch(activity)

                2 -> {
                    // The selected tab gets the highlighted drawable and both other tabs get the
                    // white one, so exactly one tab appears selected.
                    binding.btnLayout.setBackgroundResource(R.drawable.radius_16_slide_fd5902_solid_0efd5902)
                    (binding.textBtn2 as TextView).setTextColor(Color.parseColor(""))
                    binding.btnLayout2.setBackgroundResource(R.drawable.radius_16_white)
                    (binding.textBtn5 as TextView).setTextColor(Color.parseColor(""))
                    binding.btnLayout4.setBackgroundResource(R.drawable.radius_16_white)
                    (binding.textBtn6 as TextView).setTextColor(Color.parseColor(""))
                    // The keyword set here goes straight to loadList together with
                    // getStatusType(). The second tab uses "1" and the third uses "2".
                    keyword = ""
                    // pageNo goes back to 1 before loading, so switching tabs always restarts
                    // paging. Scrolling to position 0 keeps the view at the top of the new first
                    // page.
                    pageNo = 1
                    (binding.recyclerView as RecyclerView).getLayoutManager()!!.scrollToPosition(0)
                    activity.loadList(pageNo, getStatusType(), keyword)
                }

                3 -> {
                    binding.btnLayout2.setBackgroundResource(R.drawable.radius_16_slide_fd5902_solid_0efd5902)
                    (binding.textBtn5 as TextView).setTextColor(Color.parseColor(""))
                    binding.btnLayout.setBackgroundResource(R.drawable.radius_16_white)
                    (binding.textBtn2 as TextView).setTextColor(Color.parseColor(""))
                    binding.btnLayout4.setBackgroundResource(R.drawable.radius_16_white)
                    (binding.textBtn6 as TextView).setTextColor(Color.parseColor(""))
                    keyword = "1"
                    pageNo = 1
                    (binding.recyclerView as RecyclerView).getLayoutManager()!!.scrollToPosition(0)
                    activity.loadList(pageNo, getStatusType(), keyword)
                }

                else -> {
                    // Any callbackType other than 0 to 3 reaches this branch and selects the third
                    // tab.
                    binding.btnLayout4.setBackgroundResource(R.drawable.radius_16_slide_fd5902_solid_0efd5902)
                    (binding.textBtn6 as TextView).setTextColor(Color.parseColor(""))
                    binding.btnLayout.setBackgroundResource(R.drawable.radius_16_white)
                    (binding.textBtn2 as TextView).setTextColor(Color.parseColor(""))
                    binding.btnLayout2.setBackgroundResource(R.drawable.radius_16_white)
                    (binding.textBtn5 as TextView).setTextColor(Color.parseColor(""))
                    keyword = "2"
                    pageNo = 1
                    (binding.recyclerView as RecyclerView).getLayoutManager()!!.scrollToPosition(0)
                    activity.loadList(pageNo, getStatusType(), keyword)
                }
            }
        }
    }
}
