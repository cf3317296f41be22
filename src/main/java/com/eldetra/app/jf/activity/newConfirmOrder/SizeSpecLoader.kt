/*
 * Loads the size types for the activity's goodsId and shows them through the content layout, the
 * tab layout and the adapter. The loading view is set to CONTENT only for a successful, non-empty
 * list. A thrown request, a server failure, an empty list or an exception while applying the data
 * all show EMPTY.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import com.eldetra.app.jf.model.newConfirmOrder.bean.EditSizeType
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.widgets.JYLoadingViewLayout
import com.eldetra.app.jf.widgets.LoadingState
import com.eldetra.app.jf.widgets.NewChangeSpecTabLayout
import app.util.CommonUtils

internal class SizeSpecLoader(private val activity: NewChangeSpecActivity) {

    suspend fun load() {
        val response: ApiResponse<*> = try {
            activity.lazyFactory.value
                .requestSizeSuspend(activity.goodsId) as ApiResponse<Any?>
        } catch (_: Exception) {
            (activity.mBinding.contentView as JYLoadingViewLayout).setShowState(LoadingState.EMPTY)
            return
        }
        try {
            if (response.isSuccessResponse()) {
                // A successful response whose data is not a List gives null here, so it takes the
                // EMPTY branch.
                val data = response.data as? List<EditSizeType>
                if (!data.isNullOrEmpty()) {
                    (activity.mBinding.contentView as JYLoadingViewLayout).setShowState(LoadingState.CONTENT)
                    // mergeSelectedSizes runs with activity.selectedEditSizes before the list is
                    // stored and given to the tab layout and adapter.
                    NewChangeSpecActivity.mergeSelectedSizes(activity, data, activity.selectedEditSizes)
                    activity.editSizeTypes = data
                    (activity.mBinding.bannerView as NewChangeSpecTabLayout).setTabData(activity.editSizeTypes)
                    // The adapter starts with the first type's detail list. Index 0 exists because
                    // data was checked to be non-empty.
                    activity.mAdapter.setNewData(activity.editSizeTypes!![0].esDeatilList)
                } else {
                    (activity.mBinding.contentView as JYLoadingViewLayout).setShowState(LoadingState.EMPTY)
                }
            } else {
                (activity.mBinding.contentView as JYLoadingViewLayout).setShowState(LoadingState.EMPTY)
                // For a failed response the server message is shown only when there is one.
                if (!response.msg.isNullOrEmpty()) {
                    CommonUtils.showFormattedToastAlt(response.msg!!)
                }
            }
        } catch (_: Exception) {
            (activity.mBinding.contentView as JYLoadingViewLayout).setShowState(LoadingState.EMPTY)
        }
    }
}
