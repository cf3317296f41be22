package app.rom

import android.os.Build

/**
 * Which vendor ROM the device runs, read once from the build's brand: 1 for the ROMs that report
 * their notch through ro.miui.notch, 3 for those that report it through display_notch_status,
 * 0 for any other.
 */
object RomInfo {

    @JvmField
    var type: Int = detectType()

    private fun detectType(): Int {
        val brand = Build.BRAND ?: return 0
        return when {
            brand.equals("xiaomi", ignoreCase = true) || brand.equals("redmi", ignoreCase = true) -> 1
            brand.equals("huawei", ignoreCase = true) || brand.equals("honor", ignoreCase = true) -> 3
            else -> 0
        }
    }
}
