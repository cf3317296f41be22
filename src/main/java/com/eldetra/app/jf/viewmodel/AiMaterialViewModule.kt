/*
 * Drives the AI generation screens: it builds Gson request objects, calls AiMaterialService
 * suspend methods inside viewModelScope, and publishes results through SharedFlows and LiveData
 * for the UI to collect. Before calling mianliaoCreate, the caller must set serverPathName and
 * fill mianliaoPromptCreateJsonObject. mianliaoCreate fetches a token for that path, and
 * dispatchPromptCreate picks the endpoint. A single or multiple result then runs imgCreate for
 * each prompt, emits watermarked URLs on mianliaoCreateImg, marks the task finished and loads its
 * detail into taskDetailInfo. Video tasks take a separate polling path through videoCreate and
 * parseTaskVideos. Paging and filter fields are plain vars that callers set before each list
 * request.
 */
package com.eldetra.app.jf.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.bean.AIKuanShi
import com.eldetra.app.jf.bean.AIOptionEvent
import com.eldetra.app.jf.bean.AiTaskBean
import com.eldetra.app.jf.bean.CateItemTwo
import com.eldetra.app.jf.bean.MianliaoCreateFromServer
import com.eldetra.app.jf.bean.TaskDetailBean
import com.google.gson.JsonParser
import com.eldetra.app.jf.net.AiMaterialService
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.RetrofitHelperAiCreate
import com.blankj.utilcode.util.ToastConfig
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiMaterialViewModule : BaseViewModel() {
    /**
     * Sent unchanged as "offset" by loadMianliaoList; callers advance it themselves between pages.
     */
    var offset = 0
    /**
     * 0 means no store filter: loadMianliaoList then leaves "store_id" out of the request
     * entirely.
     */
    var store_id = 0
    /**
     * Caches option lists by option type. It is filled only by getMianliaoOptions, and its cached
     * entries are reused by later calls with their isSelected flags reset.
     */
    val aiOptionMap = ConcurrentHashMap<Int, List<AIKuanShi>>()
    /**
     * With replay 0, a collector that subscribes late misses earlier events. The buffer of 10 with
     * DROP_OLDEST means emit never suspends: if an eleventh event arrives while a collector lags,
     * the oldest buffered event is discarded.
     */
    private val _aiOptionMapFlow = MutableSharedFlow<AIOptionEvent>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Read-only view of the option events, so only this class can emit.
     */
    val aiOptionMapFlow: SharedFlow<AIOptionEvent> = _aiOptionMapFlow.asSharedFlow()


    /**
     * Like most flows here, it has no replay and a buffer of 4 under the default SUSPEND policy,
     * so an emit suspends its launching coroutine once subscribers lag by more than 4 items.
     */
    var mianliaoStoreList = MutableSharedFlow<List<Any>>(replay = 0, extraBufferCapacity = 4)
    //面料合集
    var mianliaoList = MutableSharedFlow<List<Any>>(replay = 0, extraBufferCapacity = 4)

    //模特列表
    var modelList = MutableSharedFlow<Any>(replay = 0, extraBufferCapacity = 4)

    //任务列表
    var aiTaskList = SingleLiveData<List<AiTaskBean>>()

    //案例库刷新时使用
    var caseTaskList = MutableSharedFlow<List<AiTaskBean>>(replay = 0, extraBufferCapacity = 4)

    //模特水印状态
    var waterInfo = MutableSharedFlow<Int>(replay = 1, extraBufferCapacity = 4)

    //任务详情
    var taskDetailInfo = SingleLiveData<TaskDetailBean>()

    /**
     * Id of the task most recently handled by generation, which taskToCaseOr reads. It stays -1
     * until a generation result has been processed.
     */
    var taskId = -1

    //子类目
    var cateTreeList = MutableSharedFlow<List<CateItemTwo>>(replay = 0, extraBufferCapacity = 4)

    //失败
    var failTaskList = MutableSharedFlow<List<AiTaskBean>>(replay = 0, extraBufferCapacity = 4)

    //算力不足
    var noPoint = MutableSharedFlow<Int>(replay = 0, extraBufferCapacity = 4)

    //生成结果
    var mianliaoCreateImg = MutableSharedFlow<Pair<String, String>>(replay = 0, extraBufferCapacity = 4)

    // 视频地址（失败时为假地址）-> 封面图 url，仅保存在内存中
    val videoCoverMap: MutableMap<String, String> = mutableMapOf()

    //视频计划列表
    val videoPlanList = MutableLiveData<List<Pair<String, String>>>()

    //视频计划选择
    val videoPlanSelected = MutableSharedFlow<Any>(replay = 0, extraBufferCapacity = 4)

    //生成前按名称预置的结果项
    var mianliaoCreateImgPrepare = MutableSharedFlow<Pair<String, String>>(replay = 0, extraBufferCapacity = 4)
    //生成策划方案
    val mianliaoPlanResult = MutableSharedFlow<JsonArray>(replay = 0, extraBufferCapacity = 4)

    //模特
    val modelImg = MutableStateFlow<String>("")
    //模特配置预置动作
    val modelActionStr = MutableSharedFlow<Any>(replay = 0,extraBufferCapacity = 4)
    //模特参数配置
    val modeCameraStr = MutableSharedFlow<Any>(replay = 0,extraBufferCapacity = 4)

    //环境道具
    val envPropsSelected = MutableSharedFlow<Any>(replay = 0, extraBufferCapacity = 4)
    /**
     * A plain list, not observable, so changes to it notify no one.
     */
    val envPropsImages = mutableListOf<String>()


    /**
     * Created on first access and reused for every request afterwards.
     */
    val serviceAI: AiMaterialService by lazy {
        RetrofitHelperAiCreate.service.create(AiMaterialService::class.java)
    }

    //生成配置
    val mianliaoPromptCreateJsonObject = JsonObject()
    var img_mianliao_a_goodsId = ""
    var img_mianlia_b_goodsId = ""

    var img_mianliao_a_is_loacale =  false
    var img_mianliao_b_is_loacale = false


    //生成进程job
    private var planJob : Job? = null



    /**
     * Carries a two-slot array from getTaskCount: index 0 holds the running (status 1) total and
     * index 1 the failed (status 3) total.
     */
    var historyPageCount=MutableSharedFlow<IntArray>(replay = 0, extraBufferCapacity = 4)



    /**
     * Lets a screen push a result pair into the same stream that generation feeds. It is launched
     * because emit can suspend when the buffer is full.
     */
    fun emitFromActivityTask(pair: Pair<String, String>){
        viewModelScope.launch {
            mianliaoCreateImg.emit(pair)
        }
    }

    /**
     * 接口路由
     */
    var serverPathName = ""
    var clothImg =""
    var cameraImg =""
    val RESULT_CANCEL = 1234
    //任务过滤type
    var taskFilterType = -1

    /**
     * 获取面料列表
     */
    var catid = intArrayOf(0, 0, 0)

    /**
     * Builds the fabric list request. catid entries equal to 0 are dropped, so [12, 0, 7] is sent
     * as [12, 7], while [0, 0, 0] still sends an empty "catid" array.
     */
    fun loadMianliaoList() {
        viewModelScope.launch(exceptionHandler) {
            val j = JsonObject()
            if(store_id != 0){
                j.addProperty("store_id", store_id)
            }

            j.addProperty("offset", offset)
            val catIdArray = JsonArray()
            catid.forEach {
                if (it != 0) {
                    catIdArray.add(it)
                }
            }
            j.add("catid", catIdArray)
            val apiResponse = serviceAI.getMianliaoList(j)
            // A response without data emits nothing, so collectors see no change for that page.
            apiResponse.data?.run {
                mianliaoList.emit(this)
            }
        }
    }


    /**
     * Independent paging offsets: caseOffset feeds getMaterialList and taskOffset feeds
     * getTaskList.
     */
    var caseOffset = 0
    var taskOffset = 0

    /**
     * When true, getTaskList asks only for type 11 and skips the local filter; this takes
     * precedence over taskFilterType.
     */
    var taskIsVideo = false

    /**
     * Page size before the type-11 filter. For example, 30 returned tasks containing 4 videos give
     * taskRawSize 30, while aiTaskList receives 26.
     */
    var taskRawSize = 0

    /**
     * Requests up to 30 tasks with status "4", starting at taskOffset. The type is chosen as
     * follows: "11" for video mode, otherwise taskFilterType unless it is -1, in which case no
     * type is sent.
     */
    fun getTaskList() {
        viewModelScope.launch(exceptionHandler) {
            val j = JsonObject()
            j.addProperty("offset", taskOffset)
            j.addProperty("limit", 30)
            j.addProperty("status", "4")

            if (taskIsVideo) {
                // 视频任务固定只查视频类型
                j.addProperty("type", "11")
            } else if (taskFilterType != -1) {
                j.addProperty("type", taskFilterType.toString())
            }

            val r = serviceAI.getTaskList(j)
            r.data?.run {
                taskRawSize = this.list.size
                // Outside video mode, type 11 tasks are removed locally, whatever filter the
                // server applied.
                val displayList = if (taskIsVideo) this.list else this.list.filter { it.type != 11 }
                // Assigning value needs the main thread; viewModelScope runs on the main
                // dispatcher by default and no context switch happens here.
                aiTaskList.value = displayList
            }
        }
    }

    /**
     * 获取案例库列表
     */
    fun getMaterialList(type: Int = 0) {
        // A type of 0 sends no "type", which lists every case type.
        viewModelScope.launch(exceptionHandler) {
            val j = JsonObject()
            j.addProperty("offset", caseOffset)
            j.addProperty("limit", 30)
            if (type != 0) {
                j.addProperty("type", type)
            }
            val r = serviceAI.getAiMaterialList(j)
            r.data?.run {
                // Tags each case with the parameter keys to show for its type, for example type 3
                // gets prompt, aspect_ratio and image_size. Types outside 1 to 7 keep whatever
                // refelectStr they already had.
                this.list.forEach { bean ->
                    when (bean.type) {
                        1 -> bean.refelectStr = arrayOf("style", "fabric", "process", "fashion", "props", "image_size")
                        2 -> bean.refelectStr = arrayOf("camera_angle", "style", "fabric", "camera_style", "aspect_ratio", "image_size")
                        3 -> bean.refelectStr = arrayOf("prompt", "aspect_ratio", "image_size")
                        4 -> bean.refelectStr = arrayOf("aspect_ratio", "image_size")
                        5 -> bean.refelectStr = arrayOf("prompt", "aspect_ratio", "image_size")
                        6 -> bean.refelectStr = arrayOf("style", "category", "num", "aspect_ratio", "language", "image_size")
                        7 -> bean.refelectStr = arrayOf("category", "scene", "selling", "template", "video_model", "aspect_ratio", "quality", "duration", "language", "instruction")
                    }
                }
                caseTaskList.emit(this.list)
            }
        }
    }

    /**
     * 获取类目树
     */
    fun getCateTree() {
        viewModelScope.launch {
            val r = serviceAI.getCatTree()
            r.data?.run {
                val cateItemTwos = mutableListOf<CateItemTwo>()
                // Walks only the branch whose top-level value is 336 and, under it, the child
                // whose value is 337, collecting that child's children into one flat list. Other
                // branches are ignored, and an empty list is still emitted.
                this.forEach { item ->
                    item.children?.let { children ->
                        when (item.value) {
                            336 -> {
                                children.forEach { child1 ->
                                    child1.children?.let { grandChildren ->
                                        when (child1.value) {
                                            337 -> {
                                                grandChildren.forEach { grandChild ->
                                                    cateItemTwos.add(grandChild)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                cateTreeList.emit(cateItemTwos)
            }
        }
    }


    /**
     * Asks for status "3" tasks without offset or limit, so the page size is left to the server.
     */
    fun getFailTask() {
        viewModelScope.launch {
            val j = JsonObject()
            j.addProperty("status", "3")
            val r = serviceAI.getTaskList(j)
            r.data?.run { failTaskList.emit(this.list) }
        }
    }

    /**
     * 获取生成选项，已缓存时延迟后重置选中状态再发出
     */
    fun getMianliaoOptions(type: Int) {
        // A cached type waits 1500 ms, clears isSelected on the cached objects and re-emits the
        // same list instance. An uncached type emits once the network answers.
        viewModelScope.launch(exceptionHandler) {
            if (aiOptionMap.containsKey(type)) {
                delay(1500)
                aiOptionMap[type]!!.forEach { it.isSelected = false }
                _aiOptionMapFlow.emit(AIOptionEvent(type, aiOptionMap[type]!!))
                return@launch
            }
            val j = JsonObject()
            j.addProperty("type", type)
            val r = serviceAI.getAiCreateOptions(j)
            r.data?.let {
                // The list is cached before it is emitted. A response without data caches nothing,
                // so the next call for that type fetches again.
                aiOptionMap[type] = it
                _aiOptionMapFlow.emit(AIOptionEvent(type, it))
            }
        }
    }

    /**
     * Runs the two status queries one after the other. A query without data leaves its slot at 0.
     * The running total is also stored in runningTaskCount, which isHasUnfinishedTask reads.
     */
    fun getTaskCount() {
        viewModelScope.launch {
            val tFilter = JsonObject()
            tFilter.addProperty("status", "1")
            val fFailed = JsonObject()
            fFailed.addProperty("status", "3")
            val r = serviceAI.getTaskList(tFilter)
            val f = serviceAI.getTaskList(fFailed)
            val arr = intArrayOf(0, 0)
            r.data?.run { arr[0] = this.total; runningTaskCount = this.total }
            f.data?.run { arr[1] = this.total }
            historyPageCount.emit(arr)
        }
    }



    /**
     * Cleared by clearTask once every delete request has returned.
     */
    var tempAiTaskBean: AiTaskBean? = null
    /**
     * Sends one taskDelete per id, in order, reusing one JsonObject whose "id" is replaced each
     * time: ids 5 and 9 give {id:5} and then {id:9}. If a request throws, the remaining ids are
     * not sent and tempAiTaskBean is not cleared.
     */
    fun clearTask(vararg id : Int) {
        viewModelScope.launch(exceptionHandler) {
            val j = JsonObject()
            id.forEach {
                j.addProperty("id", it)
                serviceAI.taskDelete(j)
            }
            tempAiTaskBean = null
        }
    }

    /**
     * Acts on the current taskId. Withdrawing sends {"id": taskId} and publishing sends {"ids":
     * [taskId]}. The toast is shown after the call returns, whatever the response contains.
     */
    fun taskToCaseOr(isToCase: Boolean) {
        viewModelScope.launch {
            val j = JsonObject()
            val ids = JsonArray()
            ids.add(taskId)
            if (!isToCase) {
                j.addProperty("id", taskId)
                serviceAI.taskRemoveToCase(j)
                ToastConfig.showShort("已取消公开到案例库")
            } else {
                j.add("ids", ids)
                serviceAI.taskToCase(j)
                ToastConfig.showShort("已允许公开到案例库，请等待系统审核")
            }
        }
    }

    // 根据路径分发 prompt 创建请求
    private suspend fun dispatchPromptCreate(): ApiResponse<*> {
        // For "/prompt/replace" the request must already contain an "images" array, because its
        // size picks the endpoint.
        val imagesList = mianliaoPromptCreateJsonObject.getAsJsonArray("images")
        // Each route has its own endpoint. Any path not listed, including "/prompt/content", goes
        // to contentPromptCreate.
        return when (serverPathName) {
            "/prompt/replace" -> {
                when (imagesList.size()) {
                    // Exactly two images use the ONE variant; any other count uses
                    // replacePromptCreate.
                    2 -> serviceAI.replacePromptCreateONE(mianliaoPromptCreateJsonObject)
                    else -> serviceAI.replacePromptCreate(mianliaoPromptCreateJsonObject)
                }
            }
            "/prompt/mianliao" -> {
                serviceAI.mianliaoPromptCreate(mianliaoPromptCreateJsonObject)
            }
            "/prompt/content/plan" -> {
                // Runs the plan request under a fresh Job stored in planJob, so cancelPlanCreate
                // can cancel just this call. withContext then throws CancellationException and
                // mianliaoCreate stops before handling a result.
                val desc = Job()
                planJob = desc
                withContext(desc) {
                    serviceAI.contentPlanPrompt(mianliaoPromptCreateJsonObject)
                }
            }
            "/prompt/expand" -> {
                serviceAI.exPandPromptCreate(mianliaoPromptCreateJsonObject)
            }
            "/prompt/content/plan/create" -> {
                serviceAI.contentPlanCreate(mianliaoPromptCreateJsonObject)
            }
            "/prompt/truing" -> {
                serviceAI.truingPromptCreate(mianliaoPromptCreateJsonObject)
            }
            "/prompt/model" -> {
                serviceAI.modelPromptCreate(mianliaoPromptCreateJsonObject)
            }
            else -> {
                serviceAI.contentPromptCreate(mianliaoPromptCreateJsonObject)
            }
        }
    }

// 处理单个结果创建
    private suspend fun handleSingleCreate(mianliaoCreateFromServer: MianliaoCreateFromServer) {
        // Records the task id and replaces the application-wide ai_create_token with this task's
        // token before imgCreate is called.
        taskId = mianliaoCreateFromServer.id
        JFApplication.getInstance().ai_create_token = mianliaoCreateFromServer.token
        val imgCreateJsonObject = JsonObject()
        imgCreateJsonObject.addProperty("prompt", mianliaoCreateFromServer.prompt)
        val imesJSONArray = JsonArray()
        mianliaoCreateFromServer.images.forEach {
            imesJSONArray.add(it)
        }
        imgCreateJsonObject.add("images", imesJSONArray)
        val aspectRatioStr =
            if (TextUtils.isEmpty(mianliaoCreateFromServer.aspect_ratio)) "1:1" else mianliaoCreateFromServer.aspect_ratio
        imgCreateJsonObject.addProperty("aspect_ratio", aspectRatioStr)
        imgCreateJsonObject.addProperty("id", mianliaoCreateFromServer.id)
        imgCreateJsonObject.addProperty("image_size", mianliaoCreateFromServer.image_size)
        // Labels the request with the display name of the current route.
        imgCreateJsonObject.addProperty("tag", getPathToName())

        val l = serviceAI.imgCreate(imgCreateJsonObject)
        l.data?.run {
            // Only the first image is shown (with the watermark suffix), but every returned image
            // is reported as the result, joined by commas.
            val firstImg = this.images[0]
            val imgStr2 = addAiWaterSuffix(firstImg)
            mianliaoCreateImg.emit(Pair(imgStr2, ""))
            val finalImages = this.images.joinToString(",")
            // A single result sends no image_names.
            finishAndFetchDetail(mianliaoCreateFromServer.id, finalImages, null)
        }
    }


    /**
     * Runs imgCreate sequentially, once per server item. For the two content routes, a placeholder
     * pair (empty URL, item name) is emitted for every item before any image is requested.
     */
    private suspend fun handleMultiCreate(destination: List<MianliaoCreateFromServer>) {
        val dataMap = ArrayList<String>()
        val dataNameMap = ArrayList<String>()
        if (serverPathName == "/prompt/content" || serverPathName == "/prompt/content/plan/create") {
            destination.forEach {
                mianliaoCreateImgPrepare.emit(Pair("", it.name))
            }

        }

        // taskId ends up as the last item's id, while the finish request below uses the first
        // item's id.
        destination.forEachIndexed { index, mianliaoCreateFromServer ->
            taskId = mianliaoCreateFromServer.id
            JFApplication.getInstance().ai_create_token = mianliaoCreateFromServer.token
            JsonObject().apply {
                addProperty("prompt", mianliaoCreateFromServer.prompt)
                val jsonArray = JsonArray()
                mianliaoCreateFromServer.images.forEach {
                    jsonArray.add(it)
                }
                add("images", jsonArray)
                val aspectRatioStr =
                    if (TextUtils.isEmpty(mianliaoCreateFromServer.aspect_ratio)) {
                        "1:1"
                    } else {
                        mianliaoCreateFromServer.aspect_ratio
                    }
                addProperty("aspect_ratio", aspectRatioStr)
                addProperty("id", mianliaoCreateFromServer.id)
                addProperty("name", mianliaoCreateFromServer.name)
                addProperty("image_size", mianliaoCreateFromServer.image_size)
                addProperty("tag", getPathToName())
                val l = serviceAI.imgCreate(this)
                l.data?.run {
                    val firstImg = this.images[0]

                    // dataMap and dataNameMap are filled together and only when data is present,
                    // so their indices stay aligned.
                    dataMap.add(firstImg)
                    dataNameMap.add(mianliaoCreateFromServer.name)
                    // Unnamed items are labelled by 1-based position, so a third item without a
                    // name shows as "图片3". dataNameMap still keeps the empty name.
                    val imgStr1 = if (TextUtils.isEmpty(mianliaoCreateFromServer.name)) {
                        "图片${index + 1}"
                    } else {
                        mianliaoCreateFromServer.name
                    }
                    val imgStr = addAiWaterSuffix(firstImg)
                    mianliaoCreateImg.emit(Pair(imgStr, imgStr1))
                }
            }
        }
        // Maps each first-image URL to its item name. If two URLs are equal, addProperty keeps
        // only the later name.
        val finalImages = JsonObject().apply {
            dataMap.forEachIndexed { index, s ->
                addProperty(s, dataNameMap[index])
            }
        }
        // Expects a non-empty list, because the finish request is keyed to the first item's id.
        finishAndFetchDetail(destination[0].id, dataMap.joinToString(","), finalImages)

    }

    /**
     * Inserts the watermark-size suffix before the extension: ".../a.png" becomes
     * ".../a_ai_700.png". URLs that already contain "_ai_700", or that use other extensions, are
     * returned unchanged.
     */
    private fun addAiWaterSuffix(url: String): String =
        if (!url.contains("_ai_700")) url.replace(".png", "_ai_700.png").replace(".jpg", "_ai_700.jpg") else url


    /**
     * Reports the result to the server first and requests the task detail only after setTaskFinish
     * returns. The detail then replaces taskDetailInfo on the main thread.
     */
    private suspend fun finishAndFetchDetail(
        taskId: Int,
        resultImages: String,
        finalImages: JsonObject?
    ) {
        val k = JsonObject()
        k.addProperty("task_id", taskId)
        k.addProperty("result", resultImages)
        // image_names is sent only for multi-item results.
        finalImages?.let { k.add("image_names", it) }
        serviceAI.setTaskFinish(k)

        JsonObject().apply {
            addProperty("id", taskId)
        }.let {
            serviceAI.getTaskDetail(it)
        }.data?.run {
            taskDetailInfo.value = this
        }
    }



    /**
     * Entry point for generation. It needs serverPathName and mianliaoPromptCreateJsonObject to be
     * set beforehand.
     */
    fun mianliaoCreate() {
        viewModelScope.launch(exceptionHandler) {
            val j = JsonObject()

            j.addProperty("path", serverPathName)
            val aiCreateTokenResponse = serviceAI.getToken(j)

            // Without a token the coroutine ends quietly and no prompt endpoint is called.
            aiCreateTokenResponse.data?.run {
                JFApplication.getInstance().ai_create_token = this
            } ?: return@launch

            val response: ApiResponse<*> = dispatchPromptCreate()

            if (!response.isSuccessResponse()) {
                ToastConfig.showShort(response.msg)

                // Only the exact insufficient-compute message emits noPoint and opens the recharge
                // page of a WeChat mini program, passing the account's access token in the page
                // path; this needs a logged-in account.
                if (TextUtils.equals("算力不足", response.msg)) {
                    noPoint.emit(1)
                    val api = WXAPIFactory.createWXAPI(JFApplication.getInstance(), "YOUR_WECHAT_APP_ID")
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                    req.path = "activity/pages/ai_tool/recharge/recharge?token=" + JFApplication.getInstance().account!!.access_token
                    api.sendReq(req)
                }
                return@launch
            }

            // A success response without data ends here with nothing emitted.
            val data = response.data ?: return@launch

            // The result's runtime type selects the handling: one object goes through
            // handleSingleCreate, a list through handleMultiCreate, and a JsonArray (the plan
            // route) goes straight to mianliaoPlanResult. Any other type is ignored.
            when (data) {
                is MianliaoCreateFromServer -> handleSingleCreate(data)
                is List<*> -> handleMultiCreate(data as List<MianliaoCreateFromServer>)
                is JsonArray -> mianliaoPlanResult.emit(data)
            }
        }
    }

    fun resetPromptJsonObject() {
        // Removes every member in place, keeping the same JsonObject instance that
        // dispatchPromptCreate reads.
        mianliaoPromptCreateJsonObject.entrySet().clear()
    }


    /**
     * Both content routes share the same display name; any unknown path gives "".
     */
    fun getPathToName(): String {
        return when (serverPathName) {
            "/prompt/replace" -> "花型覆盖"
            "/prompt/mianliao" -> "面料成图"
            "/prompt/content/plan" -> "生成策划方案"
            "/prompt/expand" -> "单品扩图"
            "/prompt/content/plan/create" -> "一键详情"
            "/prompt/content" -> "一键详情"
            "/prompt/truing" -> "指令精修"
            "/prompt/model" -> "模特入景"
            "/prompt/video" -> "AI生成视频"
            else -> ""
        }
    }

    /**
     * Uses the task-list numbering, where 11 is video just as in getTaskList. Unknown types give
     * "".
     */
    fun getTypeServerName(item: AiTaskBean): String {
        return when (item.type) {
            4 -> "/prompt/mianliao"
            5 -> "/prompt/expand"
            6 -> "/prompt/truing"
            7 -> "/prompt/replace"
            8 -> "/prompt/model"
            9 -> "/prompt/content"
            11 -> "/prompt/video"
            else -> ""
        }
    }

    /**
     * Uses the case-library numbering 1 to 7 that getMaterialList also uses, where 7 is video.
     */
    fun getTypeServerNameCC(item: AiTaskBean): String {
        return when (item.type) {
            1 -> "/prompt/mianliao"
            2 -> "/prompt/expand"
            3 -> "/prompt/truing"
            4 -> "/prompt/replace"
            5 -> "/prompt/model"
            6 -> "/prompt/content"
            7 -> "/prompt/video"
            else -> ""
        }
    }

    /**
     * Task-list numbering like getTypeServerName, but video (11) has no name here and gives "".
     */
    fun getTypeToCName(item: AiTaskBean): String {
        return when (item.type) {
            4 -> "面料成图"
            5 -> "单品扩图"
            6 -> "指令精修"
            7 -> "花型覆盖"
            8 -> "模特入景"
            9 -> "一键详情"
            else -> ""
        }
    }

    /**
     * Case-library numbering, matching getTypeServerNameCC.
     */
    fun getTypeToCNameNM(item: AiTaskBean): String {
        return when (item.type) {
            1 -> "面料成图"
            2 -> "单品扩图"
            3 -> "指令精修"
            4 -> "花型覆盖"
            5 -> "模特入景"
            6 -> "一键详情"
            7 -> "AI生成视频"
            else -> ""
        }
    }

    //emil水印状态
    fun setWaterInfo(status: Int) {
        // Updates the local state at once, and thanks to the replay slot tryEmit succeeds even
        // without collectors. The server is told afterwards, and its answer is not read.
        waterInfo.tryEmit(status)
        viewModelScope.launch {
            val j = JsonObject().apply {
                addProperty("status", status)
            }
            serviceAI.setWater(j)
        }
    }

    //加载模特列表
    fun getModelList(tag: String = "") {
        // An empty tag is still sent as "tag": "".
        viewModelScope.launch {
            val json = JsonObject().apply {
                addProperty("tag",tag)
            }
            val r = serviceAI.getModelList(json)
            r.data?.run {
                modelList.emit(this)
            }
        }
    }


    //加载模特入景水印状态信息
    fun loadWaterInfo() {
        // Feeds the server value into the same replayed flow that setWaterInfo writes to, so the
        // latest of the two wins.
        viewModelScope.launch {
            val r = serviceAI.getWaterInfo()
            r.data?.run { waterInfo.emit(this) }
        }
    }
    //加载面料商家列表
    fun getMianliaoStoreList(name : String = "") {
        // An empty name is sent as "name": "", and the request object is built before the
        // coroutine starts.
        val josnS = JsonObject().apply {
            addProperty("name", name)
        }
        viewModelScope.launch(exceptionHandler) {
            val data =
                serviceAI.getMianliaoStorelist(josnS).data
            if (data != null) {
                mianliaoStoreList.emit(data)
            }

        }
    }

    /**
     * 视频计划列表
     */
    fun videoPlanCreate(json: JsonObject) {
        viewModelScope.launch(exceptionHandler) {
            val response = serviceAI.videoPlanCreate(json)
            val result = response.data
            if (result != null) {
                // Each plan becomes (name, description), with a missing description turned into
                // "".
                videoPlanList.value = result.map { item ->
                    Pair(item.name, item.des ?: "")
                }
            } else {
                // No list: the observer still closes the loading image.
                videoPlanList.value = null
                val msg = response.msg
                if (msg != null && !TextUtils.isEmpty(msg)) {
                    ToastConfig.showShort(msg)
                }
            }
        }
    }

    /**
     * 视频提示词
     */
    fun videoPromptCreate(json: JsonObject, onSuccess: ((Int) -> Unit)) {
        // onSuccess receives the server's integer result on the main thread. Without data, only
        // the message (if any) is shown.
        viewModelScope.launch(exceptionHandler) {
            val response = serviceAI.videoPromptCreate(json)
            val result = response.data
            if (result != null) {
                onSuccess.invoke(result)
            } else {
                val msg = response.msg
                if (msg != null && !TextUtils.isEmpty(msg)) {
                    ToastConfig.showShort(msg)
                }
            }
        }
    }

    // 轮询任务详情，逐个发出已生成的视频
    fun videoCreate(taskId: Int) {
        // Polls the task detail every 10 s, up to 240 times (about 40 minutes), until finish_time
        // is filled. Videos are de-duplicated by "url#title" and numbered across polls. For
        // example, a first poll returning two videos emits 视频1 and 视频2; a second poll returning
        // those two plus one more emits only 视频3.
        viewModelScope.launch(exceptionHandler) {
            var prevCount = 0
            var status = 0
            val maxRetries = 240
            var retryCount = 0
            val seenUrls = HashSet<String>()  // 已处理过的 (url + name) 去重 key

            while (status == 0 && retryCount < maxRetries) {
                // The first request is made only after a 10 s wait.
                delay(10000)
                retryCount++

                val req = JsonObject().apply { addProperty("id", taskId) }
                val resp = serviceAI.getTaskDetailRaw(req)
                // A poll without data still uses up one of the 240 attempts, because the counter
                // was already increased.
                val detail = resp.data ?: continue

                // A missing or JSON-null finish_time counts as not finished.
                val finishTime = detail.get("finish_time")?.takeIf { it !is JsonNull }?.asString ?: ""
                val isFinished = finishTime.isNotEmpty()
                if (isFinished) {
                    taskDetailInfo.value = GsonUtils.fromJson(detail.toString(), TaskDetailBean::class.java)
                }

                val videos = parseTaskVideos(detail)
                for ((url, title, cover) in videos) {
                    val key = "$url#$title"
                    if (!seenUrls.add(key)) continue
                    prevCount++

                    if (url == "https://images.example/images/fail.png") {
                        val fakeUrl = "${FAIL_VIDEO_PREFIX}${prevCount}.mp4"
                        if (cover.isNotEmpty()) videoCoverMap[fakeUrl] = cover
                        mianliaoCreateImg.emit(Pair(fakeUrl, "视频${prevCount}"))
                    } else {
                        if (cover.isNotEmpty()) videoCoverMap[url] = cover
                        mianliaoCreateImg.emit(Pair(url, "视频${prevCount}"))
                    }
                }

                // Videos from the finishing poll are emitted before the loop exits.
                status = if (isFinished) 1 else 0
            }

            // The toast appears only when no poll ever saw the task finished.
            if (status == 0 && retryCount >= maxRetries) {
                ToastConfig.showShort("生成时间较长，请稍后在历史记录中查看")
            }
        }
    }

    /** 从任务详情里提取视频列表。
     *  优先读取 requests[] 数组；否则读取 callback（字符串 URL 或 {url, cover} 对象数组）
     *  返回 (url, name, cover)；没有封面时 cover 为空串
     */
    private fun parseTaskVideos(detail: JsonObject): List<Triple<String, String, String>> {
        // A non-empty requests array takes precedence, and its callback may be null, an object, a
        // plain URL string or a JSON string. Without requests, the top-level callback is read
        // instead. Entries without a URL are dropped, but they still count toward default names:
        // an unnamed second request is named 视频2.
        val out = mutableListOf<Triple<String, String, String>>()

        // requests[] 数组
        val reqArr: JsonArray? = detail.getAsJsonArray("requests")
        // An empty requests array falls through to the top-level callback.
        if (reqArr != null && reqArr.size() > 0) {
            for (i in 0 until reqArr.size()) {
                val item = reqArr.get(i).asJsonObject
                val name: String = item.get("name")?.takeIf { it !is JsonNull }?.asString ?: "视频${i + 1}"
                val callbackEl = item.get("callback")
                val (url, cover) = when {
                    callbackEl == null || callbackEl is JsonNull -> "" to ""
                    callbackEl is JsonObject -> {
                        val cobj = callbackEl.asJsonObject
                        (cobj.get("url")?.takeIf { it !is JsonNull }?.asString ?: "") to
                            (cobj.get("cover")?.takeIf { it !is JsonNull }?.asString ?: "")
                    }
                    callbackEl is JsonPrimitive -> {
                        val s = callbackEl.asString
                        // Any string that does not start with "http" is parsed as JSON, and a
                        // parse failure yields no URL, so the entry is dropped.
                        if (s.startsWith("http")) s to ""
                        else {
                            // 字符串内容为 JSON，解析出 url 与 cover
                            try {
                                val parsed = JsonParser.parseString(s).asJsonObject
                                val u = parsed.get("url")?.takeIf { it !is JsonNull }?.asString ?: ""
                                val c = try {
                                    parsed.get("cover")?.takeIf { it !is JsonNull }?.asString ?: ""
                                } catch (e: Exception) {
                                    ""
                                }
                                u to c
                            } catch (e: Exception) {
                                "" to ""
                            }
                        }
                    }
                    else -> "" to ""
                }
                if (url.isNotEmpty()) out.add(Triple(url, name, cover))
            }
            return out
        }

        // 没有 requests 时：callback 字段可能是字符串或数组
        val callback: JsonElement? = detail.get("callback")
        // A top-level string callback counts only if it starts with "http", giving one video named
        // 视频. An array contributes its object elements that have a URL, numbered by their position
        // in the array.
        if (callback != null && callback !is JsonNull) {
            // 单个字符串 URL
            if (callback is JsonPrimitive) {
                val u = callback.asString
                if (u.startsWith("http")) {
                    out.add(Triple(u, "视频", ""))
                    return out
                }
            }
            // callback 为 JSON 数组，每项为 {url, cover} 对象
            if (callback is JsonArray) {
                for (i in 0 until callback.asJsonArray.size()) {
                    val element = callback.asJsonArray.get(i)
                    if (element is JsonObject) {
                        val videoJson = element.asJsonObject
                        val u = videoJson.get("url")?.takeIf { it !is JsonNull }?.asString ?: ""
                        val c = videoJson.get("cover")?.takeIf { it !is JsonNull }?.asString ?: ""
                        if (u.isNotEmpty()) {
                            out.add(Triple(u, "视频${i + 1}", c))
                        }
                    }
                }
            }
        }
        return out
    }

    /**
     * A result URL starting with this prefix stands for a failed video.
     */
    companion object {
        const val FAIL_VIDEO_PREFIX = "fail_video_"
    }

    /**
     * 策划方案取消
     */
    fun cancelPlanCreate(){
        // Cancels the in-flight plan request, if any, and forgets it. planJob is set only by the
        // plan route, so this does nothing otherwise.
        val jJob = planJob
        jJob?.cancel()
        planJob = null
    }

    // Deletes the given failed tasks in one request; onSuccess runs after the server has answered.
    fun deleteTaskFail(list: List<AiTaskBean>, onSuccess: () -> Unit) {
        // If clearTaskRequest throws, onSuccess is skipped and the error goes to exceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            clearTaskRequest(list.map { it.id }.toIntArray())
            onSuccess()
        }
    }

    // The chosen video plan goes to whoever collects videoPlanSelected.
    fun selectVideoPlan(plan: Any) {
        // tryEmit neither suspends nor waits: with no subscriber the plan is discarded, and with a
        // full buffer it returns false and the plan is dropped.
        videoPlanSelected.tryEmit(plan)
    }
    // Saves every result of the case to the gallery: type 7 results are videos (callback first,
    // task_callback as fallback), the others are images listed comma-separated in task_callback.
    fun downloadMaterial(activity: android.app.Activity, bean: AiTaskBean) {
        // Video cases start one download per URL from this thread and return without a toast.
        if (bean.type == 7) {
            val base = if (bean.callback.isEmpty()) bean.task_callback else bean.callback
            // A JSON array is read as strings or {url} objects. If the text is not a JSON array,
            // it is split on commas, so "u1,u2" gives two URLs.
            val urls = try {
                JsonParser.parseString(base).asJsonArray.map { if (it.isJsonObject) it.asJsonObject.get("url")?.asString ?: "" else it.asString }
            } catch (e: Exception) {
                base.split(",")
            }
            urls.filter { it.isNotEmpty() }.forEach { app.util.CommonUtils.downloadVideoWithPermission(it) }
            return
        }
        // Image downloads run on the IO dispatcher, because Glide's submit().get() blocks until
        // the file is ready. The toast is shown after returning to the main thread.
        viewModelScope.launch(exceptionHandler) {
            var success = 0
            var fail = 0
            withContext(kotlinx.coroutines.Dispatchers.IO) {
                bean.task_callback.split(",").filter { it.isNotEmpty() }.forEach { url ->
                    try {
                        val file = com.bumptech.glide.Glide.with(activity).asFile().load(url).submit().get()
                        // A non-null result from saveImageToGallery counts as a success. For
                        // example, three URLs with one failure give "2张成功，1张失败".
                        if (app.util.CommonUtils.saveImageToGallery(activity, file) != null) success++ else fail++
                    } catch (e: Exception) {
                        fail++
                    }
                }
            }
            if (fail == 0) ToastConfig.showShort("${success}张图片下载成功") else ToastConfig.showShort("${success}张成功，${fail}张失败")
        }
    }

    // Lists where each source image of the case came from (images_info titles, in image order).
    fun showImagesInfo(activity: android.app.Activity, bean: AiTaskBean) {
        // A null images_info or all-empty titles show no dialog.
        val titles = bean.params.images_info?.map { it.title }?.filter { it.isNotEmpty() } ?: emptyList()
        if (titles.isEmpty()) {
            return
        }
        // The list has no click handler and only displays the titles.
        android.app.AlertDialog.Builder(activity)
            .setItems(titles.toTypedArray(), null)
            .show()
    }

    // Tasks still generating (status 1), as of the last getTaskCount.
    var runningTaskCount = 0

    /**
     * Reflects only the last getTaskCount result; it is 0 until that call has run.
     */
    fun isHasUnfinishedTask(): Boolean = runningTaskCount > 0

    // A sketch-based request carries the sketch under "image" rather than a model image.
    fun isFromSketch(): Boolean = mianliaoPromptCreateJsonObject.has("image")

    /** The AI task count (AiHistoryActivity); a failure until a count has arrived. */
    var aicount: Result<com.eldetra.app.jf.bean.AiCount> = Result.failure(IllegalStateException("aicount not loaded"))
}
