package listvideo

import app.tasks.TaggedCallbacks

/** Runs when the merge picker's folder list has slid in: hands on to [onEnd], when there is one. */
class AnimationEndRunnable(val onEnd: TaggedCallbacks?, val kind: Int) : Runnable {
    override fun run() {
        onEnd?.readListVideoFlag()
    }
}
