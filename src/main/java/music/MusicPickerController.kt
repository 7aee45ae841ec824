package music

import app.ui.binding.BaseEditorBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import extracted.ExtractedMusicFragment
import library.MusicLibraryFragment
import musicpager.MusicPagerAdapter

/**
 * The merge editor's add-music sheet: its view (layout_choose_music, built on first use), the two
 * pages (device music, extracted music) and whether it is showing.
 */
class MusicPickerController {
    var activity: EvveNiaActivity? = null
    lateinit var bindingLazy: Lazy<BaseEditorBinding>
    var libraryFragment: MusicLibraryFragment? = null
    var extractedFragment: ExtractedMusicFragment? = null
    var pagerAdapter: MusicPagerAdapter? = null
    var isOpened = false

    fun sheetBinding(): BaseEditorBinding = bindingLazy.value
}
