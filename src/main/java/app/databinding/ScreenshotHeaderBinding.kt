/*
 * Holds an inflated header row of the screenshot list together with its title view; the
 * companion's inflate builds the row from item_screenshot_header and looks up the title once.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

/** A date header row of the screenshot list (item_screenshot_header): its title. */
class ScreenshotHeaderBinding(private val rootView: View, val title: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ScreenshotHeaderBinding {
            // Passing false returns the row unattached so the caller's container adds it, while
            // parent still supplies its layout params.
            val view = inflater.inflate(R.layout.item_screenshot_header, parent, false)
            return ScreenshotHeaderBinding(view, view.findViewById(R.id.txt_screenshot_title))
        }
    }
}
