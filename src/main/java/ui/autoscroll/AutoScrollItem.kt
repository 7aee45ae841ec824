/*
 * Immutable value for one auto-scroll entry, where resourceId and title may be null.
 */
package ui.autoscroll

data class AutoScrollItem(val content: String, val resourceId: Int?, val title: String?) {
    override fun toString(): String = "ItemAutoScrollModel(content=$content, redId=$resourceId, title=$title)"
}
