/*
 * Turns Retrofit request bodies into JSON with Gson and parses response bodies with Gson, retrying
 * with fastjson when Gson throws. The factory supplies converters for every type except String and
 * the raw OkHttp body types, which it leaves to other converters. Both converters hand off to
 * companion functions that use the factory's Gson instance.
 */
package com.eldetra.app.jf.net

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class GsonFallbackFastJsonConverterFactory(
    private val gson: Gson
) : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<Any?, RequestBody>? {
        // Returning null makes Retrofit ask the next registered factory, so String and RequestBody
        // parameters are not wrapped as JSON.
        return if (type == String::class.java || type == RequestBody::class.java) {
            null
        } else Converter<Any?, RequestBody> { value ->
            toRequestBody(this@GsonFallbackFastJsonConverterFactory, value)
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        return if (type == String::class.java || type == ResponseBody::class.java) {
            null
        } else Converter<ResponseBody, Any?> { body ->
            parseResponseBody(this@GsonFallbackFastJsonConverterFactory, type, body)
        }
    }

    companion object {
        fun toRequestBody(factory: GsonFallbackFastJsonConverterFactory, value: Any?): RequestBody {
            //NOTE json使用的是gson
            val jsonStr = factory.gson.toJson(value)
            val contentType = "application/json; charset=UTF-8".toMediaType()
            return jsonStr.toRequestBody(contentType)
        }

        // 先用 gson 解析，失败时回退到 fastjson
        fun parseResponseBody(
            factory: GsonFallbackFastJsonConverterFactory,
            type: Type,
            u: ResponseBody
        ): Any? {
            // string() reads and closes the body, so the text is kept in s and reused for the
            // fallback parse.
            val s = u.string()
            val r: Any?
            r = try {
                factory.gson.fromJson<Any>(s, type)
            } catch (e: Exception) {
                e.printStackTrace()
                // If fastjson also fails, its exception reaches the Retrofit call as the call's
                // error.
                JSON.parseObject<Any>(s, type)
            }
            return r
        }
    }
}
