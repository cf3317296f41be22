/*
 * Maps a fixed index, set when the listener is built, to one action on the about screen. Index 1
 * finishes the activity. Every other index opens an in-app web page through
 * JYWebH5Activity.startPage with a title and an address. Index 2 builds its address at click time
 * from the signed-in account and two MMKV flags. The other pages use fixed addresses, and any
 * index above 6 or below 0 falls to the last page.
 */
package com.eldetra.app.jf.activity

import android.view.View
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.tencent.mmkv.MMKV

/**
 * Click handler of the about screen: opens the legal pages or closes the screen.
 */
internal class AboutClickListener(
    private val activity: AboutNineOneActivity,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> JYWebH5Activity.startPage(activity, "ICP 备案查询", "https://beian.miit.gov.cn/", 0, false)
            1 -> activity.finish()
            2 -> {
                // The uid is appended only when an account exists and SharedHelpers.isNotSignedIn() is false.
                val url = if (JFApplication.getInstance().account != null && !SharedHelpers.isNotSignedIn()) {
                    "https://www.shop.example/default.php?act=appsecret&uid=" + JFApplication.getInstance().account!!.appid
                } else {
                    "https://www.shop.example/default.php?act=appsecret"
                }
                // Both flags are read from the default MMKV store on every click and fall back to
                // "1" when unset. With nothing stored, for example, the query ends in
                // advertisingState=1&is_Self=1.
                val mmKV = MMKV.defaultMMKV()
                val url2 = url + "&advertisingState=" + mmKV.decodeString("advertisingState", "1") + "&is_Self=" + mmKV.decodeString("directedPush", "1")
                JYWebH5Activity.startPage(activity, "隐私政策", url2, 0, false)
            }
            3 -> JYWebH5Activity.startPage(activity, "服务条款", "https://www.shop.example/default.php?act=weiboTerms&from=kucun", 0, false)
            4 -> JYWebH5Activity.startPage(activity, "著作权和商标说明", "https://www.shop.example/default.php?act=sales&id=394", 0, false)
            5 -> JYWebH5Activity.startPage(activity, "知识产权保护条款", "https://www.shop.example/default.php?act=sales&id=396", 0, false)
            6 -> JYWebH5Activity.startPage(activity, "法律声明", "https://www.shop.example/default.php?act=sales&id=393", 0, false)
            else -> JYWebH5Activity.startPage(activity, "责任公告", "https://www.shop.example/default.php?act=sales&id=395", 0, false)
        }
    }
}
