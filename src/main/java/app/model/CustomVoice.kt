/*
 * Pairs a Voice with the color resource ids used to draw it, defaulting to the custom-item colors.
 */
package app.model

data class CustomVoice(
    val voice: Voice,
    val backgroundColorRes: Int = R.color.bg_item_custom,
    val textColorRes: Int = R.color.text_item_custom
)
