/*
 * Builds one shared Retrofit instance for the app's service interfaces. The init block prepares an
 * OkHttp builder with direct connections and 30-second timeouts, plus a Gson with custom adapters
 * for numbers, lists, strings, booleans and ZonedDateTime. getService creates the Retrofit lazily
 * on first use, adding an interceptor that rebuilds the common headers for every request, then
 * wiring in the Gson converter, the synchronous RxJava3 adapter and the built client. getGson
 * returns the same Gson, so manual parsing matches the converter.
 */
package com.eldetra.app.jf.net

import navigation.ActivityNavigator
import app.util.BooleanAdapterFactory
import app.util.ListTypeAdapterFactory
import app.util.StringTypeAdapterFactory
import app.util.ZeroNumbers
import app.util.ZonedDateTimeAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.Headers
import okhttp3.internal.http.RealInterceptorChain
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.math.BigDecimal
import java.net.Proxy
import java.util.concurrent.TimeUnit

import retrofit2.converter.gson.GsonConverterFactory

import retrofit2.Retrofit

import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response
import okhttp3.Request

object RetrofitHelper {
  private var retrofit: Retrofit? = null
  /**
   * Kept as a builder rather than a client so getService can add the header interceptor before
   * building it.
   */
  private val okHttpClient: OkHttpClient.Builder
  private val gson: Gson

  init {
    val okHttpClient = OkHttpClient.Builder()
    // NO_PROXY makes connections go direct, ignoring any system proxy settings.
    okHttpClient.proxy(Proxy.NO_PROXY)
    okHttpClient.connectTimeout(30000, TimeUnit.MILLISECONDS)
    okHttpClient.readTimeout(30000, TimeUnit.MILLISECONDS)
    okHttpClient.writeTimeout(30000, TimeUnit.MILLISECONDS)
    this.okHttpClient = okHttpClient

    val builder = GsonBuilder()
    // Int::class.javaObjectType is the boxed Integer and javaPrimitiveType is int, two distinct
    // Class keys, so each numeric type is registered in both forms.
    builder.registerTypeAdapter(Int::class.javaObjectType, ZeroNumbers())
    builder.registerTypeAdapter(Int::class.javaPrimitiveType, ZeroNumbers())
    builder.registerTypeAdapter(Long::class.javaObjectType, ZeroNumbers())
    builder.registerTypeAdapter(Long::class.javaPrimitiveType, ZeroNumbers())
    builder.registerTypeAdapter(Double::class.javaObjectType, ZeroNumbers())
    builder.registerTypeAdapter(Double::class.javaPrimitiveType, ZeroNumbers())
    builder.registerTypeAdapter(Float::class.javaObjectType, ZeroNumbers())
    builder.registerTypeAdapter(Float::class.javaPrimitiveType, ZeroNumbers())
    builder.registerTypeAdapter(Short::class.javaObjectType, ZeroNumbers())
    builder.registerTypeAdapter(Short::class.javaPrimitiveType, ZeroNumbers())
    builder.registerTypeAdapter(Byte::class.javaObjectType, ZeroNumbers())
    builder.registerTypeAdapter(Byte::class.javaPrimitiveType, ZeroNumbers())
    // BigDecimal has no primitive form, so it is registered once.
    builder.registerTypeAdapter(BigDecimal::class.java, ZeroNumbers())
    builder.registerTypeAdapterFactory(ListTypeAdapterFactory())
    builder.registerTypeAdapterFactory(StringTypeAdapterFactory())
    builder.registerTypeAdapterFactory(BooleanAdapterFactory())
    builder.registerTypeAdapterFactory(ZonedDateTimeAdapterFactory())
    this.gson = builder.create()
  }

  /**
   * Rebuilt on every read from the current ActivityNavigator map, so header changes apply to the
   * next request; a null or non-String value throws, and Headers.Builder.add rejects illegal
   * characters.
   */
  private val commonHeaders: Headers
    get() {
      val header = ActivityNavigator.getHeaderMap()
      val headerBuilder = Headers.Builder()
      for (key in header.keys) {
        val name = key.toString()
        val value = header[name]!! as String
        headerBuilder.add(name, value)
      }
      val built = headerBuilder.build()
      headers = built
      return built
    }

  fun getGson(): Gson {
    return gson
  }

  fun getService(): Retrofit {
    if (retrofit == null)
      // Checked again under the lock so the interceptor is added and Retrofit is built once; later
      // calls return the cached instance.
      synchronized(this) {
        if (retrofit == null) {
          // Adds the common headers to every outgoing request
          okHttpClient.interceptors().add(object : Interceptor {
            override fun intercept(chain: Chain): Response {
              val realChain = chain as RealInterceptorChain
              val builder: Request.Builder = realChain.request().newBuilder()
              // headers() replaces the request's whole header set with the common headers instead
              // of merging them.
              builder.headers(commonHeaders)
              return realChain.proceed(builder.build())
            }
          })
          retrofit = retrofit2.Retrofit.Builder().apply {
            // The jf.api.base system property overrides the built-in base URL, and @POST paths
            // starting with / resolve from the host root.
            baseUrl(System.getProperty("jf.api.base") ?: "https://app-api.example")
            addConverterFactory(GsonConverterFactory.create(gson))
            // createSynchronous runs Observable endpoints on the subscribing thread; suspend
            // endpoints are handled by Retrofit itself.
            addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            callFactory(okHttpClient.build())
          }.build()
        }
      }
    return retrofit!!
  }

  private lateinit var headers: Headers

  /** Kotlin callers read the Retrofit instance as a property. */
  val service: Retrofit
    /**
     * JvmName gives this getter its own JVM name so it does not clash with getService().
     */
    @JvmName("serviceProperty") get() = getService()!!
}
