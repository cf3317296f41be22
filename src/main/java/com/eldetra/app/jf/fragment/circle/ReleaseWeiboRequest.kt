/*
 * Casts the fragment's lazyHelper to CircleService and forwards params and parts to
 * releaseWeiboSuspend.
 */
package com.eldetra.app.jf.fragment.circle

suspend fun EditFragment.releaseWeiboRequest(params: Map<String, String>, parts: List<okhttp3.MultipartBody.Part>): okhttp3.ResponseBody =
    (lazyHelper as com.eldetra.app.jf.net.CircleService).releaseWeiboSuspend(params, parts)
