/*
 * Runs one of six deferred overlay actions, chosen by the mode given at construction. Mode 0
 * collapses the expanded floating menu: it hides the card and the row, then animates four menu
 * views back toward the button. Modes 1 to 5 pass the work on to the host's settings handler, the
 * recorder or the recorder service. The host's binding, offsets and recorder are read when run()
 * executes, not when the runnable is built, so values changed after posting are the ones used.
 */
package app.overlay2

import android.view.View
import app.holder.AnimationListener
import app.recorder2.RecordState
import app.recorder2.toggleRecording

class ActionRunnable(
    private val host: FloatingButtonView,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                host.blockAnimation = false
                val binding = host.binding
                binding.cardView.visibility = View.GONE
                binding.rowLayout.visibility = View.GONE
                // Slide the menu buttons back towards the floating button
                if (host.isBottomSheet) {
                    // Each target translation is the view's current X or Y shifted by a host
                    // offset. For example, with secondRow at x 300 and sheetWidth 120,
                    // translationX animates to 180. Only this animation carries the
                    // AnimationListener, so its callback fires once for the whole collapse rather
                    // than once per view.
                    binding.secondRow.animate()
                        .translationX(binding.secondRow.getX() - host.sheetWidth)
                        .translationY(binding.secondRow.getY() + host.sheetHeight)
                        .setDuration(200L)
                        .setListener(AnimationListener(host, false))
                        .start()
                    binding.deleteIcon.animate()
                        .translationX(binding.deleteIcon.getX() - host.itemWidth)
                        .translationY(binding.deleteIcon.getY() - host.itemHeight)
                        .setDuration(200L)
                        .start()
                    binding.startIcon.animate()
                        .translationX(binding.startIcon.getX() - host.itemVisible)
                        .translationY(binding.startIcon.getY() - host.startIconOffsetY)
                        .setDuration(200L)
                        .start()
                    binding.thirdRow.animate()
                        .translationX(binding.thirdRow.getX() - host.thirdRowOffsetX)
                        .translationY(binding.thirdRow.getY() + host.thirdRowOffsetY)
                        .setDuration(200L)
                        .start()
                    // The bottom-sheet layout returns here, so the side-layout animations below
                    // never also run.
                    return
                }
                // The side layout uses the same four views and the same 200 ms duration. Its X
                // offsets are added instead of subtracted, so the views move the other way
                // horizontally while their Y targets match the bottom-sheet case.
                binding.secondRow.animate()
                    .translationX(binding.secondRow.getX() + host.itemMargin)
                    .translationY(binding.secondRow.getY() + host.sheetHeight)
                    .setDuration(200L)
                    .setListener(AnimationListener(host, false))
                    .start()
                binding.deleteIcon.animate()
                    .translationX(binding.deleteIcon.getX() + host.favWidth)
                    .translationY(binding.deleteIcon.getY() - host.itemHeight)
                    .setDuration(200L)
                    .start()
                binding.startIcon.animate()
                    .translationX(binding.startIcon.getX() + host.startIconOffsetX)
                    .translationY(binding.startIcon.getY() - host.startIconOffsetY)
                    .setDuration(200L)
                    .start()
                binding.thirdRow.animate()
                    .translationX(binding.thirdRow.getX() + host.favHeight)
                    .translationY(binding.thirdRow.getY() + host.thirdRowOffsetY)
                    .setDuration(200L)
                    .start()
            }

            1 -> {
                host.onSettingsClickedWrapper()
            }

            2 -> {
                val binding = host.recorder
                // A recording that is still being prepared is cancelled, and an active one is
                // passed to toggleRecording. In any other recorder state this mode does nothing.
                if (binding.recordState == RecordState.PREPARING) {
                    binding.cancelPreparing(binding.isProjectionReady())
                } else if (binding.isRecording()) {
                    toggleRecording(binding, binding.isProjectionReady())
                }
            }

            3 -> {
                host.recorder.stopRecording()
            }

            4 -> {
                // Mode 4 and the default branch both dismiss the tooltip before changing what the
                // service shows.
                host.recorder.dismissTooltip()
                host.recorderService.hideFloating()
            }

            else -> {
                host.recorder.dismissTooltip()
                host.recorderService.showRecordingPanel()
            }
        }
    }
}
