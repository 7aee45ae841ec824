/*
 * These are the touch branches for a swipe-and-drag helper on a RecyclerView. The helper's
 * activePointerId, initialTouchX/Y, velocityTracker and selected fields carry one gesture across
 * calls. When a touch goes down, the intercept branch records the pointer and its start point. If
 * the touched row is still animating back, it picks that row up again. Later moves may select a
 * row for swiping. Once a row is selected, the touch branch moves it, scrolls and redraws, and up
 * or cancel releases it. A disallow request also drops the selection.
 */
package onboarding

import app.holder.CountdownCoroutine
import app.holder.SwipeAnimation
import app.holder.SwipeDragHelper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.q_2

// Not built (listed in build-excludes.txt). The branches R8 merged into RecyclerTouchListener from
// recyclerview's ItemTouchHelper (its own touch listener: kinds other than 0 to 2), moved here unchanged
// from RecyclerTouchListener.kt; that role runs inside recyclerview.

// onInterceptTouchEvent
            else -> {
                val helper = target as SwipeDragHelper
                (helper.gestureDetectorCompat.detector as GestureDetector).onTouchEvent(event)
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    helper.activePointerId = event.getPointerId(0)
                    helper.initialTouchX = event.x
                    helper.initialTouchY = event.y
                    // The previous gesture's tracker goes back to the pool and a new one is
                    // obtained, so velocities never mix samples from two gestures.
                    helper.velocityTracker?.recycle()
                    helper.velocityTracker = VelocityTracker.obtain()
                    if (helper.selected == null) {
                        var callback: SwipeAnimation? = null
                        if (!helper.recoverAnimations.isEmpty()) {
                            val findSwipedView = helper.findChildView(event)
                            // The list is searched from its newest entry backwards, and the first
                            // animation whose view is under the finger is used.
                            var index = helper.recoverAnimations.size - 1
                            while (index >= 0) {
                                val obj = helper.recoverAnimations[index] as SwipeAnimation
                                if (obj.viewHolder.itemView == findSwipedView) {
                                    callback = obj
                                    break
                                }
                                index--
                            }
                        }
                        if (callback != null) {
                            val holder = callback.viewHolder
                            // The animation's current offset is taken off the start point, so
                            // offsets measured from it already include the row's position. A touch
                            // at x 300 on a row drawn 120 from rest gives a start of 180, so the
                            // difference is 120 at once.
                            helper.initialTouchX -= callback.x
                            helper.initialTouchY -= callback.y
                            helper.endRecoverAnimation(holder, true)
                            // clearView runs only if the row was still waiting for cleanup, and
                            // remove also takes it off that list.
                            if (helper.pendingCleanup.remove(holder.itemView)) {
                                helper.callback.clearView(helper.recyclerView, holder)
                            }
                            helper.select(holder, callback.actionState)
                            helper.updateDxDy(helper.selectedFlags, 0, event)
                        }
                    }
                } else if (event.actionMasked == MotionEvent.ACTION_CANCEL || event.actionMasked == MotionEvent.ACTION_UP) {
                    // The value -1 means no pointer is tracked, and the checks further down rely
                    // on it.
                    helper.activePointerId = -1
                    helper.select(null, 0)
                } else {
                    val pointerId = helper.activePointerId
                    if (pointerId != -1) {
                        val findPointerIndex = event.findPointerIndex(pointerId)
                        // findPointerIndex gives -1 when the tracked pointer is not part of this
                        // event.
                        if (findPointerIndex >= 0) {
                            helper.checkSelectForSwipe(event.actionMasked, findPointerIndex, event)
                        }
                    }
                }
                val velocityTracker = helper.velocityTracker
                velocityTracker?.addMovement(event)
                // The event is claimed only while a row is selected, so a plain scroll reaches the
                // RecyclerView as usual.
                return helper.selected != null
            }

// onTouchEvent
            else -> {
                val helper = target as SwipeDragHelper
                val scrollRunnable = helper.scrollRunnable
                (helper.gestureDetectorCompat.detector as GestureDetector).onTouchEvent(event)
                val velocityTracker = helper.velocityTracker
                velocityTracker?.addMovement(event)
                var findPointerIndex: Int
                if (helper.activePointerId != -1) {
                    val actionMasked = event.actionMasked
                    findPointerIndex = event.findPointerIndex(helper.activePointerId)
                    if (findPointerIndex >= 0) {
                        helper.checkSelectForSwipe(actionMasked, findPointerIndex, event)
                    }
                    val selected = helper.selected
                    if (selected != null) {
                        var actionIndex: Int
                        when (actionMasked) {
                            MotionEvent.ACTION_MOVE -> {
                                if (findPointerIndex >= 0) {
                                    helper.updateDxDy(helper.selectedFlags, findPointerIndex, event)
                                    helper.moveIfNecessary(selected)
                                    // Removing the posted runnable and then running it directly
                                    // leaves at most one pending copy of the scroll step.
                                    helper.recyclerView.removeCallbacks(scrollRunnable)
                                    scrollRunnable.run()
                                    helper.recyclerView.invalidate()
                                }
                            }

                            MotionEvent.ACTION_CANCEL -> {
                                // The cancelled gesture's samples are dropped before the row is
                                // released.
                                helper.velocityTracker?.clear()
                                helper.select(null, 0)
                                helper.activePointerId = -1
                            }

                            MotionEvent.ACTION_UP -> {
                                helper.select(null, 0)
                                helper.activePointerId = -1
                            }

                            MotionEvent.ACTION_POINTER_UP -> {
                                actionIndex = event.actionIndex
                                if (event.getPointerId(actionIndex) == helper.activePointerId) {
                                    // When the tracked pointer lifts, tracking switches to the
                                    // other pointer. If index 0 lifts, the pointer at index 1
                                    // takes over; otherwise the one at index 0 does.
                                    helper.activePointerId = event.getPointerId(if (actionIndex == 0) 1 else 0)
                                    helper.updateDxDy(helper.selectedFlags, actionIndex, event)
                                }
                            }
                        }
                    }
                }
            }

// onRequestDisallowInterceptTouchEvent
            else -> {
                // Once a parent or child forbids interception, the helper can no longer see the
                // gesture, so the selected row is let go.
                if (disallow) {
                    (target as SwipeDragHelper).select(null, 0)
                }
            }
