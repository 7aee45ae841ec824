package app.compat

import android.os.Build
import android.os.ext.SdkExtensions

/**
 * The extension versions are read once, on first access of ApiLevel; on SDK 30 or higher all four
 * are read, below 30 none.
 */
object ApiLevel {
    val baseLevel = 0

    init {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 30) SdkExtensions.getExtensionVersion(30)
        if (sdk >= 30) SdkExtensions.getExtensionVersion(31)
        if (sdk >= 30) SdkExtensions.getExtensionVersion(33)
        if (sdk >= 30) SdkExtensions.getExtensionVersion(1000000)
    }

    // True on a preview build whose codename is at or past the given one; release builds give false.
    fun isPreviewAtLeast(target: String): Boolean {
        val codename = Build.VERSION.CODENAME
        // "REL" marks a release build, so release builds never count as a preview.
        if (codename == "REL") return false
        val current = codename.uppercase(java.util.Locale.ROOT)
        // Only BAKLAVA has a rank (0); any other codename stays null and falls to the string rules
        // below.
        val currentValue = if (current == "BAKLAVA") 0 else null
        val targetValue = if (target.uppercase(java.util.Locale.ROOT) == "BAKLAVA") 0 else null
        return when {
            currentValue != null && targetValue != null -> currentValue >= targetValue
            // Neither side ranked: compare uppercased codenames as strings, so "VANILLA" against
            // "UPSIDE" gives true.
            currentValue == null && targetValue == null -> {
                codename.uppercase(java.util.Locale.ROOT) >= target.uppercase(java.util.Locale.ROOT)
            }
            // A ranked target beats an unranked current codename; the reverse case below gives
            // true.
            currentValue == null -> false
            else -> true
        }
    }
}
