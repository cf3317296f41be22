/*
 * Immutable holder of content text, three string lists and a VideoBean.
 */
package com.eldetra.app.jf.model

import com.eldetra.app.jf.bean.VideoBean

data class ChangeImageList(
    val content: String,
    val describe_img: List<String>,
    val goods_image_more: List<String>,
    val goods_image_more_small: List<String>,
    val video: VideoBean
)
