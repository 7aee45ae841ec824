/*
 * Handles clicks for a TextHighlightDialog, choosing the behaviour by the actionId fixed at
 * construction. The copy action leaves the dialog open, while sharing and every other id dismiss
 * it. Errors raised while copying or sharing are caught and not passed on.
 */
package app.permission

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

// Action 0 copies the store link, action 1 shares it, any other action just closes the dialog.
class ShareAppClickListener(val host: TextHighlightDialog, val actionId: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (actionId) {
            0 -> {
                try {
                    // trimIndent drops the surrounding blank lines and the indentation, leaving
                    // only the link text.
                    val trimIndent = """
                https://play.google.com/store/apps/details?id=com.example.app
                """.trimIndent()

                    // requireActivity throws when the dialog is detached, and the catch below
                    // absorbs that along with any clipboard failure.
                    val context = host.requireActivity()
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("label", trimIndent)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(context, host.getString(R.string.copied_link), Toast.LENGTH_SHORT).show()
                } catch (err: Throwable) {
                    Result.failure<Unit>(err)
                }
            }

            1 -> {
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.setType("text/plain")
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, host.getString(R.string.share_app_title))
                    shareIntent.putExtra(Intent.EXTRA_TEXT, """
                https://play.google.com/store/apps/details?id=com.example.app
                """.trimIndent())

                    // Wrapping the intent in a chooser lets the user pick the target app each
                    // time.
                    host.startActivity(Intent.createChooser(shareIntent, "Choose one"))
                } catch (err: Exception) {
                    err.toString()
                }

                // Runs whether or not sharing succeeded, because the catch above does not return.
                host.dismiss()
            }
            else -> {
                host.dismiss()
            }
        }
    }
}
