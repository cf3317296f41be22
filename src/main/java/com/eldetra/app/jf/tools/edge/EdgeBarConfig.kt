package com.eldetra.app.jf.tools.edge

import android.view.View

/**
 * 状态栏配置
 *
 * @param darkFont       状态栏/导航栏图标是否深色（true=深色图标，适合浅色背景）
 * @param navigationBarTransparent 底部导航栏是否透明
 * @param fitsTitleBar   标题栏，传入后会自动向上扩展适配刘海
 * @param usePadding     标题栏适配方式
 */
data class EdgeBarConfig @JvmOverloads constructor(
    val darkFont: Boolean = true,
    val navigationBarTransparent: Boolean = false,
    val fitsTitleBar: View? = null,
    val usePadding: Boolean = false,
)
