/*
 * Lazily builds the Retrofit instance whose requests carry a per-request signature. On first
 * access to service, an interceptor is added that appends two fixed query parameters to every URL
 * and replaces the headers with commonHeaders. commonHeaders is recomputed on each call. It draws
 * a nonce of 32 random picks from three shared pools and takes the current time in seconds. It
 * then sends both, plus a lowercase hex hash of appSecret, stamp and nonce joined by underscores.
 * The stamp comes from the device clock.
 */
package com.eldetra.app.jf.net

import androidx.lifecycle.SharedHelpers
import okhttp3.Headers.Builder as HeadersBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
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
import app.util.CommonUtils
import app.util.ListTypeAdapterFactory
import util.LoadMianliaoListJob
import app.util.StringTypeAdapterFactory
import app.util.ZeroNumbers
import app.util.ZonedDateTimeAdapterFactory
import java.math.BigDecimal
import java.net.Proxy
import java.util.concurrent.TimeUnit

object RetrofitHelperOldApi {
    private var retrofit: Retrofit? = null
    /**
     * Connect, read and write are each limited to 30000 ms, that is 30 seconds.
     */
    private val okHttpClient = OkHttpClientBuilder().apply {
        proxy(Proxy.NO_PROXY)
        connectTimeout(30000, TimeUnit.MILLISECONDS)
        readTimeout(30000, TimeUnit.MILLISECONDS)
        writeTimeout(30000, TimeUnit.MILLISECONDS)
    }


    /**
     * Same adapter setup as RetrofitHelperAiCreate.gson; primitive and boxed forms are both
     * registered because Gson matches adapters by exact type.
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


    internal val commonHeaders: Headers
        get() {
            // Integer division drops the milliseconds; for example, 1234567 ms gives "1234".
            val currentTimeSeconds: String =
                (System.currentTimeMillis() / 1000).toString() // 当前时间戳
            val appSecret = "APP_SECRET"
            val pool = LoadMianliaoListJob.pool1
            // Rebuilt from the three pools on every call, so any change to a pool shows up in the
            // next nonce.
            val poolSb: ArrayList<String> = ArrayList()
            val nonceStr: StringBuffer = StringBuffer()
            val pool1 = LoadMianliaoListJob.pool1
            val pool2 = LoadMianliaoListJob.pool2
            val pool3 = LoadMianliaoListJob.pool3
            poolSb.addAll(pool1)
            poolSb.addAll(pool2)
            poolSb.addAll(pool3)
            // 0..31 is inclusive, giving 32 picks. Each pick is a whole String, so the nonce is 32
            // characters long only if every pool entry is a single character.
            for (i in 0..31) {
                // Picks with replacement, with the index in 0 until poolSb.size, so at least one
                // pool must be non-empty.
                val nextInt: Int = LoadMianliaoListJob.random.nextInt(poolSb.size)
                nonceStr.append(poolSb[nextInt])
            }
            val nonceStr1: String = nonceStr.toString()
            // With a stamp of "1234" and a nonce N, the hashed input is appSecret + "_1234_" + N;
            // the server must join the parts in this same order.
            val sign: String = appSecret + "_" + currentTimeSeconds + "_" + nonceStr1

            // sign is added afterwards, so the result must be a mutable HashMap. Any other map
            // type throws ClassCastException. The secret itself is not sent, only the sign made with it.
            @Suppress("UNCHECKED_CAST")
            val _headers = SharedHelpers.mapOfTwo(
                "nonce",
                nonceStr1,
                "stamp",
                currentTimeSeconds
            ) as HashMap<String, String>
            // The !! throws NullPointerException if hashToHex returns null; lowercase() keeps the
            // hex digits in a single case.
            _headers["sign"] = CommonUtils.hashToHex(sign)!!.lowercase()
            val headersBuilder = HeadersBuilder()
            // HashMap iteration gives the three headers (nonce, stamp, sign) in no fixed order.
            for ((key, value) in _headers) {
                headersBuilder.add(key, value)
            }
            return headersBuilder.build()
        }

    val service: Retrofit
        get() {
            if (retrofit == null) {
                synchronized(this) {
                    if (retrofit == null) {
                        // Added inside the lock before okHttpClient.build(), so the interceptor is
                        // registered once and is part of the built client.
                        okHttpClient.interceptors().add(object : Interceptor {
                            override fun intercept(chain: Chain): Response {
                                val request = (chain as RealInterceptorChain).request()
                                val original = request
                                val originalHttpUrl = original.url
                                // addQueryParameter appends rather than replaces, so a tpl or url
                                // value already in the request would be sent twice.
                                val url = originalHttpUrl.newBuilder()
                                    .addQueryParameter("tpl", "wap")
                                    .addQueryParameter("url", "app")
                                    .build()
                                val requestBuilder = original.newBuilder()
                                requestBuilder.url(url)
                                // headers() drops every header already on the request before
                                // adding nonce, stamp and sign.
                                requestBuilder.headers(commonHeaders)
                                return chain.proceed(requestBuilder.build())
                            }
                        })
                        val builder = Retrofit.Builder()
                        // Falls back to the default host only when the jf.api.base system property
                        // is unset.
                        builder.baseUrl(System.getProperty("jf.api.base") ?: "https://www.shop.example/")
                        builder.addConverterFactory(GsonConverterFactory.create(gson))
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
