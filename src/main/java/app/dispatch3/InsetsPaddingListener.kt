/*
 * Sets a view's top and bottom padding to one fixed dimension resource each time window insets are
 * applied, leaving left and right at zero, and passes the insets on.
 */
package app.dispatch3

import android.view.View
import android.view.WindowInsets
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity

internal class InsetsPaddingListener(activity: MainActivity) : View.OnApplyWindowInsetsListener   {
    val activity: MainActivity

    init {
        this.activity = activity
    }

    /**
     * The padding ignores the inset values, so it is the same on every dispatch, and the same
     * insets object is returned to the caller.
     */
    override fun onApplyWindowInsets(view : View, windowInsets : WindowInsets): WindowInsets {
        view.setPadding(
            0,
            activity.getResources().getDimensionPixelSize(R.dimen.ease_ty_duration),
            0,
            activity.getResources().getDimensionPixelSize(
                R.dimen.ease_ty_duration
            )
        )
        return windowInsets
    }
}
