package com.eldetra.app.jf.bean

/**
 * 深度搜索,lottie logo更换
 */
data class DeepSearchLottieChanged(val textFromServer:String)
