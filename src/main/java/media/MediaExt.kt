package media

import app.permission.FragmentHelper
import com.luck.picture.lib.entity.LocalMedia

// The file to upload: the cropped or compressed copy when there is one.
fun LocalMedia.toPath(): String = FragmentHelper.getMediaPath(this)
