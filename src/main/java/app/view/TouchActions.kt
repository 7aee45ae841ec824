package app.view

import android.view.View
import app.util5.PressFeedbackListener

/** Runs [action] on a press of the view, with the press feedback AppUtils.applyClickLogic gives. */
fun View.setOnTouchAction(action: () -> Unit) = setOnTouchListener(PressFeedbackListener(this, action, 0))
