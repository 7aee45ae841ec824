/*
 * Lists audio files extracted earlier as an add-music page of the merge editor. onViewCreated
 * shows a progress panel, reads the ValsaZo folder under the public Music directory on the IO
 * dispatcher, then fills a MusicSelectionHandler and shows the empty text when nothing matched.
 * loadExtractedMusic keeps only regular files whose names start with Extracted_, newest first, and
 * reads each one's duration with MediaMetadataRetriever.
 */
package extracted

import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.AudioItem
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import evvenia.MusicSelectionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import library.MusicListBinding
import java.io.File

/** Second add-music page: the tracks extracted from videos (Music/ValsaZo), newest first. */
class ExtractedMusicFragment : Fragment() {
    /** The editor it is shown in; read from the fragment, so a page the framework re-creates (rotation) has it too. */
    val activity: EvveNiaActivity get() = requireActivity() as EvveNiaActivity
    lateinit var binding: MusicListBinding
    var musicAdapter: MusicSelectionHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MusicListBinding(inflater.inflate(R.layout.fragment_tracks, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view, so a re-created view starts empty and loads again.
        val adapter = MusicSelectionHandler(activity)
        musicAdapter = adapter
        binding.musicList.layoutManager = LinearLayoutManager(requireContext())
        binding.musicList.adapter = adapter
        binding.progressLayout.visibility = View.VISIBLE
        // The view lifecycle scope cancels the load when the view is destroyed, so the binding is
        // never touched after that. Code after withContext resumes on the main thread, where view
        // changes are allowed.
        viewLifecycleOwner.lifecycleScope.launch {
            val tracks = withContext(Dispatchers.IO) { loadExtractedMusic() }
            binding.progressLayout.visibility = View.GONE
            adapter.items.addAll(tracks)
            adapter.notifyDataSetChanged()
            binding.emptyText.visibility = if (tracks.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    fun loadExtractedMusic(): List<AudioItem> {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "ValsaZo")
        // listFiles returns null when the folder is missing or unreadable, which gives an empty
        // page rather than an error.
        val files = dir.listFiles { file -> file.isFile && file.name.startsWith("Extracted_") } ?: return emptyList()
        // Sorted by lastModified descending: a file stamped 2000 comes before one stamped 1000.
        return files.sortedByDescending { it.lastModified() }.map { file ->
            val retriever = MediaMetadataRetriever()
            // A file the retriever cannot open, or one with a missing or non-numeric duration,
            // gets 0 instead of failing the whole list.
            val duration = try {
                retriever.setDataSource(file.absolutePath)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            } catch (e: RuntimeException) {
                0L
            } finally {
                // release runs in finally, so each retriever is freed whether or not reading
                // succeeded.
                retriever.release()
            }
            // The display name drops the extension: Extracted_1.mp3 becomes Extracted_1.
            AudioItem(file.absolutePath, file.nameWithoutExtension, duration)
        }
    }
}
