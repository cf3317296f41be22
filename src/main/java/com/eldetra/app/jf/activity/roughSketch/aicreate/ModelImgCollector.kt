/*
 * Applies values from a flow to AiModelInfoActivity's views, with the constructor's mode choosing
 * what a value means. Mode 0 is a model image, mode 1 is a name for nameText, and any other mode
 * is a camera image. Each value is cast to String, so a non-String value throws
 * ClassCastException.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.widget.ImageView
import android.text.TextUtils
import android.view.View

import kotlinx.coroutines.flow.FlowCollector

import app.util.CommonUtils

import com.eldetra.app.jf.R
import com.bumptech.glide.Glide

/**
 * 模特图收集器
 */
class ModelImgCollector(private val activity: AiModelInfoActivity,
                        private val mode: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (mode) {
            0 -> {
                value as String
                // An empty model image is ignored entirely: the list fragment stays and the cards
                // are not swapped.
                if (!TextUtils.isEmpty(value)) {
                    // AiModelClickHandler adds the model list under tag "model"; removing it here
                    // closes the list once a model image is picked.
                    val modelListFragment = activity.supportFragmentManager.findFragmentByTag("model")
                    if (modelListFragment != null) {
                        activity.supportFragmentManager.beginTransaction()
                            .remove(modelListFragment)
                            .commit()
                    }
                    activity.binding.lastCard.visibility = View.GONE
                    activity.binding.cloudSpace.visibility = View.VISIBLE
                    val imageOne = activity.binding.llBannerTopBtn5 as ImageView
                    if (!TextUtils.isEmpty(value)) {
                        Glide.with(imageOne).load(value)
                            .error(R.drawable.img_default_popular_products_type_2)
                            .placeholder(R.drawable.img_default_popular_products_type_2)
                            .into(imageOne)
                    }
                    activity.updateSubmitState()
                }
            }

            1 -> {
                value as String
                activity.binding.nameText.setText(value)
            }

            else -> {
                value as String
                // Storing cameraImg makes AiModelClickHandler's submit skip the prompt
                // requirement. updateSubmitState runs last, after the views show the new image.
                activity.viewModel.cameraImg = value
                CommonUtils.showView(activity.binding.llBannerTopBtn1)
                CommonUtils.hideView(activity.binding.groupView)
                CommonUtils.loadImage(activity.binding.tvBannerBottomFirstTv as ImageView, value)
                CommonUtils.showView(activity.binding.tvBannerBottomFirstTv)
                CommonUtils.showView(activity.binding.checkTuiChu)
                CommonUtils.showView(activity.binding.groupThree)
                activity.updateSubmitState()
            }

        }
    }
}
