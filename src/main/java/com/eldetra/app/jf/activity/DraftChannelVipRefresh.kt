/*
 * Fetches the picture-service VIP info, stores the returned model on the current account, and
 * shows or hides two views depending on the returned state and the selected tab. The state string
 * chooses the branch. With "2" or "0", tab 0 shows the ImageView with a drawable that depends on
 * the state, and tab 1 behaves differently for each state. Any other state hides both views. On
 * the initial call the home fragment's index loader is launched in that fragment's own
 * lifecycleScope, so it runs apart from this call.
 */
package com.eldetra.app.jf.activity

import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.loadDraftChannelIndex
import com.eldetra.app.jf.model.JYDraftChannelVipModel
import app.util.CommonUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.eldetra.app.jf.main.widgets.tablayout.JYTabLayout
import com.eldetra.app.jf.net.PictureService
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

/**
 * Loads the draft channel VIP state and updates the banner views for the selected tab.
 */
internal suspend fun JYDraftChannelActivity.refreshDraftChannelVip(isInit: Boolean) {
    try {
        // lazyValue is cast to PictureService on each call; a failing request throws and lands in
        // the generic catch below.
        val result = (lazyValue.value as PictureService).requestPictureVipInfoSuspend()
        // A null data payload means no view changes at all; only the message, when non-empty, is
        // shown.
        val draftModel = result.data as JYDraftChannelVipModel?
        if (draftModel != null) {
            val account = JFApplication.getInstance().account
            account?.draftModel = draftModel
            // The state is read back through the account, so a null account yields a null state
            // and the final else hides both views.
            val state = account?.draftModel?.state
            if (TextUtils.equals("2", state)) {
                // On tab 0 the ImageView is shown and the LinearLayout hidden, then the drawable
                // for state "2" is set.
                if ((mBinding.g as JYTabLayout).selectedTabIndex == 0) {
                    (mBinding.d as ImageView).visibility = View.VISIBLE
                    (mBinding.f as LinearLayout).visibility = View.GONE
                    (mBinding.d as ImageView).setImageResource(R.drawable.draft_channel_newmember_bg)
                } else {
                    // On tab 1 the ImageView is hidden and the LinearLayout shown; any other tab
                    // index leaves both views as they were.
                    if ((mBinding.g as JYTabLayout).selectedTabIndex == 1) {
                        (mBinding.d as ImageView).visibility = View.GONE
                        (mBinding.f as LinearLayout).visibility = View.VISIBLE
                    }
                }
            } else if (TextUtils.equals("0", state)) {
                if ((mBinding.g as JYTabLayout).selectedTabIndex == 0) {
                    (mBinding.d as ImageView).visibility = View.VISIBLE
                    (mBinding.f as LinearLayout).visibility = View.GONE
                    (mBinding.d as ImageView).setImageResource(R.drawable.draft_channel_activate_member_bg)
                } else {
                    // Unlike state "2", tab 1 here hides both views.
                    if ((mBinding.g as JYTabLayout).selectedTabIndex == 1) {
                        (mBinding.d as ImageView).visibility = View.GONE
                        (mBinding.f as LinearLayout).visibility = View.GONE
                    }
                }
            } else {
                (mBinding.d as ImageView).visibility = View.GONE
                (mBinding.f as LinearLayout).visibility = View.GONE
            }
            // The index loader starts on the initial call whatever the state was, including the
            // branch that hid both views.
            if (isInit) {
                homeFragment?.let { fragment ->
                    fragment.lifecycleScope.launch { fragment.loadDraftChannelIndex() }
                }
            }
        } else if (!TextUtils.isEmpty(result.msg)) {
            CommonUtils.showFormattedToast(result.msg)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the generic Exception catch below does not swallow coroutine
        // cancellation.
        throw e
    } catch (e: Exception) {
        // On a failed request the banners stay as they are; the message is shown and the index
        // loader still starts on the initial call.
        e.message?.let { if (it.isNotEmpty()) CommonUtils.showFormattedToast(it) }
        if (isInit) {
            homeFragment?.let { fragment ->
                fragment.lifecycleScope.launch { fragment.loadDraftChannelIndex() }
            }
        }
    }
}
