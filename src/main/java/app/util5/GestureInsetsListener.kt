/*
 * Detects once, on first attach, whether the window reports a left-edge system-gesture inset, and
 * stores the answer both in the shared ref and in preferences under PREFS_HAS_GESTURE.
 */
package app.util5

import android.graphics.Insets
import android.view.View
import android.view.WindowInsets
import app.prefs.AppPreferences
import kotlin.jvm.internal.Ref

class GestureInsetsListener(val view: View, val hasGestureRef: Ref.BooleanRef, val preferences: AppPreferences): View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Unregisters first so later attaches do not recompute.
        view.removeOnAttachStateChangeListener(this)
        // Missing root insets count as 0, so they give false.
        hasGestureRef.element = (v.rootWindowInsets?.getInsets(WindowInsets.Type.systemGestures())?.left ?: 0) > 0
        preferences.putBoolean("PREFS_HAS_GESTURE", hasGestureRef.element)
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}
