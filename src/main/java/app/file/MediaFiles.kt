package app.file

import app.permission.FragmentHelper
import com.luck.picture.lib.entity.LocalMedia

// The file to upload for a picked media: the cropped or compressed copy when there is one.
fun getMediaPath(media: LocalMedia?): String = FragmentHelper.getMediaPath(media)
