package app.launcher

import android.content.Context
import android.content.Intent
import com.dmcbig.mediapicker.PickerActivity
import com.dmcbig.mediapicker.entity.Media

/**
 * Builds the intent that opens the media picker with the given media already picked.
 */
object IntentFactory {
    @JvmStatic
    fun create(context: Context?, selected: ArrayList<Media>): Intent {
        val intent = Intent(context, PickerActivity::class.java)
        intent.putParcelableArrayListExtra("default_list", selected)
        return intent
    }
}
