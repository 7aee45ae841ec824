/*
 * Shows the device's music tracks in a RecyclerView while a presenter streams them in. initView
 * points the presenter at this fragment, shows the progress layout, and attaches an adapter over
 * trackList. It then subscribes to a stream fed by the presenter's loadTracks, with a per-item
 * callback to onTrackLoaded and a no-argument callback to onLoadComplete. Tracks arrive through
 * addTrack, and the empty-state text appears via showNoMusicIfEmpty. stopPlayback releases the
 * adapter's player and clears the selected track's playing flag; it runs from K and from the
 * adapter's use action.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;

import butterknife.BindView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.base.fragment.BaseFragment;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.model.music.TrackItem;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.presenter.music.tracks.TracksPresenter;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.presenter.music.tracks.TracksView;

import java.util.ArrayList;
import java.util.List;

public class TracksFragment extends BaseFragment implements TracksView, TracksMusicAdapter.TrackSelectListener {
    @BindView(R.id.rcv_music_available)
    public RecyclerView rcvAvailableMusic;
    @BindView(R.id.layout_progress)
    public RelativeLayout layoutProgress;
    @BindView(R.id.txt_no_available_music)
    public TextView txtDeviceNoMusic;

    /**
     * The adapter holds this same list object, so tracks appended through the adapter are counted
     * here too.
     */
    public final List<TrackItem> trackList = new ArrayList<>();
    public TracksMusicAdapter musicAdapter;

    public TracksPresenter presenter;

    @Override
    public void showNoMusicIfEmpty() {
        // Only acts when nothing has been added; with one or more tracks the progress layout stays
        // up until hideProgress.
        if (trackList.size() == 0) {
            txtDeviceNoMusic.setVisibility(View.VISIBLE);
            layoutProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        layoutProgress.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tracks;
    }


    @Override
    public void addTrack(TrackItem track) {
        musicAdapter.tracks.add(track);
        // The index passed is that of the track just appended, e.g. 3 for the fourth track.
        musicAdapter.d(musicAdapter.tracks.size() - 1);
    }


    @Override
    public void initView(View view) {
        // Set before the stream is built, so the presenter already refers to this fragment when
        // loading begins.
        presenter.view = this;
        layoutProgress.setVisibility(View.VISIBLE);
        txtDeviceNoMusic.setVisibility(View.GONE);
        musicAdapter = new TracksMusicAdapter(trackList, j(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(j());
        rcvAvailableMusic.setLayoutManager(layoutManager);
        rcvAvailableMusic.setAdapter(musicAdapter);
        // Stream the device tracks into the list and keep the subscription for disposal
        TracksPresenter tracksPresenter = presenter;
        f.a.m.b_2 disposable = f.a.c_2.a(emitter -> tracksPresenter.loadTracks(emitter), f.a.a_2.BUFFER)
                .b(f.a.q.a_2.b)
                .a(f.a.l.a.a_2.a())
                .a(() -> tracksPresenter.onLoadComplete())
                .a(track -> tracksPresenter.onTrackLoaded(track));
        // The subscription goes into the presenter's disposables rather than being kept by the
        // fragment.
        tracksPresenter.disposables.b(disposable);
        Analytics.logEvent("SelectMusicScr_Tracks_Show");
    }


    @Override
    public void K() {
        super.K();
        stopPlayback();
    }

    public void stopPlayback() {
        if (musicAdapter != null) {
            if (musicAdapter.mediaPlayer != null) {
                musicAdapter.mediaPlayer.release();
            }

            if (musicAdapter.tracks != null && musicAdapter.tracks.size() > 0) {
                // selectedPosition is checked only against -1, so it must still index an existing
                // track here.
                if (musicAdapter.selectedPosition > -1) {
                    TrackItem track = musicAdapter.tracks.get(musicAdapter.selectedPosition);
                    track.isPlaying = false;
                }
            }

            musicAdapter.c();
        }
    }
}
