/*
 * Finds the file that Glide's disk cache holds for an image url, using the key built from the url
 * and an empty signature.
 */
package unnamed

import com.eldetra.app.jf.tools.checkbigimage.ImagePreviewActivity
import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.signature.EmptySignature
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import imagecache.ImageCacheKey
import java.io.File

abstract class AuctionMineType {

    companion object {
        @JvmStatic
        fun findCachedFile(ctx: ImagePreviewActivity, url: String?): File? {
            try {
                val glideUrl = GlideUrl(url)
                val signature = EmptySignature.obtain()
                val cacheKey = SafeKeyGenerator().getSafeKey(ImageCacheKey(glideUrl, signature))
                // Opens the cache with version 1, one value per entry and a 262,144,000-byte
                // limit; use closes it, and a missing entry yields null.
                val diskCache = DiskLruCache.open(File(ctx.cacheDir, "image_manager_disk_cache"), 1, 1, 1024 * 1024 * 250L)
                return diskCache.use { it.get(cacheKey)?.getFile(0) }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return null
            }
        }

    }
}
