/*
 * Reads everything from the shared PreviewDefaults.defaults: the layout, icons, zoom scales and
 * the image list, keeping only ImageInfo entries. The pager builds one PhotoView per image and
 * loads its thumbnailUrl with Glide. Page changes update currentPosition and the one-based
 * "n/total" indicator, and saveImage uses currentPosition to pick the image to download. A storage
 * permission granted under DEFAULT_CODE triggers the save again.
 */
package com.eldetra.app.jf.tools.checkbigimage

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.dispatch4.DispatchRunnable
import app.imagepreview.PreviewBackClickListener
import app.imagepreview.PreviewDefaults
import app.jf.listener.ActivityClickHandler
import com.bumptech.glide.Glide
import com.eldetra.app.jf.R
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.evvevik.app.framework.widgets.photoview.PhotoView

/**
 * Pages through the images of the shared preview config, starting at its start position. The
 * download button saves the image on show to the gallery.
 */
class ImagePreviewActivity : AppCompatActivity() {

    companion object {
        /** Request code of the storage permission asked before saving. */
        const val DEFAULT_CODE = 1
    }

    val context: Context
        get() = this

    private var images: List<ImageInfo> = emptyList()
    private var currentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = PreviewDefaults.defaults
        setContentView(config.layoutRes)
        // Entries that are not ImageInfo are dropped, so positions and the indicator total count
        // only ImageInfo entries.
        images = config.images.filterIsInstance<ImageInfo>()
        // An out-of-range start falls back to 0; for example, a start of 5 with 3 images, or any
        // start with no images, opens page 0.
        currentPosition = if (config.startPosition in images.indices) config.startPosition else 0

        // Each view must exist in config.layoutRes; otherwise !! throws here at startup.
        val viewPager = findViewById<HackyViewPager>(R.id.preview_view_pager)!!
        val indicator = findViewById<TextView>(R.id.preview_tv_indicator)!!
        val back = findViewById<ImageView>(R.id.preview_iv_back)!!
        val download = findViewById<ImageView>(R.id.preview_iv_download)!!

        back.setImageResource(config.backIconRes)
        back.setOnClickListener(PreviewBackClickListener(this, currentPosition, 0))
        download.setImageResource(config.downloadIconRes)
        download.visibility = if (config.downloadEnabled) View.VISIBLE else View.GONE
        // Asks for the storage permission where the system needs it, then calls saveImage.
        download.setOnClickListener(ActivityClickHandler(this, 2))
        indicator.setBackgroundResource(config.indicatorBgRes)
        // The indicator is hidden when there is only one image.
        indicator.visibility = if (config.showIndicator && images.size > 1) View.VISIBLE else View.GONE

        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = images.size

            // Each page's key object is its PhotoView, so the view is matched against itself.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Each page zooms within the shared config's scales, when it allows zooming.
                val imageView = PhotoView(container.context, null)
                imageView.minScale = config.minScale
                imageView.midScale = config.midScale
                imageView.maxScale = config.maxScale
                imageView.zoomable = config.zoomEnabled
                Glide.with(this@ImagePreviewActivity).load(images[position].thumbnailUrl)
                    .placeholder(config.placeholderRes).into(imageView)
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                // The indicator is one-based: position 0 of 4 images shows "1/4".
                indicator.text = "${position + 1}/${images.size}"
            }
        })
        viewPager.currentItem = currentPosition
        // The text is set directly because staying on page 0 does not raise onPageSelected.
        indicator.text = "${currentPosition + 1}/${images.size}"
    }

    /**
     * Downloads the image on show and saves it to the gallery, off the main thread.
     */
    fun saveImage() {
        // With no image at currentPosition, for example an empty list, nothing is saved.
        val url = images.getOrNull(currentPosition)?.thumbnailUrl ?: return
        Thread(DispatchRunnable(2, this, url)).start()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The save only runs when the first permission in the result was granted; a denial or
        // another request code does nothing.
        if (requestCode == DEFAULT_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage()
        }
    }
}
