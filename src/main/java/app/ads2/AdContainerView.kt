package app.ads2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** Holds the loaded banner view in the home screen's ad slot. */
class AdContainerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun setAdView(adView: View?) {
        removeAllViews()
        if (adView != null) addView(adView)
    }
}
