/*
 * The sheet builds a preview ExoPlayer and a TrackAdapter once its view exists, wires each button
 * and row callback to a PickerActionListener kind, then starts TrackLoaderCoroutine in the view's
 * lifecycle scope. Tab clicks go through selectTab into updateTrackList, which filters the loaded
 * tracks into the adapter. showTrack moves the player, the title and the adapter's selection
 * together. onDestroyView cancels observerJob and releases the player, so a recreated view builds
 * a new one.
 */
package app.music.picker

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.music.MusicRepository
import app.music.MusicTab
import app.music.MusicTrack
import app.util5.TimeFormatter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The quick editor's music library: the bundled tracks by tab (all, top trending, bookmarked), a
 * preview player for the chosen one and its Add button, which hands the track to listenerHolder.
 * Its rows, player, loading and actions are app.music.picker's TrackAdapter, PickerSheetCallback,
 * TrackLoaderCoroutine and PickerActionListener. The argument "arg_added_track_id" is the track
 * already added, which the sheet selects again.
 */
class MusicLibraryBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView, so it must not be read before the view is created.
     */
    lateinit var binding: MusicLibrarySheetBinding
    var trackAdapter: TrackAdapter? = null
    /**
     * Cancelled in onDestroyView, before the player is released.
     */
    var observerJob: Job? = null
    var player: ExoPlayer? = null
    var tracks: List<MusicTrack> = emptyList()
    /**
     * Null until a track is shown; while it is null, togglePlayback and updateDurationText do
     * nothing.
     */
    var currentTrack: MusicTrack? = null
    /**
     * Its ordinal picks the selected tab view in selectTab.
     */
    var tab = MusicTab.ALL
    var listenerHolder: ((MusicTrack) -> Unit)? = null
    /**
     * Resolved from Koin on first read, which is the first updateTrackList.
     */
    val stateLazy: Lazy<MusicRepository> = lazy { get<MusicRepository>() }
    /**
     * The already-added track's id from the arguments, or null when none was passed.
     */
    val subtitleLazy: Lazy<String?> = lazy { arguments?.getString("arg_added_track_id") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MusicLibrarySheetBinding(inflater.inflate(R.layout.bottom_sheet_music_library, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new player per view; the listener gets both this sheet and the player.
        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        player = exoPlayer
        exoPlayer.addListener(PickerSheetCallback(this, exoPlayer))
        val adapter = TrackAdapter(requireContext(), ArrayList())
        // Row callbacks use kinds 6 and 7, while the buttons below use kinds 0 to 5.
        adapter.onTrackClick = PickerActionListener(this, 6)
        adapter.onBookmarkClick = PickerActionListener(this, 7)
        trackAdapter = adapter
        val list = binding.trackList as RecyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        binding.tabAll.setOnClickListener { PickerActionListener(this, 0).invoke(it) }
        binding.tabTopTrending.setOnClickListener { PickerActionListener(this, 1).invoke(it) }
        binding.tabSaved.setOnClickListener { PickerActionListener(this, 2).invoke(it) }
        binding.playToggle.setOnClickListener { PickerActionListener(this, 3).invoke(it) }
        binding.trackTitle.setOnClickListener { PickerActionListener(this, 4).invoke(it) }
        binding.btnAdd.setOnClickListener { PickerActionListener(this, 5).invoke(it) }
        // Loading runs in the view's lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { TrackLoaderCoroutine(this@MusicLibraryBottomSheet).load() }
    }

    override fun onDestroyView() {
        observerJob?.cancel()
        // Nulled after release, so showTrack and togglePlayback skip the player once the view is
        // gone.
        player?.release()
        player = null
        super.onDestroyView()
    }

    fun selectTab(selected: MusicTab) {
        tab = selected
        // The list order must match the enum order: ALL is 0 and marks tabAll, TOP_TRENDING is 1,
        // SAVED is 2.
        listOf(binding.tabAll, binding.tabTopTrending, binding.tabSaved).forEachIndexed { index, view ->
            view.isSelected = index == selected.ordinal
        }
        updateTrackList()
    }

    /** Shows the tab's tracks, with the bookmarks and the chosen track marked. */
    fun updateTrackList() {
        val adapter = trackAdapter ?: return
        // The saved ids are read on every call, so a bookmark change shows on the next update.
        val saved = stateLazy.value.getSavedMusicIds()
        adapter.savedIds = saved
        adapter.selectedTrackId = currentTrack?.id
        val shown = when (tab) {
            MusicTab.ALL -> tracks
            MusicTab.TOP_TRENDING -> tracks.filter { it.isTopTrending }
            // Only loaded tracks whose id is saved are shown; saved ids with no loaded track are
            // dropped.
            MusicTab.SAVED -> tracks.filter { it.id in saved }
        }
        @Suppress("UNCHECKED_CAST")
        (adapter.items as MutableList<Any>).apply { clear(); addAll(shown) }
        adapter.notifyDataSetChanged()
    }

    /** Makes [track] the chosen one: its title, the preview player on it, playing when [autoPlay]. */
    fun showTrack(track: MusicTrack, autoPlay: Boolean) {
        // The old id is kept so that its row can be redrawn as no longer selected.
        val previous = currentTrack?.id
        currentTrack = track
        (binding.trackTitle as AppCompatTextView).text = track.title
        player?.let {
            it.setMediaItem(MediaItem.fromUri(Uri.parse(track.uri)))
            it.prepare()
            // With autoPlay false, the track is prepared but waits for togglePlayback.
            it.playWhenReady = autoPlay
        }
        trackAdapter?.let {
            it.selectedTrackId = track.id
            // Refreshes the previous row (null when there was none) and then the new one.
            it.selectTrackById(previous)
            it.selectTrackById(track.id)
        }
        updateDurationText()
    }

    fun togglePlayback() {
        val exoPlayer = player ?: return
        if (currentTrack == null) return
        if (exoPlayer.isPlaying) exoPlayer.pause() else exoPlayer.play()
    }

    /** The preview's position and the chosen track's length. */
    fun updateDurationText() {
        val track = currentTrack ?: return
        // Without a player the position reads 0; the milliseconds are cut to Int for the
        // formatter.
        val position = (player?.currentPosition ?: 0L).toInt()
        (binding.durationText as AppCompatTextView).text =
            TimeFormatter.formatDuration(position) + " / " + TimeFormatter.formatDuration(track.durationMs.toInt())
    }
}

/** The views of bottom_sheet_music_library. */
class MusicLibrarySheetBinding(val root: View) {
    /**
     * Each view is looked up once; callers cast it to its real type where they use it.
     */
    val tabAll: View = root.findViewById(R.id.tab_all)
    val tabTopTrending: View = root.findViewById(R.id.tab_top_trending)
    val tabSaved: View = root.findViewById(R.id.tab_saved)
    val trackList: View = root.findViewById(R.id.track_list)
    val playToggle: View = root.findViewById(R.id.play_toggle)
    val trackTitle: View = root.findViewById(R.id.track_title)
    val durationText: View = root.findViewById(R.id.sheet_duration_text)
    val btnAdd: View = root.findViewById(R.id.btn_add)
}
