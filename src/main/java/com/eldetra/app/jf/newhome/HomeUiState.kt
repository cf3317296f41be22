package com.eldetra.app.jf.newhome

import com.eldetra.app.jf.bean.IndexFloorModel
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.AdvBaseModel
import com.eldetra.app.jf.model.AppConfigModel
import com.eldetra.app.jf.model.GoodModel

/**
 * NewHomeFragment 的 UI 状态模型
 */
data class HomeUiState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val isError: Boolean,
    val errorMessage: String?,

    val hotWords: List<ADModel>,
    val bannerList: List<ADModel>,
    val headlineList: List<ADModel>,
    val menuList: List<AppConfigModel.CatBean>,
    val floorList: List<IndexFloorModel>,
    val floorTitleImages: List<AppConfigModel.LogoBean>,

    val likeProducts: List<GoodModel.DataBean>,
    val likePage: Int,
    val hasMoreLike: Boolean,
    val isLoadingMore: Boolean,

    val memorialDay: Int,
    val floatAdv: AdvBaseModel?
)
