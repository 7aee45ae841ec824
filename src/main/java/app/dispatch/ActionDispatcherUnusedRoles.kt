package app.dispatch

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity
import editshot.EditScreenShotPresenter
import io.reactivex.functions.Consumer

// Not built (listed in build-excludes.txt). ActionDispatcher's Consumer role, a speech result handed to the
// screenshot editor: nothing in the program uses an ActionDispatcher as a Consumer, and its presenter
// (editshot.EditScreenShotPresenter) and the editor's showText/showEmptyText exist in no version of the tree;
// moved here unchanged from ActionDispatcher.kt.
internal class ActionDispatcherUnusedRoles {
    override fun accept(text: Any?) {
        val presenter = this.target as EditScreenShotPresenter
        val textFromSpeech = text as String
        // With no view attached, the result is dropped.
        if (!presenter.hasView()) {
            return
        }
        // An empty recognition result shows the empty state instead of blank text.
        if (textFromSpeech.isEmpty()) {
            (presenter.view as EditScreenShotActivity).showEmptyText()
            return
        }
        (presenter.view as EditScreenShotActivity).showText(textFromSpeech)
    }
}
