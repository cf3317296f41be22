package com.eldetra.app.jf.activity

import android.content.Context
import android.os.Bundle
import com.eldetra.app.jf.fragment.TabProductFragment
import navigation.ActivityNavigator

object PageRouter {

    /**
     * Opens the photo search (拍立淘) page: TabProductFragment searches by the image address, or
     * uploads the local file first when only a path is given. The numeric arguments and the two
     * labels (where the search was started and by which action) are not used by the page.
     */
    @JvmStatic
    fun toPLTSearch(
        context: Context,
        type: Int,
        filePath: String?,
        left: Int,
        top: Int,
        imageUrl: String?,
        source: String?,
        action: String?,
        extras: Bundle?
    ) {
        val bundle = extras ?: Bundle()
        bundle.putString("filepath", filePath)
        bundle.putString("imageUrlSearch", imageUrl)
        ActivityNavigator.startFragment(context, TabProductFragment::class.java, bundle)
    }
}
