/*
 * Builds five brushes from dimension and drawable resources into fixed slots, gives each the same
 * starting size and color, then creates the BrushController that points back at this manager.
 * Callers reach a brush by its slot number through getBrush, which checks the range first.
 */
package app.brush

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.brush1.EraserBrush
import app.brush1.LineBrush
import app.brush2.BitmapBrush
import app.brush2.DotBrush
import app.brush2.ScatterBrush
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

 class BrushManager(resources: Resources) {
     /**
      * Indexed by brush id: 0 line, 1 scatter, 2 dot, 3 bitmap, 4 eraser. After init, every slot
      * holds a brush.
      */
     val brushes: Array<BaseBrush?>

    val controller: BrushController

    init {
        brushes = arrayOfNulls(5)

        brushes[0] = LineBrush(
            resources.getDimensionPixelSize(R.dimen.secondary_app_bar_height),
            resources.getDimensionPixelSize(R.dimen.camera_preview_margin))

        brushes[1] = ScatterBrush(BitmapFactory.decodeResource(
            resources, R.drawable.ic_watermark),
            resources.getDimensionPixelSize(R.dimen.corner_radius),
            resources.getDimensionPixelSize(R.dimen.frame_preview_margin))
        (brushes[1] as ScatterBrush).angleIndex = 0

        // With the CLEAR PorterDuff mode, drawing with this paint clears the destination pixels
        // instead of painting over them.
        brushes[4] = EraserBrush(resources.getDimensionPixelSize(R.dimen.text_size),
            resources.getDimensionPixelSize(
                R.dimen.padding))

        (brushes[4] as EraserBrush).paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        (brushes[4] as EraserBrush).paint.color = -0x1
        brushes[3] = BitmapBrush(BitmapFactory.decodeResource(
            resources, R.drawable.ic_speaker),
            resources.getDimensionPixelSize(R.dimen.button_height),
            resources.getDimensionPixelSize(
                R.dimen.action_bar_height))

        brushes[2] = DotBrush(resources.getDimensionPixelSize(R.dimen.icon_right_padding),
            resources.getDimensionPixelSize(
                R.dimen.icon_padding))

        // Every brush starts at ratio 0.5 and color -0x1000000, which is 0xFF000000 (opaque
        // black), the same value as the controller's default color.
        for (i in 0..4) {
            brushes[i]!!.setRatio(0.5f)
            brushes[i]!!.setColor(-0x1000000)
        }

        // Created last, after every slot has been filled.
        controller = BrushController(this)
    }

    /**
     * An id outside 0 until brushes.size (0 to 4), such as 5 or -1, throws
     * IllegalArgumentException; any id in range returns that slot.
     */
    fun getBrush(id: Int): BaseBrush? {
        if (id >= brushes.size || id < 0) {
            throw IllegalArgumentException(
                "There is no brush with id = "
                        + id + " in " + BrushManager::class.java)
        }

        return brushes[id]
    }
}
