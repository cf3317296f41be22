/*
 * Lazily builds one shared Retrofit instance and the Gson it parses responses with. On first
 * access to service, a header interceptor is attached to the OkHttp builder, and only then is the
 * client built and handed to Retrofit. Every request through that client gets a commonHeaders set
 * that is rebuilt at send time from MMKV and the application instance. A token stored after
 * startup therefore reaches the next request without rebuilding Retrofit.
 */
package com.eldetra.app.jf.net

import android.text.TextUtils
import okhttp3.Headers.Builder as HeadersBuilder
import com.eldetra.app.jf.JFApplication
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tencent.mmkv.MMKV
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.Interceptor.Chain
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient.Builder as OkHttpClientBuilder
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.Retrofit
import app.util.BooleanAdapterFactory
import app.util.ListTypeAdapterFactory
import app.util.StringTypeAdapterFactory
import app.util.ZeroNumbers
import app.util.ZonedDateTimeAdapterFactory
import java.math.BigDecimal
import java.net.Proxy
import java.util.concurrent.TimeUnit

object RetrofitHelperAiCreate {
    private var retrofit: Retrofit? = null
    private var headers: Headers? = null
    /**
     * The builder, not a built client, is kept so that service can add its interceptor before
     * build(). NO_PROXY ignores any system proxy, and connect, read and write may each take up to
     * 10 minutes.
     */
    private val okHttpClient = OkHttpClientBuilder().apply {
        proxy(Proxy.NO_PROXY)
        connectTimeout(10, TimeUnit.MINUTES)
        readTimeout(10, TimeUnit.MINUTES)
        writeTimeout(10, TimeUnit.MINUTES)
    }



    /**
     * Gson looks adapters up by exact type, so each number type is registered in both primitive
     * and boxed form; otherwise fields declared as Int and Int? would not both be covered.
     */
    val gson: Gson = GsonBuilder().apply {
        registerTypeAdapter(Int::class.javaPrimitiveType, ZeroNumbers())
        registerTypeAdapter(Int::class.javaObjectType, ZeroNumbers())

        registerTypeAdapter(Long::class.javaPrimitiveType, ZeroNumbers())
        registerTypeAdapter(Long::class.javaObjectType, ZeroNumbers())

        registerTypeAdapter(Double::class.javaPrimitiveType, ZeroNumbers())
        registerTypeAdapter(Double::class.javaObjectType, ZeroNumbers())

        registerTypeAdapter(Float::class.javaPrimitiveType, ZeroNumbers())
        registerTypeAdapter(Float::class.javaObjectType, ZeroNumbers())

        registerTypeAdapter(Short::class.javaPrimitiveType, ZeroNumbers())
        registerTypeAdapter(Short::class.javaObjectType, ZeroNumbers())

        registerTypeAdapter(Byte::class.javaPrimitiveType, ZeroNumbers())
        registerTypeAdapter(Byte::class.javaObjectType, ZeroNumbers())

        registerTypeAdapter(BigDecimal::class.java, ZeroNumbers())
        registerTypeAdapterFactory(ListTypeAdapterFactory())
        registerTypeAdapterFactory(StringTypeAdapterFactory())
        registerTypeAdapterFactory(BooleanAdapterFactory())

        // 自定义TypeAdapterFactories
        registerTypeAdapterFactory(ZonedDateTimeAdapterFactory())
    }.create()



    /**
     * Recomputed on every access, so the interceptor always sends the current stored values.
     */
    internal val commonHeaders: Headers
        get() {
            val mmkv = MMKV.defaultMMKV()
            @Suppress("LocalVariableName") val _headers = HashMap<String, String?>()
            // AccessToken is sent only when MMKV holds a non-empty value; a missing key decodes to
            // "" and is skipped.
            if (!TextUtils.isEmpty(mmkv.decodeString("AccessToken", ""))) {
                _headers["AccessToken"] =
                    mmkv.decodeString("AccessToken", "")
            }

            // getInstance()!! throws NullPointerException if the application instance is null.
            // Example: no stored AccessToken and a token of "abc" gives only token: abc and
            // Client-Type: Android.
            if (!android.text.TextUtils.isEmpty(JFApplication.getInstance()!!.ai_create_token)) {
                _headers["token"] = JFApplication.getInstance()!!.ai_create_token
            }

            _headers["Client-Type"] = "Android"
            val headersBuilder = HeadersBuilder()

            // The value!! cannot fail because only non-empty values were put in the map. HashMap
            // does not keep insertion order, so header order is unspecified.
            for ((key, value) in _headers) {
                headersBuilder.add(key, value!!)
            }
            // Overwritten with the latest set on each call.
            headers = headersBuilder.build()
            return headers!!
        }
    val service: Retrofit
        get() {
            // Double-checked locking, so concurrent first callers create the instance only once.
            if (retrofit == null) {
                synchronized(this) {
                    if (retrofit == null) {
                        // Added inside the lock, so the interceptor is registered exactly once
                        // before the client is built.
                        okHttpClient.interceptors().add(object : Interceptor {
                            override fun intercept(chain: Chain): Response {
                                val request = (chain as RealInterceptorChain).request() // 直接使用 request
                                // 修改请求
                                val requestBuilder = request.newBuilder()
                                // Request.Builder.headers() removes every existing header before
                                // adding these, so only the common set is sent.
                                requestBuilder.headers(commonHeaders)
                                return chain.proceed(requestBuilder.build())
                            }
                        })

                        val builder = Retrofit.Builder()
                        builder.baseUrl(System.getProperty("jf.api.base") ?: "https://api-ai.shop.example")
                        builder.addConverterFactory(GsonConverterFactory.create(gson))
                        // Synchronous Observables run the call on the subscribing thread; callers
                        // must pick their own scheduler.
                        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                        // 修改此处添加自定义 Call.Factory
                        builder.callFactory(okHttpClient.build())
                        retrofit = builder.build()
                    }
                }
            }
            return retrofit!!
        }

}
