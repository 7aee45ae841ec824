package app.util

/** Text checks the dialogs run on labels and paths. */
object StringUtils {

    /** True when [text] holds [part] anywhere, case-sensitive. */
    @JvmStatic
    fun textMatches(text: String, part: String): Boolean = text.contains(part)

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
