package app.adapter2

import android.widget.ImageView

/**
 * The views of one circle picture cell: the picture and the video mark over it.
 */
class CircleImgHolder {
    lateinit var imageView: ImageView
    lateinit var videoIcon: ImageView
}
