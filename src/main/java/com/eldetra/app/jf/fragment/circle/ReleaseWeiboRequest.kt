package com.eldetra.app.jf.fragment.circle

/**
 * Does not switch dispatcher itself; publishCircle calls it inside withContext(Dispatchers.IO).
 */
suspend fun EditFragment.releaseWeiboRequest(params: Map<String, String>, parts: List<xa.B_2>): xa.U_2 =
    circleService.releaseWeiboSuspend(params, parts)
