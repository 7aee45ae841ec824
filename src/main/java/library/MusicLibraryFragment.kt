/*
 * Fills the first add-music page with tracks. When the view is created, it shows the progress view
 * and loads the bundled catalogue and then the device's MediaStore music on the IO dispatcher. The
 * combined list goes to a MusicSelectionHandler adapter. Bundled tracks come first because the
 * lists are joined in that order. The empty text shows only when both sources yield nothing.
 */
package library

import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.AudioItem
import app.music.MusicAssetCacher
import app.music.MusicRepository
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import evvenia.MusicSelectionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

/** First add-music page: the app's bundled tracks, then the music on the device (MediaStore). */
class MusicLibraryFragment : Fragment() {
    /** The editor it is shown in; read from the fragment, so a page the framework re-creates (rotation) has it too. */
    val activity: EvveNiaActivity get() = requireActivity() as EvveNiaActivity
    /**
     * Set in onCreateView. onViewCreated and the load coroutine read it, so it must not be used
     * before the view exists.
     */
    lateinit var binding: MusicListBinding
    var musicAdapter: MusicSelectionHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MusicListBinding(inflater.inflate(R.layout.fragment_tracks, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MusicSelectionHandler(activity)
        musicAdapter = adapter
        binding.musicList.layoutManager = LinearLayoutManager(requireContext())
        binding.musicList.adapter = adapter
        binding.progressLayout.visibility = View.VISIBLE
        // The coroutine is scoped to the view lifecycle, so it is cancelled with the view and
        // never touches the binding after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val tracks = withContext(Dispatchers.IO) { loadBundledMusic() + loadDeviceMusic() }
            binding.progressLayout.visibility = View.GONE
            adapter.items.addAll(tracks)
            adapter.notifyDataSetChanged()
            binding.emptyText.visibility = if (tracks.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** The catalogue of assets/music, each track staged as a file the players and ffmpeg read. */
    suspend fun loadBundledMusic(): List<AudioItem> {
        val repository = get<MusicRepository>()
        // Tracks whose asset cannot be cached (cache() returns null) are dropped from the list.
        return repository.loadMusicList().mapNotNull { track ->
            MusicAssetCacher(track, repository).cache()?.let { AudioItem(it.path, track.title, track.durationMs) }
        }
    }

    fun loadDeviceMusic(): List<AudioItem> {
        val tracks = ArrayList<AudioItem>()
        val projection = arrayOf(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION)
        // Only rows flagged as music are read, newest added first. A null cursor leaves the list
        // empty.
        activity.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
            MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows with no file path are skipped. Columns follow the projection's order: 0
                // path, 1 title, 2 duration.
                val path = cursor.getString(0) ?: continue
                tracks.add(AudioItem(path, cursor.getString(1), cursor.getLong(2)))
            }
        }
        return tracks
    }
}
