package app.overlay2

import android.view.WindowManager
import android.widget.RelativeLayout
import app.ui.binding.SettingsRowsBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

/**
 * The floating button's control panel window: the quick switches (camera, brush, audio) and the
 * recording actions. Its views are held in [binding].
 */
class FloatingButtonView(
    context: RecorderService,
    windowManager: WindowManager,
    recorderService: RecorderService,
) : BaseOverlay(context, windowManager, recorderService) {

    lateinit var binding: SettingsRowsBinding

    val recorder: RecorderService
        get() = recorderService

    /** The settings card's height and width and deleteIcon's width, cached once laid out (0 until then). */
    var lastY = 0
    var downX = 0
    var lastX = 0

    override fun getLayout(): Int = R.layout.floating_controls

    override fun bindViews() {
        val root = getChildAt(0) as RelativeLayout
        binding = SettingsRowsBinding(
            root, root.findViewById(R.id.card_view), root.findViewById(R.id.row_layout),
            root.findViewById(R.id.start_icon), root.findViewById(R.id.start_icon), root.findViewById(R.id.end_icon),
            root.findViewById(R.id.share_icon), root.findViewById(R.id.delete_icon), root.findViewById(R.id.edit_icon),
            root.findViewById(R.id.more_icon), root.findViewById(R.id.more_icon), root.findViewById(R.id.first_row),
            root.findViewById(R.id.second_row), root.findViewById(R.id.third_row), root.findViewById(R.id.option_group),
            root.findViewById(R.id.option_group), root.findViewById(R.id.switch_one), root.findViewById(R.id.switch_two),
            root.findViewById(R.id.switch_three), root.findViewById(R.id.switch_four), root.findViewById(R.id.label_text),
            root.findViewById(R.id.divider_view),
        )
    }
}

/** The service's control panel, made on first use. */
fun RecorderService.controlsBinding(): FloatingButtonView =
    controlsView as? FloatingButtonView ?: FloatingButtonView(this, windowManager, this).also { controlsView = it }
