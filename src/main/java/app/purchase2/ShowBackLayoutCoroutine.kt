package app.purchase2

import android.view.View
import androidx.databinding.ViewDataBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.databinding.CountdownLayoutBinding

/**
 * Needs a CountdownLayoutBinding and the main thread. A null binding throws at the cast.
 */
suspend fun showBackLayoutCoroutine(binding: ViewDataBinding?) {
    (binding as CountdownLayoutBinding).apply {
        imgBack.visibility = View.VISIBLE
        timeCount.visibility = View.GONE
    }
}
