/*
 * Declares suspend-only Retrofit endpoints for AI material work: tokens, task detail and lists,
 * the category tree, models, image creation, watermark settings, and prompt calls for video,
 * content, mianliao, model, replace, expand and truing. Every request body is a raw Gson
 * JsonObject, so its field names are built by callers and are not checked at compile time. Replies
 * come wrapped in ApiResponse, with data typed anywhere from a bean or list to JsonElement, Int or
 * Any.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.AIKuanShi
import com.eldetra.app.jf.bean.AiTask
import com.eldetra.app.jf.bean.CateItem
import com.eldetra.app.jf.bean.ImgCreateFromServer
import com.eldetra.app.jf.bean.MainliaoListItem
import com.eldetra.app.jf.bean.MainliaoStore
import com.eldetra.app.jf.bean.MianliaoCreateFromServer
import com.eldetra.app.jf.bean.ModelBean
import com.eldetra.app.jf.bean.TaskDetailBean
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

interface AiMaterialService {
    //通用
    @POST("/token")
    suspend fun getToken(@Body bean: JsonObject): ApiResponse<String>

    @POST("/task/detail")
    suspend fun getTaskDetail(@Body bean: JsonObject): ApiResponse<TaskDetailBean?>

    /**
     * Same path as getTaskDetail but keeps data as a JsonObject, so fields outside TaskDetailBean
     * stay readable; getTaskDetail also allows the data to be null.
     */
    @POST("/task/detail")
    suspend fun getTaskDetailRaw(@Body bean: JsonObject): ApiResponse<JsonObject>

    @POST("/cat/tree")
    suspend fun getCatTree(): ApiResponse<List<CateItem>>

    @POST("/model/list")
    suspend fun getModelList(@Body bean: JsonObject): ApiResponse<ModelBean>


    @POST("/image/create")
    suspend fun imgCreate(@Body bean: JsonObject): ApiResponse<ImgCreateFromServer>

    //AI视频相关
    @POST("/options")
    suspend fun getAiCreateOptions(@Body bean: JsonObject): ApiResponse<List<AIKuanShi>>

    @POST("/task/list")
    suspend fun getTaskList(@Body bean: JsonObject): ApiResponse<AiTask>

    /**
     * The case list reuses the AiTask shape of getTaskList, so a change to AiTask affects both
     * calls.
     */
    @POST("/case/list")
    suspend fun getAiMaterialList(@Body bean: JsonObject): ApiResponse<AiTask>

    @POST("/watermark/set")
    suspend fun setWater(@Body bean: JsonObject): ApiResponse<Any>

    @POST("/task/delete")
    suspend fun taskDelete(@Body bean: JsonObject): ApiResponse<Any>

    @POST("/task/case/del")
    suspend fun taskRemoveToCase(@Body bean: JsonObject): ApiResponse<Any>

    @POST("/task/case/change")
    suspend fun taskToCase(@Body bean: JsonObject): ApiResponse<Any>

    /**
     * Takes no body; the watermark setting comes back as a bare Int.
     */
    @POST("/watermark/get")
    suspend fun getWaterInfo(): ApiResponse<Int>



    @POST("/task/finish")
    suspend fun setTaskFinish(@Body bean: JsonObject): ApiResponse<String>

    //AI视频相关
    @POST("/prompt/video/plan")
    suspend fun videoPlanCreate(@Body bean: JsonObject): ApiResponse<List<AIKuanShi>>

    @POST("/prompt/video")
    suspend fun videoPromptCreate(@Body bean: JsonObject): ApiResponse<Int>

    //内容创作
    @POST("/prompt/content/plan")
    suspend fun contentPlanPrompt(@Body bean: JsonObject): ApiResponse<JsonElement>

    /**
     * Unlike contentPlanPrompt above, whose data is left as an untyped JsonElement, the plan
     * create call parses a list of MianliaoCreateFromServer.
     */
    @POST("/prompt/content/plan/create")
    suspend fun contentPlanCreate(@Body bean: JsonObject): ApiResponse<List<MianliaoCreateFromServer>>


    @POST("/prompt/content")
    suspend fun contentPromptCreate(@Body bean: JsonObject): ApiResponse<List<MianliaoCreateFromServer>>


    @POST("/prompt/mianliao")
    suspend fun mianliaoPromptCreate(@Body bean: JsonObject): ApiResponse<MianliaoCreateFromServer>

    @POST("/member/mianliao")
    suspend fun getMianliaoStorelist(@Body bean: JsonObject): ApiResponse<List<MainliaoStore>>

    @POST("/goods/mianliao")
    suspend fun getMianliaoList(@Body bean: JsonObject): ApiResponse<List<MainliaoListItem>>

    //换图相关
    @POST("/prompt/model")
    suspend fun modelPromptCreate(@Body bean: JsonObject): ApiResponse<MianliaoCreateFromServer>

    @POST("/prompt/replace")
    suspend fun replacePromptCreate(@Body bean: JsonObject): ApiResponse<List<MianliaoCreateFromServer>>

    /**
     * Posts to the same /prompt/replace path as replacePromptCreate but parses data as a single
     * MianliaoCreateFromServer instead of a list, so callers must choose the variant that matches
     * the reply shape for their request.
     */
    @POST("/prompt/replace")
    suspend fun replacePromptCreateONE(@Body bean: JsonObject): ApiResponse<MianliaoCreateFromServer>

    //扩图相关
    @POST("/prompt/expand")
    suspend fun exPandPromptCreate(@Body bean: JsonObject): ApiResponse<List<MianliaoCreateFromServer>>

    //真实化相关
    @POST("/prompt/truing")
    suspend fun truingPromptCreate(@Body bean: JsonObject): ApiResponse<MianliaoCreateFromServer>
}
