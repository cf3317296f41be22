/*
 * Caches the loading row's Lottie view and its container, which the chat adapter clears on a full
 * bind and fills from payload updates; each !! throws if an id is missing.
 */
package com.eldetra.app.jf.deepsearch

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.airbnb.lottie.LottieAnimationView

class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val loadingLottie: LottieAnimationView = view.findViewById<LottieAnimationView>(R.id.loading_lottie_view)!!
    val container: LinearLayout = view.findViewById<LinearLayout>(R.id.group)!!
}
