package app.crosspromo

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

/**
 * Suggests the compress app when the user leaves a long video. The positive button runs
 * onPositiveAction and the negative one onNegativeAction; the caller sets both before show().
 */
class CompressSuggestionDialog(context: Context, val kind: Int) : AlertDialog(context) {
    var onPositiveAction: Function0<Any?>? = null
    var onNegativeAction: Function0<Any?>? = null

    init {
        setMessage(context.getString(R.string.compress_suggestion))
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ -> onPositiveAction?.invoke() }
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> onNegativeAction?.invoke() }
    }
}
