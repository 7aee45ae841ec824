package app.guide

/** A guide dialog shown over a screen; ActionHandler kind 18 dismisses it. */
interface GuideDialog {
    fun dismiss()
}
