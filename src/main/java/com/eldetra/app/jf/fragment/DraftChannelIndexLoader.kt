/*
 * Fetches the draft channel index as a suspend call and stores it in the fragment's indexModel,
 * which DraftChannelTabSelectListener later reads by tab position. The class list is edited in
 * place: an entry labelled 全部 is put first, and each class with children gets a matching first
 * child, so tab and child indexes include these entries. The first tab's id becomes mKeyword
 * before the first page is requested.
 */
package com.eldetra.app.jf.fragment

import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.JYDraftChannelIndexModel
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the channel index, fills the banner, tabs and child list, then loads the first page. A
 * failure shows its message when there is one; cancellation is passed on.
 */
internal suspend fun JYDraftChannelHomeFragment.loadDraftChannelIndex() {
        try {
            val requestDraftIndex = presenter.requestPictureIndexSuspend();

            // Generic arguments are erased, so this cast only checks for ApiResponse; a wrong
            // payload type fails later, inside the try.
            val data = requestDraftIndex as ApiResponse<JYDraftChannelIndexModel>;
            if (data.data != null) {
                indexModel = data.data
                if (indexModel!!.popAdv != null && !TextUtils.isEmpty(indexModel!!.popAdv.img)) {
                    val img = indexModel!!.popAdv.img;
                    // Posted to the UI thread through the activity; when the fragment has no
                    // activity, the dialog is skipped.
                    activity?.runOnUiThread { JYDraftChannelHomeFragment.showDailyAdDialog(this, img) }
                }
                if (indexModel!!.banner.isNotEmpty()) {
                    (binding!!.rootView as NineOneCommonBanner).setBannerData(indexModel!!.banner)
                } else {
                    // A single placeholder item with the default image keeps the banner non-empty
                    // when the server sends no banners.
                    val placeholder = arrayListOf<ADModel>();
                    val model = ADModel();
                    model.defaultImageRes = R.drawable.main_tab_main_banner_default_img;
                    model.placeholderImage = true;
                    placeholder.add(model);
                    (binding!!.rootView as NineOneCommonBanner).setBannerData(placeholder)
                }

                val title = arrayListOf<String>();
                if (!indexModel!!.classX.isEmpty()) {
                    indexModel!!.classX.add(
                        0, JYDraftChannelIndexModel.Class(
                            "", "全部"
                        )
                    );
                    // Example: classes [A, B] become [全部, A, B], and the tab titles follow that
                    // order; A's children, if any, start with a 全部 child that carries A's id.
                    for (i in 0 until indexModel!!.classX.size) {
                        if (indexModel!!.classX[i].child != null && indexModel!!.classX[i].child.isNotEmpty()) {
                            indexModel!!.classX[i].child.add(
                                0, JYDraftChannelIndexModel.Class.Child(
                                    indexModel!!.classX[i].id, "全部", true
                                )
                            );
                        }
                        title.add(indexModel!!.classX[i].name);
                    }
                    (binding!!.toolbar as LottieTabLayout).setTabData(title);
                    (binding!!.toolbar as LottieTabLayout).setCurrentPosition(0);
                    if (indexModel!!.classX[0].child != null && indexModel!!.classX[0].child.isNotEmpty()) {
                        (binding!!.listView as RecyclerView).visibility = View.VISIBLE;
                        mChildAdapter.setNewData(indexModel!!.classX[0].child);
                    } else {
                        (binding!!.listView as RecyclerView).visibility = View.GONE;
                    }
                    // Index 0 is now the added entry, so the starting keyword is its empty id.
                    mKeyword = indexModel!!.classX[0].id;
                } else {
                    (binding!!.toolbar as LottieTabLayout).setTabData(title);
                }
                filterDialog?.channelAdapter?.setNewData(indexModel!!.tags);
                loadDraftList()
            } else {
                if (!TextUtils.isEmpty(data.msg)) {
                    CommonUtils.showToast(data.msg)
                }
            }

        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not turned into a toast by the general
            // catch below.
            throw e
        } catch (e: Exception) {
            // Request and parsing failures show their message when there is one
            CommonUtils.showToast(e.message)
        }

}
