/*
 * Feeds a list of tracks into RecyclerView rows and plays a preview of one track at a time through
 * a single shared MediaPlayer. Tapping a row's play icon or title resets the previously selected
 * row. If the tapped track was not playing, it is prepared on a background AsyncTask; if it was
 * playing, the player is released. selectedPosition and each track's isPlaying flag carry playback
 * state between clicks, and rows draw their icon from that flag when bound. Tapping use hands the
 * track to AddMusicActivity and stops playback through the owning TracksFragment.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.model.music.TrackItem;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.AddMusicActivity;

import java.util.List;

public class TracksMusicAdapter extends RecyclerView.e_2 {

    /**
     * The same list object the fragment created and reads, so additions on either side show in
     * both.
     */
    public List<TrackItem> tracks;
    public Context context;
    public TrackSelectListener listener;
    public MediaPlayer mediaPlayer;
    /**
     * -1 means no row is selected for playback.
     */
    public int selectedPosition = -1;
    /**
     * Snapshot of the clicked track's isPlaying, taken at the start of each click and shared by
     * all holders.
     */
    public boolean playing = false;
    public TracksMusicAdapter(List<TrackItem> tracks, Context context, TrackSelectListener listener) {
        this.tracks = tracks;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int b() {
        return tracks.size();
    }

    @Override
    public RecyclerView.b0 a(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_music_available, parent, false);
        return new MusicHolder(v);
    }

    @Override
    public void a(RecyclerView.b0 holder, int position) {
        MusicHolder musicHolder = (MusicHolder) holder;
        // The holder remembers which list index it shows, and onClick reads that index later.
        musicHolder.position = position;
        TrackItem track = tracks.get(position);

        musicHolder.txtMusicTitle.setText(track.title);

        // The icon reflects isPlaying, so playback changes reach the screen only when the row is
        // bound again.
        if (track.isPlaying) {
            musicHolder.btnPlay.setImageResource(R.drawable.ic_pause);
        } else {
            musicHolder.btnPlay.setImageResource(R.drawable.ic_media_play);
        }
        musicHolder.txtAdd.setText(R.string.use);

    }

    public class MusicHolder extends RecyclerView.b0 {

        @BindView(R.id.img_play)
        public ImageView btnPlay;
        @BindView(R.id.txt_music_title)
        public TextView txtMusicTitle;
        @BindView(R.id.txt_use)
        public TextView txtAdd;
        public int position;

        public MusicHolder(View itemView) {
            super(itemView);
            ButterKnife.a(this, itemView);
        }
        @SuppressLint("StaticFieldLeak")
        @OnClick({R.id.img_play, R.id.txt_music_title, R.id.txt_use})
        public void onClick(View view) {
            TrackItem track = tracks.get(position);
            final int clickedPosition = position;
            // Captured before the reset below, because that reset clears this same track's flag
            // when the tapped row is the selected one.
            playing = track.isPlaying;
            switch (view.getId()) {
                case R.id.img_play:
                case R.id.txt_music_title:
                    Log.e("JaneDoe", "onClick: " + track.path);
                    if (selectedPosition != -1) {
                        tracks.get(selectedPosition).isPlaying = false;
                        TracksMusicAdapter.this.c(selectedPosition);
                    }
                    selectedPosition = position;
                    if (!playing) {
                        new AsyncTask<Void, Void, Void>() {
                            private MediaPlayer player;

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();

                                // Runs on the main thread: the old player is released, and the new
                                // one becomes the adapter's mediaPlayer before preparation starts.
                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                }
                                player = new MediaPlayer();
                                mediaPlayer = player;


                                // Bound to clickedPosition, so only the row that started this
                                // player is reset when playback ends.
                                player.setOnCompletionListener(mp -> {
                                    tracks.get(clickedPosition).isPlaying = false;
                                    TracksMusicAdapter.this.c(clickedPosition);
                                });
                            }

                            @Override
                            protected Void doInBackground(Void... voids) {
                                try {
                                    if (player == null) {
                                        player = new MediaPlayer();
                                    }
                                    player.setDataSource(track.path);
                                    // prepare blocks, which is why it runs in doInBackground. On
                                    // failure the player is released but stays the current
                                    // mediaPlayer.
                                    player.prepare();
                                } catch (Exception e) {
                                    if (player != null) {
                                        player.release();
                                    }
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                                try {
                                    // A later tap replaces mediaPlayer in its own onPreExecute, so
                                    // an older task finds player != mediaPlayer and does not
                                    // start. For example, tapping row 2 and then row 5 quickly
                                    // starts only row 5.
                                    if (player == mediaPlayer) {
                                        player.start();
                                        tracks.get(clickedPosition).isPlaying = true;
                                        TracksMusicAdapter.this.c(clickedPosition);
                                    }
                                } catch (IllegalStateException e) {
                                    if (mediaPlayer != null) {
                                        mediaPlayer.release();
                                    }
                                    for (TrackItem trackItem : tracks) {
                                        trackItem.isPlaying = false;
                                    }
                                    TracksMusicAdapter.this.a_6.b();
                                    selectedPosition = -1;
                                    e.printStackTrace();
                                }
                            }
                        }.execute();
                    } else {
                        // Reached only when the tapped track was playing. selectedPosition was
                        // just set to position, so the tapped row itself is reset.
                        tracks.get(selectedPosition).isPlaying = false;
                        TracksMusicAdapter.this.c(position);
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                    }

                    break;
                case R.id.txt_use:
                    Analytics.logEvent("SelectMusicScr_Use_Clicked");
                    TracksMusicAdapter.this.c(position);
                    // listener must be a TracksFragment, otherwise this cast throws.
                    TracksFragment fragment = (TracksFragment) listener;
                    if (fragment.j() != null) {
                        ((AddMusicActivity) fragment.j()).onMusicSelected(track);
                    }
                    // stopPlayback releases the player and clears the selected track's flag, and
                    // the check below repeats that clear.
                    fragment.stopPlayback();
                    if (selectedPosition != -1) {
                        tracks.get(selectedPosition).isPlaying = false;
                    }
                    break;
            }

        }
    }

    /**
     * Declares no methods; the use action relies on the listener being castable to TracksFragment.
     */
    public interface TrackSelectListener {
    }
}
