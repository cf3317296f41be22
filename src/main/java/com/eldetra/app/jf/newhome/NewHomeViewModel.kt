/*
 * Holds the home screen's UI state in a single StateFlow: the constructor first fills it from MMKV
 * caches, and network results replace it later. refresh is the entry point. It resets paging,
 * starts the hot-word request alongside the floor request, then loads the first page of liked
 * goods, and finally settles the loading and error flags. Each loader reads the current state,
 * copies it with only its own fields changed and writes it back, so fields set by other loaders
 * are kept. The raw floor JSON and the first page of liked goods are stored in MMKV so the next
 * start can show them before any request returns.
 */
package com.eldetra.app.jf.newhome

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.bean.IndexFloorModel
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.AppConfigModel
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.newhome.api.ApiServices
import com.eldetra.app.jf.newhome.api.toResultFlow
import com.eldetra.app.jf.newhome.model.HotSearchResponse
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class NewHomeViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Counts as logged in only when an account exists and its appid is neither null nor empty.
         */
        fun isLoggedIn(): Boolean {
            val account = JFApplication.getInstance().account
            return account != null && !account.appid.isNullOrEmpty()
        }
    }

    private val gson = Gson()
    /**
     * Opened on first use, which is the cache load run from init.
     */
    private val mmkv by lazy { MMKV.defaultMMKV() }

    /**
     * Starts empty on page 1; isLoadingMore begins true and is cleared only when
     * requestLikeProducts finishes.
     */
    private val _state = MutableStateFlow(
        HomeUiState(
            isLoading = false,
            isRefreshing = false,
            isError = false,
            errorMessage = null,
            hotWords = emptyList<ADModel>(),
            bannerList = emptyList<ADModel>(),
            headlineList = emptyList<ADModel>(),
            menuList = emptyList<AppConfigModel.CatBean>(),
            floorList = emptyList<IndexFloorModel>(),
            floorTitleImages = emptyList<AppConfigModel.LogoBean>(),
            likeProducts = emptyList<GoodModel.DataBean>(),
            likePage = 1,
            isLoadingMore = true,
            hasMoreLike = false,
            memorialDay = 0,
            floatAdv = null,
        ),
    )

    val state: StateFlow<HomeUiState> = _state.asStateFlow()

    /** 一次性 UI 事件 */
    val events: SharedFlow<HomeUiEvent> = MutableSharedFlow<HomeUiEvent>().asSharedFlow()

    /**
     * Runs synchronously during construction, so the first value a collector of state sees already
     * holds whatever the caches supplied.
     */
    init {
        loadCacheToState()
    }


    /** 请求热搜词并写入状态；返回体可能是对象或数组 */
    suspend fun requestHotWords() {
        val emptyWords = emptyList<ADModel>()
        // Request failures and parse failures are only logged; hotWords then keeps its previous
        // value.
        try {
            val outcome = toResultFlow(ApiServices.homeService.requestHotSearchWords()).first()
            if (outcome.isSuccess) {
                val text = outcome.getOrThrow()
                try {
                    // A body starting with an object brace carries the list in its words field,
                    // and anything else is parsed as a bare array; a null parse result, such as a
                    // body of null, becomes an empty list.
                    val words: List<ADModel>? = if (text.trim().startsWith("{")) {
                        gson.fromJson(text, HotSearchResponse::class.java)?.words
                    } else {
                        gson.fromJson(text, AdListType().type)
                    }
                    _state.value = _state.value.copy(hotWords = words ?: emptyWords)
                } catch (e: Exception) {
                    CommonUtils.logErrorArgs("NewHomeViewModel", "parse hot words error: ${e.message}")
                }
            } else {
                outcome.exceptionOrNull()?.let {
                    CommonUtils.logErrorArgs("NewHomeViewModel", "getHotSearchWords failed: ${it.message}")
                }
            }
        } catch (e: Exception) {
            CommonUtils.logErrorArgs("NewHomeViewModel", "requestHotWords exception: ${e.message}")
        }
    }

    /** 请求首页楼层，解析成功后写缓存；返回是否成功 */
    suspend fun requestIndexFloor(): Boolean {
        val emptyFloors = emptyList<IndexFloorModel>()
        var success = false
        try {
            val outcome = toResultFlow(ApiServices.homeService.requestIndexFloor()).first()
            if (outcome.isSuccess) {
                val text = outcome.getOrThrow()
                try {
                    val floors = gson.fromJson<List<IndexFloorModel>>(text, IndexFloorListCacheType().type)
                        ?: emptyFloors
                    var bannerList = emptyList<ADModel>()
                    var headlineList = emptyList<ADModel>()
                    // Picks out the carousel and headline lists by floor title. If a title appears
                    // twice the later floor wins, and a missing title resets that list to empty
                    // instead of keeping the old one.
                    for (floor in floors) {
                        when (floor.title) {
                            "首页轮播" -> bannerList = floor.lists ?: emptyList()
                            "头版头条" -> headlineList = floor.lists ?: emptyList()
                        }
                    }
                    _state.value = _state.value.copy(
                        bannerList = bannerList,
                        headlineList = headlineList,
                        floorList = floors,
                    )
                    // Caches the raw response text rather than the parsed list, and only after
                    // parsing succeeded, so loadCacheToState reads the same JSON back on the next
                    // start.
                    mmkv.encode("sp_main_data", text)
                    // Stays false for both request and parse failures; refresh uses this result to
                    // decide the error state.
                    success = true
                } catch (e: Exception) {
                    CommonUtils.logErrorArgs("NewHomeViewModel", "parse index floor error: ${e.message}")
                }
            } else {
                outcome.exceptionOrNull()?.let {
                    CommonUtils.logErrorArgs("NewHomeViewModel", "getIndexFloor failed: ${it.message}")
                }
            }
        } catch (e: Exception) {
            CommonUtils.logErrorArgs("NewHomeViewModel", "requestIndexFloor exception: ${e.message}")
        }
        return success
    }

    /** 分页请求猜你喜欢商品；第一页结果按账号写缓存 */
    suspend fun requestLikeProducts() {
        val emptyGoods = emptyList<GoodModel.DataBean>()
        try {
            // Snapshot taken before the request: both the page number and, for later pages, the
            // list being appended to come from it.
            val s = _state.value
            val page = s.likePage
            val outcome = ApiServices.homeService.let {
                toResultFlow(ApiServices.userService.ilike(page.toString())).first()
            }
            if (outcome.isSuccess) {
                val text = outcome.getOrThrow()
                try {
                    val products = gson.fromJson<List<GoodModel.DataBean>>(text, GoodListType().type)
                        ?: emptyGoods
                    val nextPage = s.likePage + 1
                    // A full page means more may follow. For example, 20 items sets hasMoreLike
                    // to true, and 13 items sets it to false; the page load is over either way.
                    val hasMore = products.size >= 20
                    // Page 1 replaces the list, which drops any liked goods restored from cache in
                    // init. Later pages append, so 20 items on page 2 on top of 20 already shown
                    // gives 40. likePage then points at the next page to request.
                    _state.value = _state.value.copy(
                        likeProducts = if (page == 1) products else s.likeProducts + products,
                        likePage = nextPage,
                        hasMoreLike = hasMore,
                        isLoadingMore = false,
                    )
                    // Only the first page is cached, under a key derived from the account; with no
                    // account nothing is written.
                    if (page == 1) {
                        JFApplication.getInstance().account?.let { account ->
                            mmkv.encode(CommonUtils.getLikeProductKey(account), text)
                        }
                    }
                } catch (e: Exception) {
                    CommonUtils.logErrorArgs("NewHomeViewModel", "parse like products error: ${e.message}")
                }
            } else {
                outcome.exceptionOrNull()?.let {
                    CommonUtils.logErrorArgs("NewHomeViewModel", "getLikeProducts failed: ${it.message}")
                }
            }
        } catch (e: Exception) {
            CommonUtils.logErrorArgs("NewHomeViewModel", "requestLikeProducts exception: ${e.message}")
        }
        // Clears the flag on every path, including failed requests and parse errors. On failure
        // likePage is not advanced, so the next call asks for the same page again.
        _state.value = _state.value.copy(isLoadingMore = false)
    }

    /** 下拉刷新：重置分页后重新请求首页数据，刷新中重复调用直接忽略 */
    fun refresh() {
        // Skips the call if a refresh is already running; the flag is cleared only at the end of
        // the coroutine below.
        if (_state.value.isRefreshing) {
            return
        }
        // Resetting likePage to 1 makes the following requestLikeProducts replace the list instead
        // of appending to it.
        _state.value = _state.value.copy(
            isRefreshing = true,
            likePage = 1,
            isLoadingMore = true,
        )
        viewModelScope.launch {
            // Hot words load in a child coroutine alongside the rest, so the final state update
            // below may run before they arrive.
            launch { requestHotWords() }
            // Floors load before liked goods, one after the other.
            val indexOk = requestIndexFloor()
            requestLikeProducts()
            val now = _state.value
            _state.value = now.copy(
                isLoading = false,
                isRefreshing = false,
                isError = if (indexOk) {
                    now.isError
                } else {
                    now.floorList.isEmpty() && now.menuList.isEmpty()
                },
                errorMessage = if (indexOk) now.errorMessage else "加载首页楼层失败",
            )
        }
    }

    /** 启动时从 MMKV 缓存恢复配置、楼层与猜你喜欢 */
    private fun loadCacheToState() {
        val emptyAds = emptyList<ADModel>()
        val emptyMenus = emptyList<AppConfigModel.CatBean>()
        val emptyFloors = emptyList<IndexFloorModel>()
        val emptyGoods = emptyList<GoodModel.DataBean>()
        // One try covers all three caches, so a parse error in one skips the ones after it, while
        // state already written is kept.
        try {
            // Config is read from a separate MMKV instance from the floor and liked-goods caches;
            // an empty or absent string skips this step.
            val configJson = MMKV.mmkvWithID("app_preference").decodeString("sp_main_config", "")
            if (configJson.orEmpty().isNotEmpty()) {
                val config = gson.fromJson(configJson, AppConfigModel::class.java)
                if (config != null) {
                    // A missing or non-numeric value becomes 0; for example, "3" gives 3 and "x"
                    // gives 0.
                    val memorialDay = config.memorialDay?.toIntOrNull() ?: 0
                    // Title images come from middle, fall back to floor, and then to an empty
                    // list.
                    _state.value = _state.value.copy(
                        menuList = config.cat ?: emptyMenus,
                        floorTitleImages = config.middle ?: config.floor ?: emptyList(),
                        floatAdv = config.float_adv,
                        memorialDay = memorialDay,
                    )
                }
            }
            // Same key that requestIndexFloor writes; banner and headline are picked by title the
            // same way as there.
            val dataJson = mmkv.decodeString("sp_main_data", "")
            if (dataJson.orEmpty().isNotEmpty()) {
                val floors = gson.fromJson<List<IndexFloorModel>>(dataJson, IndexFloorListType().type)
                    ?: emptyFloors
                var bootstrapBanner = emptyAds
                var bootstrapHeadline = emptyAds
                for (floor in floors) {
                    when (floor.title) {
                        "首页轮播" -> bootstrapBanner = floor.lists ?: emptyAds
                        "头版头条" -> bootstrapHeadline = floor.lists ?: emptyAds
                    }
                }
                _state.value = _state.value.copy(
                    bannerList = bootstrapBanner,
                    headlineList = bootstrapHeadline,
                    floorList = floors,
                )
            }
            // Liked goods are restored only when an account exists, from the same per-account key
            // that the first page is saved under.
            val account = JFApplication.getInstance().account
            if (account != null) {
                val likeJson = mmkv.decodeString(CommonUtils.getLikeProductKey(account), "")
                if (likeJson.orEmpty().isNotEmpty()) {
                    val products = gson.fromJson<List<GoodModel.DataBean>>(
                        likeJson,
                        GoodDataBeanListType().type,
                    ) ?: emptyGoods
                    _state.value = _state.value.copy(likeProducts = products)
                }
            }
        } catch (e: Exception) {
            CommonUtils.logErrorArgs("NewHomeViewModel", "loadCacheToState error: ${e.message}")
        }
    }


    /** The state the home screen and its loaders read and write. */
    val mutableState: MutableStateFlow<HomeUiState>
        get() = _state

    /** One-off UI events of the home screen. */
    val effect: SharedFlow<HomeUiEvent>
        get() = events

    fun isLoggedIn(): Boolean = Companion.isLoggedIn()

    /** Hot words, floors and (when logged in) the first page of liked goods. */
    suspend fun loadHomeData() = LoadHomeDataCoroutine(this)

    /** The next page of liked goods. */
    suspend fun loadMoreLike() = RefreshHomeDataCoroutine(this)
}
