package com.eldetra.app.jf.net

import navigation.ActivityNavigator
import app.util.BooleanAdapterFactory
import app.util.ListTypeAdapterFactory
import app.util.StringTypeAdapterFactory
import app.util.ZeroNumbers
import app.util.ZonedDateTimeAdapterFactory
import okhttp3.OkHttpClient.Builder as D_2
import okhttp3.Headers as v_2
import okhttp3.internal.http.RealInterceptorChain as h
import app.binding2.l0_2

import com.google.gson.Gson
import com.google.gson.j_2

import java.math.BigDecimal
import java.net.Proxy
import java.util.concurrent.TimeUnit

import retrofit2.converter.gson.GsonConverterFactory as a_2

import retrofit2.Retrofit as Q_2

import okhttp3.Interceptor as z_2
import okhttp3.Interceptor.Chain as y_2
import okhttp3.Response as P_2
import okhttp3.Request.Builder as G_2

object RetrofitHelper {
  private var retrofit: Q_2? = null
  private val okHttpClient: D_2
  private val gson: Gson

  init {
    val okHttpClient = D_2()
    okHttpClient.proxy(Proxy.NO_PROXY)
    okHttpClient.connectTimeout(30000, TimeUnit.MILLISECONDS)
    okHttpClient.readTimeout(30000, TimeUnit.MILLISECONDS)
    okHttpClient.writeTimeout(30000, TimeUnit.MILLISECONDS)
    this.okHttpClient = okHttpClient

    val builder = j_2()
    // Int::class.java is the boxed Integer and javaPrimitiveType is int, two distinct Class keys,
    // so each numeric type is registered in both forms.
    builder.c(Int::class.java, ZeroNumbers())
    builder.c(Int::class.javaPrimitiveType, ZeroNumbers())
    builder.c(Long::class.java, ZeroNumbers())
    builder.c(Long::class.javaPrimitiveType, ZeroNumbers())
    builder.c(Double::class.java, ZeroNumbers())
    builder.c(Double::class.javaPrimitiveType, ZeroNumbers())
    builder.c(Float::class.java, ZeroNumbers())
    builder.c(Float::class.javaPrimitiveType, ZeroNumbers())
    builder.c(Short::class.java, ZeroNumbers())
    builder.c(Short::class.javaPrimitiveType, ZeroNumbers())
    builder.c(Byte::class.java, ZeroNumbers())
    builder.c(Byte::class.javaPrimitiveType, ZeroNumbers())
    builder.c(BigDecimal::class.java, ZeroNumbers())
    builder.d.add(ListTypeAdapterFactory())
    builder.d.add(StringTypeAdapterFactory())
    builder.d.add(BooleanAdapterFactory())
    builder.d.add(ZonedDateTimeAdapterFactory())
    this.gson = Gson(builder)
  }

  /**
   * Rebuilt from ActivityNavigator's header map on every read, so header changes apply to the next
   * request; it also stores the result in headers.
   */
  private val commonHeaders: v_2
    get() {
      val header = ActivityNavigator.getHeaderMap()
      val headerBuilder = l0_2()
      for (key in header.keys) {
        val name = key.toString()
        // A header whose value is null or not a String throws here and fails the request.
        val value = header[name]!! as String
        headerBuilder.a(name, value)
      }
      val built = headerBuilder.d()
      headers = built
      return built
    }

  fun getGson(): Gson {
    return gson
  }

  fun getService(): Q_2? {
    if (retrofit == null)
      synchronized(this) {
        // The interceptor is attached only inside this branch, so it is added once; attaching it
        // on every call would stack duplicates.
        if (retrofit == null) {
          // Adds the common headers to every outgoing request
          okHttpClient.interceptors().add(object : z_2 {
            override fun intercept(chain: y_2): P_2 {
              val realChain = chain as h
              val builder: G_2 = realChain.request().newBuilder()
              builder.headers(commonHeaders)
              return realChain.proceed(builder.build())
            }
          })
          retrofit = com.xiaomi.push.h(16).apply {
            u("https://app-api.example")
            (e as ArrayList<Any>).add(a_2.create(gson))
            o(qb.h(0))
            c_4 = okHttpClient.build()
          }.v()
        }
      }
    return retrofit
  }

  /**
   * Set only by the commonHeaders getter, so reading it before the first request throws.
   */
  private lateinit var headers: v_2
}
