package aimaterial

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.eldetra.app.jf.activity.roughSketch.activity.AiMaterialActivity

/**
 * Opens the AI material cases screen on a case tab, scrolled to a position in its list.
 */
object AiMaterialLauncher {
    @JvmStatic
    fun open(context: Context, caseTabIndex: Int, viewIndex: Int) {
        val intent = Intent(context, AiMaterialActivity::class.java)
        intent.putExtra("caseTabIndex", caseTabIndex)
        intent.putExtra("viewIndex", viewIndex)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
