/*
 * Non-cancelable export progress dialog. Its texts depend on the "type_txt_export_video"
 * preference, and it tints the progress bar with the app accent colour. The binding is created
 * lazily and becomes the content view only after its texts and tint are set. Clicks on titleView
 * go to ActionHandler.
 */
package app.editor.dialog

import app.extensions.bindClickWithArg
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import app.R
import app.layout.LambdaDispatcher
import app.prefs.AppPreferences
import app.remoteconfig.BaseDialog
import app.serial.ActionHandler
import app.ui.binding.ProgressItemBinding

class ExportProgressDialog(
    private val mContext: Context,
    val appSettingManager: AppPreferences
) : BaseDialog(mContext) {

    private val binding: Lazy<ProgressItemBinding> = lazy { LambdaDispatcher(this, 4)() as ProgressItemBinding }
    var exitCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        with(binding.value) {
            // A missing key reads as 0. Values 1–3 set both texts, and any other value sets only
            // the subtitle, so titleView keeps its layout text.
            when (appSettingManager.preferences.getInt("type_txt_export_video", 0)) {
                1 -> {
                    subtitleView.text = mContext.getString(R.string.pref_export_saving_warning)
                    titleView.text = mContext.getString(R.string.pref_export_cancel)
                }

                2 -> {
                    subtitleView.text = mContext.getString(R.string.str_convert_subtitle)
                    titleView.text = mContext.getString(R.string.btn_cancel)
                }

                3 -> {
                    subtitleView.text = mContext.getString(R.string.str_conver_subtitle_)
                    titleView.text = mContext.getString(R.string.btn_cancel)
                }

                else -> {
                    subtitleView.text = mContext.getString(R.string.subtitle_saving_warning)
                }
            }
            // SRC_IN paints the accent over the drawable's shape. The safe call skips tinting when
            // the bar has no progress drawable.
            progressBar.progressDrawable?.setColorFilter(
                mContext.getColor(R.color.coreColorAccent),
                PorterDuff.Mode.SRC_IN
            )
            setContentView(root)
        }
        binding.value.titleView.bindClickWithArg(ActionHandler(this, 1))
    }
}
