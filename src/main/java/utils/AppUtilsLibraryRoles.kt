package utils

import androidx.core.view.allViews

// Not built (listed in build-excludes.txt). The parts R8 merged into AppUtils from libraries whose
// internals are not public (a coroutine internal, the pooling-container listener list and an
// AbstractFuture helper), moved here unchanged from AppUtils.kt; AppUtils calls the public APIs.

        /**
         * X.b() always runs, even when Y is returned.
         */
        fun Ta.i_2.retainIfPositive(): Ta.i_2 {
            this.X.b()
            return if (X.j0 > 0) this else Ta.i_2.Y
        }


        inline fun View.clearViewTagLists() {
            val viewsWithTags = this.allViews
            for (view in viewsWithTags) {
                var listenerList = view.getTag(2131363290) as K0.a_2?
                if (listenerList == null) {
                    listenerList = K0.a_2()
                    view.setTag(2131363290, listenerList)
                }
                val listeners = listenerList.a
                val lastIndex = listeners.lastIndex
                if (-1 < lastIndex) {
                    // A stored entry never has the expected listener type, so the cast fails.
                    listeners[lastIndex]!!.javaClass
                    throw ClassCastException()
                }
            }
        }


    abstract fun countPending(future: com.google.common.util.concurrent.C_2): Int

    abstract fun onFuturesChanged(future: com.google.common.util.concurrent.C_2, extensions: Set<*>): Unit
