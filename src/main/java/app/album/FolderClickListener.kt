package app.album

import android.view.View
import app.adapter2.MixedListAdapter
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.interfaces.OnAlbumItemClickListener

/**
 * Tap on a folder row: the folder and its position go to the album listener the adapter holds in
 * items; nothing happens when it holds none.
 */
class FolderClickListener(
    private val adapter: MixedListAdapter,
    private val position: Int,
    private val folder: LocalMediaFolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        (adapter.items as? OnAlbumItemClickListener)?.onItemClick(position, folder)
    }
}
