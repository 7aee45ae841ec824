package animations

/** End action of the merge editor's trim panel slide-in: the panel is already in place, nothing is left to do. */
class AnimationEndAction(val kind: Int) : Runnable {
    override fun run() {}
}
