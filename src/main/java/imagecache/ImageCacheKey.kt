package imagecache

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * Disk cache key of an original (source) image: the source key followed by the signature, in the
 * order Glide writes them for its data cache, so a lookup finds the file Glide stored for the URL.
 */
class ImageCacheKey(val sourceKey: Key, val signature: Key) : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest)
        signature.updateDiskCacheKey(messageDigest)
    }

    override fun equals(other: Any?): Boolean {
        return other is ImageCacheKey && sourceKey == other.sourceKey && signature == other.signature
    }

    override fun hashCode(): Int {
        return sourceKey.hashCode() * 31 + signature.hashCode()
    }
}
