/*
 * Runs one of several unrelated jobs chosen by taskType. Each branch casts target and payload to
 * the types it expects, so a mismatched pair throws ClassCastException when run() executes. Types
 * 0 to 6 rebuild the image list, show a rule popup, start a thread, write a date-format error,
 * schedule a profile write on the main looper, or forward to library helpers. Any other value sets
 * or clears view tags.
 */
package com.eldetra.app.jf.packaging.activity

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.profileinstaller.ProfileInstallerInitializer
import com.eldetra.app.jf.bean.JYImageBean
import com.eldetra.app.jf.product.fragment.GoodsDetailFragment
import com.facebook.imagepipeline.core.PriorityThreadFactory
import com.google.android.material.R
import com.hihonor.push.sdk.BaseExtensionService
import com.luck.picture.lib.entity.LocalMedia
import com.zhpan.bannerview.BannerViewPager
import viewtag.ViewTagHolder
import java.util.Date
import java.util.Random

/**
 * 按 taskType 分派执行不同任务的 Runnable,
 * target 与 payload 为各分支所需的对象。
 */
class DispatchRunnable(
    val taskType: Int,
    val target: Any,
    val payload: Any
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val data = target as ArrayList<LocalMedia>
                val beans = data.map { JYImageBean(it) }.toMutableList()
                // With fewer than two picked items, one JYImageBean(true) entry is appended. Zero
                // picked gives one entry, one picked gives two, and two or more get nothing extra.
                if (beans.size < 2) beans.add(JYImageBean(true))
                val context = payload as MaterialFindPackageActivity
                context.mAdapter.replaceData(beans)
            }

            1 -> {
                val context = target as GoodsDetailFragment
                GoodsDetailFragment.showRulePop(context, payload as String)
            }

            2 -> {
                val context = target as PriorityThreadFactory
                // The factory only creates the thread; without start() the payload Runnable would
                // never run.
                context.newThread(payload as Runnable).start()
            }

            3 -> {
                val context = target as com.google.android.material.datepicker.TypedDateCheck
                val textInputLayout = context.textInputLayout
                val resources = textInputLayout.getContext()
                val errorString = resources.getString(R.string.mtrl_picker_invalid_format)
                val useString =
                    String.format(resources.getString(R.string.mtrl_picker_invalid_format_use), (payload as String).replace(' ', '\u00a0'))

                val example = String.format(
                    resources.getString(R.string.mtrl_picker_invalid_format_example),
                    context.dateFormat.format(
                        Date(
                            com.google.android.material.datepicker.UtcCalendar.today().timeInMillis
                        )
                    )
                        .replace(' ', '\u00a0')
                )

                // The error shows the generic message, the expected pattern, and today's date in
                // that pattern, one per line, before onInvalidDate is called.
                textInputLayout.error = "$errorString\n$useString\n$example"
                context.onInvalidDate()
            }

            4 -> {
                val context = target as ProfileInstallerInitializer
                val context_ = payload as Context

                val main_looper: Looper = Looper.getMainLooper()

                // From API 28 (P) on, the handler comes from HandlerCompat.createAsync; older versions use a plain
                // main-looper Handler.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    androidx.core.os.HandlerCompat.createAsync(main_looper)
                } else {
                    Handler(main_looper)
                }

                // coerceAtLeast keeps the bound at least 1, since nextInt rejects zero. Here it
                // yields 0..999, so the task runs 5000 to 5999 ms after posting.
                val extraDelay = Random().nextInt((1000.coerceAtLeast(1)))
                handler.postDelayed(
                    androidx.appcompat.app.ProfileWriteTask(context_, 1),
                    5000L + extraDelay
                )
            }

            5 -> {
                val baseExtensionService = payload as BaseExtensionService
                com.hihonor.push.sdk.c_2.b(target as com.hihonor.push.sdk.c_2, baseExtensionService)
            }

            6 -> {
                val context = target as BannerViewPager<*>

                BannerViewPager.b(context, payload as List<*>)
            }

            else -> {

                // Reached for every taskType outside 0..6, negatives included.
                val targetObj = target as ViewTagHolder
                @Suppress("UNCHECKED_CAST")
                val views = payload as Array<View>
                // A tag id of -1 means that step is skipped. Otherwise each view stores the
                // current System.nanoTime() under tagIdToSet.
                if (targetObj.tagIdToSet != -1) {
                    views.forEach { view ->
                        view.setTag(targetObj.tagIdToSet, System.nanoTime())
                    }
                }
                // Clearing runs after setting, so if both ids are the same, that tag ends up null.
                if (targetObj.tagIdToClear != -1) {
                    views.forEach { view ->
                        view.setTag(targetObj.tagIdToClear, null)
                    }
                }
            }
        }
    }
}
