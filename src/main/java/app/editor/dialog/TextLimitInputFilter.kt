/*
 * Input filter with two modes. Mode 0 strips filename-illegal characters from new text. Any other
 * mode rejects an edit whose result would exceed 200 UTF-8 bytes.
 */
package app.editor.dialog

import android.text.InputFilter
import android.text.Spanned

class TextLimitInputFilter(
    private val mode: Int
) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        when (mode) {
            0 -> {
                val sourceRange = source!!.subSequence(start, end)
                val result = StringBuilder()
                for (char in sourceRange) {
                    if (!RenameDialog.FILE_NAME_ILLEGAL_CHARS.contains(char)) {
                        result.append(char)
                    }
                }
                // Returning null keeps the source as typed. Typing "a/b" instead returns "ab".
                if (result.length == (end - start)) return null
                return result
            }

            else -> {
                // Splices the new text into dest at dstart–dend to get the would-be result.
                val res = StringBuilder(dest).replace(
                    dstart,
                    dend,
                    source!!.subSequence(start, end).toString()
                ).toString()
                // The whole edit is rejected with "", not truncated: 199 bytes plus "é" (2 bytes)
                // gives 201.
                return if (res.toByteArray(Charsets.UTF_8).size <= RenameDialog.MAX_INPUT_LENGTH) {
                    null
                } else {
                    ""
                }
            }
        }
    }
}
