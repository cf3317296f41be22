/*
 * Click listener for AiMianLiaoInfoActivity chosen by caseIndex. Index 0 opens AiHistoryActivity
 * with isVideo set to false and finishes the current screen. Any other index adds EnvPropsFragment
 * over the content view under the tag "envProps".
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.content.Intent
import android.view.View

class MianLiaoClickListener(val activity: AiMianLiaoInfoActivity, val caseIndex: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        val c = activity
        when (caseIndex) {
            0 -> {
                val blogIntent =
                    Intent()
                blogIntent.putExtra(
                    "isVideo",
                    false
                )
                blogIntent.setClass(
                    c,
                    AiHistoryActivity::class.java
                )
                c.startActivity(blogIntent)
                // Finishing after the start removes this screen, so back from the history screen
                // does not return here.
                c.finish()
            }
            else -> {
                c.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, EnvPropsFragment(), "envProps")
                    .commit()
                return
            }
        }
    }
}
