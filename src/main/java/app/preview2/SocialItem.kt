/*
 * Holds one share target's icons, optional package name and optional label.
 */
package app.preview2

data class SocialItem(
    val type: ShareTarget,
    val iconMainRes: Int,
    val iconListRes: Int,
    val packageName: String?,
    val labelRes: Int?
)
