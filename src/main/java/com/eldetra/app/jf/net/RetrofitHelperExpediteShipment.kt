/*
 * Lazily builds a Retrofit instance with 30-second timeouts and no interceptor, so requests go out
 * without the common headers used by the other helpers. Responses are parsed by
 * GsonFallbackFastJsonConverterFactory around a default Gson with none of the custom adapters.
 */
package com.eldetra.app.jf.net

import com.google.gson.Gson
import okhttp3.OkHttpClient.Builder as OkHttpClientBuilder
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.Retrofit
import java.net.Proxy
import java.util.concurrent.TimeUnit

object RetrofitHelperExpediteShipment {
    private var retrofit: Retrofit? = null
    private val okHttpClient = OkHttpClientBuilder().apply {
        proxy(Proxy.NO_PROXY)
        connectTimeout(30000, TimeUnit.MILLISECONDS)
        readTimeout(30000, TimeUnit.MILLISECONDS)
        writeTimeout(30000, TimeUnit.MILLISECONDS)
    }

    val service: Retrofit
        get() {
            if (retrofit == null) {
                synchronized(this) {
                    if (retrofit == null) {
                        val builder = Retrofit.Builder()
                        // All three helpers read the same jf.api.base property, so setting it
                        // points every helper at one host.
                        builder.baseUrl(System.getProperty("jf.api.base") ?: "https://kefu.shop.example/")
                        builder.addConverterFactory(GsonFallbackFastJsonConverterFactory(Gson()))//这里可以换成你们自己的解析方式
                        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                        builder.callFactory(okHttpClient.build())
                        retrofit = builder.build()
                    }
                }
            }
            return retrofit!!
        }

}
