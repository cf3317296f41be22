package com.eldetra.app.jf.fragment

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Host of the puhuo goods pages. The goods list fragment opens the related screens through it.
 */
open class DistributionManageActivity : AppCompatActivity() {

    fun openActivity(cls: Class<*>) {
        startActivity(Intent(this, cls))
    }
}
