package com.eldetra.app.jf.newhome

import com.eldetra.app.jf.model.AdvBaseModel

/**
 * NewHomeFragment 的 UI 状态模型
 */
data class HomeUiState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val isError: Boolean,
    val errorMessage: String?,

    val hotWords: List<Any>,
    val bannerList: List<Any>,
    val headlineList: List<Any>,
    val menuList: List<Any>,
    val floorList: List<Any>,
    val floorTitleImages: List<Any>,

    val likeProducts: List<Any>,
    val likePage: Int,
    val hasMoreLike: Boolean,
    val isLoadingMore: Boolean,

    val memorialDay: Int,
    val floatAdv: AdvBaseModel?
)
