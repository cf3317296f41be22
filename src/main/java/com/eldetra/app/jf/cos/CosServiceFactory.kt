/*
 * Builds Tencent COS XML service clients and caches one per region, so repeated calls for a region
 * reuse the same client. A new client gets a region config and a session credential provider. That
 * provider is fed by a POST auth request carrying the current navigator headers as headers and the
 * common params as a form body. Passing updateConfig drops the cached client, so the next build
 * picks up changed headers or params.
 */
package com.eldetra.app.jf.cos

import android.content.Context
import com.eldetra.app.jf.JFApplication
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.qcloud.core.http.HttpRequest
import com.tencent.qcloud.core.http.RequestBodySerializer
import app.util2.AppUtils
import navigation.ActivityNavigator
import okhttp3.FormBody
import java.net.MalformedURLException
import java.net.URL

object CosServiceFactory {

    const val COS_APP_ID = "YOUR_COS_APP_ID"

    /**
     * Exposed to Java as a plain static field; its value is the bucket prefix joined to COS_APP_ID
     * with a hyphen.
     */
    @JvmField
    val COS_BUCKET_NAME = "examplebucket-$COS_APP_ID"

    const val defaultRegion = "ap-shanghai"
    /**
     * Keyed by region string; a region absent from the map is built on its first request and
     * stored here.
     */
    private val cosXmlServiceMap = HashMap<String, CosXmlService>()

    private fun getCosXmlServiceConfig(region: String): CosXmlServiceConfig {
        // Every client uses HTTPS and is debuggable only when the application's debug flag is set.
        return CosXmlServiceConfig.Builder().setRegion(region).setDebuggable(JFApplication.DEBUG_MODE)
            .isHttps(true).builder()
    }

    @JvmStatic
    fun getCosXmlService(context: Context): CosXmlService {
        // Uses defaultRegion and keeps any cached client.
        return getCosXmlService(context, defaultRegion, false)
    }

    @JvmStatic
    fun getCosXmlService(context: Context, region: String, updateConfig: Boolean): CosXmlService {
        // Dropping the cached entry forces a rebuild, which rereads the request headers and common params into
        // a new auth request.
        if (updateConfig) {
            cosXmlServiceMap.remove(region)
        }
        var cosXmlService = cosXmlServiceMap[region]
        if (cosXmlService == null) {
            val builder = getCosXmlServiceConfig(region)
            val httpRequestBuilder = HttpRequest.Builder<String>()
            try {
                // The base address comes from the jf.api.base system property when it is set, else
                // a fixed default, with /cos/auth appended.
                httpRequestBuilder.url(URL((System.getProperty("jf.api.base") ?: "https://app-api.example") + "/cos/auth"))
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
            httpRequestBuilder.method("POST")
            for (entry in ActivityNavigator.getHeaderMap().entries) {
                // Entries with a null key are skipped.
                val key = entry.key ?: continue
                httpRequestBuilder.addHeader(key, entry.value as String?)
            }
            val map = AppUtils.commonParams()
            val keys: MutableCollection<String> = map.keys
            val formBuilder = FormBody.Builder()
            for (key in keys) {
                val value = map[key]
                // names and values are form-url-encoded
                formBuilder.add(key, value as String)
            }
            val formBody = formBuilder.build()
            httpRequestBuilder.body(RequestBodySerializer.wrap(formBody))
            val request = httpRequestBuilder.build()
            // The auth request is built once here, so later changes to the request headers or common params
            // reach it only through updateConfig.
            val credentialProvider = JYSessionCredentialProvider(request)
            cosXmlService = CosXmlService(context, builder, credentialProvider)
            cosXmlServiceMap[region] = cosXmlService
        }
        return cosXmlService
    }
}
