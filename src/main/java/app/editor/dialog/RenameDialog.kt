/*
 * Full-screen, transparent, dimmed dialog for entering a new name, with save and close controls.
 * onCreate inflates the binding and sizes the window. onAttachedToWindow hides the system bars.
 * dismiss hides the soft keyboard before closing. The companion holds the filename rules that
 * TextLimitInputFilter enforces.
 */
package app.editor.dialog

import app.extensions.bindClickWithArg
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.R
import app.dispatch.ActionRunnable
import app.remoteconfig.BaseActivity
import app.layout.LambdaDispatcher
import app.serial.ActionHandler
import app.ui.binding.EditTextBaseBinding
import app.util.setLightStatusBar
import app.view.setOnTouchAction

class RenameDialog(
    val activity: BaseActivity<*>,
    val nameOld: String
) : Dialog(activity) {

    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EditTextBaseBinding
    var saveCallback: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        requestWindowFeature(1)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = EditTextBaseBinding.inflate(LayoutInflater.from(activity), null, false)
        setContentView(binding.root)
        window?.also {
            val winParams = it.attributes
            it.setLayout(
                MATCH_PARENT,
                MATCH_PARENT
            )
            // 0.6 dims the content behind the dialog to 60%.
            winParams.dimAmount = 0.6f
            it.attributes = winParams
            // Overrides the setCancelable(false) above, so back presses and outside taps do cancel
            // the dialog.
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding.inputField.apply {
            // Posting delays the action until the input field has been attached and laid out.
            post(ActionRunnable(this@RenameDialog, 14))
        }
        binding.btnSave.setOnTouchAction { LambdaDispatcher(this, 6)() }
        binding.close.bindClickWithArg(ActionHandler(this, 2))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.let {
            it.setLightStatusBar(false)
            it.statusBarColor = Color.TRANSPARENT
            it.navigationBarColor = Color.TRANSPARENT
            WindowInsetsControllerCompat(
                it,
                it.decorView
            ).let { c ->
                c.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                c.hide(WindowInsetsCompat.Type.systemBars())
            }
        }
        // Both lookups are nullable, so a layout without these ids is simply skipped.
        findViewById<View?>(R.id.inputField)?.setFitsSystemWindows(false)
        findViewById<View?>(R.id.titleText)?.setFitsSystemWindows(false)
    }

    override fun dismiss() {
        // Hides the keyboard through the focused view's window token. With nothing focused it goes
        // straight to dismiss.
        window?.currentFocus?.let {
            val inputMan =
                it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMan.hideSoftInputFromWindow(it.windowToken, 0)
            it.clearFocus()
        }
        super.dismiss()
    }

    companion object {

        /**
         * Characters that FILENAME_FILTER removes from typed or pasted text, including newline and
         * carriage return.
         */
        const val FILE_NAME_ILLEGAL_CHARS = "\\/:*?\"<>|#%\n\r"

        /**
         * A byte limit, not a character count: LENGTH_FILTER measures the UTF-8 encoding.
         */
        const val MAX_INPUT_LENGTH = 200

        val FILENAME_FILTER = TextLimitInputFilter(0)

        val LENGTH_FILTER = TextLimitInputFilter(1)
    }

}
