package app.overlay2

import android.view.View
import app.ui.binding.ActivityDrawingBinding

/**
 * The drawing overlay's undo (0, resetButton) and redo (1, cancelButton) buttons: each steps the
 * drawing view and then enables each button only while its history has a step left.
 */
class UndoRedoClickListener(val binding: ActivityDrawingBinding, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val drawingView = binding.drawingView
        if (kind == 0) drawingView.undo() else drawingView.redo()
        binding.resetButton.isEnabled = !drawingView.isUndoEmpty()
        binding.cancelButton.isEnabled = !drawingView.isRedoEmpty()
    }
}
