package app.purchase2

// Not built (listed in build-excludes.txt). The progress spinner's ring steps (the swiperefreshlayout
// CircularProgressDrawable and its ring, K2) that R8 merged into PurchaseAnimatorListener's modes
// above 3: they use that library's non-public members, and nothing in the app builds such a
// listener. Moved here unchanged from PurchaseAnimatorListener.kt.
internal class PurchaseAnimatorListenerLibraryRoles(val owner: Any?, val target: Any?) {
    fun onAnimationRepeat(animation: android.animation.Animator) {
                var spinnerActivity = owner as K2.d_2
                var spinnerState = target as K2.c_2
                spinnerActivity.a(1f, spinnerState, true)
                spinnerState.k = spinnerState.e
                spinnerState.l = spinnerState.f
                spinnerState.m = spinnerState.g
                // Moves j to the next index of i and wraps around. With size 4, a j of 3 becomes
                // 0.
                spinnerState.a((spinnerState.j + 1) % spinnerState.i.size)
                // A set g0 is cleared and the animator restarts with a 1332 ms duration. Otherwise
                // f0 counts this repeat.
                if (spinnerActivity.g0) {
                    spinnerActivity.g0 = false
                    val animator = animation
                    animator.cancel()
                    animator.setDuration(1332L)
                    animator.start()
                    if (spinnerState.n) {
                        spinnerState.n = false
                    }
                } else {
                    spinnerActivity.f0 += 1f
                }
    }

    fun onAnimationStart(animation: android.animation.Animator) {
                var spinnerActivity = owner as K2.d_2
                // f0 is reset to 0 on every start, so the repeat count begins again with each run.
                spinnerActivity.f0 = 0f
    }
}
