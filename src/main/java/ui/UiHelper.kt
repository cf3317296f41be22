package ui

import android.content.Context
import android.content.Intent
import com.eldetra.app.jf.activity.roughSketch.activity.RoughImageActivity

object UiHelper {

    /**
     * Opens the drafts one by one (RoughImageActivity) at [position] of the application's
     * draftList. The query that produced the list goes along, so the pager can load the pages
     * after [startIndex] itself.
     */
    @JvmStatic
    fun startRoughImage(
        classId: String,
        sort: String,
        context: Context,
        startIndex: Int,
        position: Int,
        keywords: String?,
        isCollect: String,
        extraMap: HashMap<String, String>
    ) {
        val intent = Intent(context, RoughImageActivity::class.java)
        intent.putExtra("class_id", classId)
        intent.putExtra("sort", sort)
        intent.putExtra("mStartIndex", startIndex)
        intent.putExtra("position", position)
        intent.putExtra("keywords", keywords ?: "")
        intent.putExtra("is_collect", isCollect)
        intent.putExtra("extra_map", extraMap)
        context.startActivity(intent)
    }
}
