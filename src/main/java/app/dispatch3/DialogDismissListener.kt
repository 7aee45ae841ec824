/*
 * Dialog button listener that cancels the dialog for kinds 2, 3 and 4 and dismisses it for every
 * other kind, ignoring which button.
 */
package app.dispatch3

import android.content.DialogInterface

class DialogDismissListener(
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int): Unit = when (kind) {
        0 -> dialog.dismiss()
        1 -> dialog.dismiss()
        2 -> dialog.cancel()
        3 -> dialog.cancel()
        4 -> dialog.cancel()
        5 -> dialog.dismiss()
        else -> dialog.dismiss()
    }
}
