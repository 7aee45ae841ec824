/*
 * Shows the loaded songs as RecyclerView rows and drives preview playback from row taps. Each
 * MusicHolder remembers the position it was last bound to. A play or title tap flips
 * MusicItem.playing flags, records the choice in the fragment's selectedMusic and
 * selectedPosition, and asks the activity to start or stop the preview; a tap on the add view
 * hands the song to the activity instead. playingPosition marks the one row whose preview runs, or
 * -1 for none, and must stay aligned with items, a list the fragment shares and also edits. Items
 * with no path are placeholders drawn invisible.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.fragment.extract_music;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity;

import java.util.ArrayList;

import model.MusicItem;

import app.analytics.Analytics;

public final class ValsaZoAdapter extends RecyclerView.Adapter {
    /**
     * -1 when no preview plays; otherwise an index into items, so any insertion before it must
     * shift it, as the fragment does when it inserts at index 0.
     */
    public int playingPosition;
    /**
     * Holds MusicItem objects; reloadData assigns the fragment's musicList here, so the adapter
     * and the fragment add to the same list.
     */
    public ArrayList items;
    public EvveNiaActivity activity;
    public ValsaZoFragment fragment;

    public class MusicHolder extends RecyclerView.ViewHolder {
        /**
         * Written by onBindViewHolder on every bind; onClick relies on it instead of asking the
         * RecyclerView, so rows must be rebound whenever positions shift.
         */
        public int itemPosition = 0;
        @BindView(2131362674)
        ImageView btnPlay;
        @BindView(2131363791)
        TextView txtAdd;
        @BindView(2131363735)
        TextView txtMusicTitle;

        public MusicHolder(View view) {
            super(view);
            ButterKnife.a(view, this);
        }

        @OnClick({2131362674, 2131363791, 2131363735})
        @SuppressLint({"StaticFieldLeak"})
        public void onClick(View view) {
            ValsaZoAdapter valsaZoAdapter = ValsaZoAdapter.this;
            // Taps are ignored while the activity reports that it is processing.
            if (!valsaZoAdapter.activity.isProcessing()) {
                MusicItem musicItem = (MusicItem) valsaZoAdapter.items.get(this.itemPosition);
                int id = view.getId();
                if (id == 2131362674 || id == 2131363735) {
                    Analytics.logEvent("SelectMusicScr_Song_Clicked");
                    // Three cases follow. With row 2 playing, tapping row 5 stops row 2, starts
                    // row 5 and sets playingPosition to 5; tapping row 5 again goes to
                    // clearSelection, which leaves -1; when playingPosition is -1, tapping row 5
                    // starts it directly.
                    int i = valsaZoAdapter.playingPosition;
                    if (i != -1) {
                        int i2 = this.itemPosition;
                        if (i != i2) {
                            // Switch playback from the previously playing item to this one
                            ((MusicItem) valsaZoAdapter.items.get(i)).playing = false;
                            // The old row is redrawn so onBindViewHolder shows its idle icon from
                            // the now-false flag.
                            valsaZoAdapter.notifyItemChanged(valsaZoAdapter.playingPosition);
                            ((MusicItem) valsaZoAdapter.items.get(this.itemPosition)).playing = true;
                            ValsaZoFragment valsaZoFragment = valsaZoAdapter.fragment;
                            valsaZoFragment.selectedMusic = musicItem;
                            valsaZoFragment.selectedPosition = i2;
                            valsaZoAdapter.activity.setPreviewMusic(musicItem, i2);
                            valsaZoAdapter.activity.setMusicPlaying(true);
                            valsaZoAdapter.activity.playMusicPreview(musicItem, this.itemPosition);
                            valsaZoAdapter.notifyItemChanged(this.itemPosition);
                            valsaZoAdapter.playingPosition = this.itemPosition;
                            return;
                        }
                        // Tapping the row that is already playing turns it off: clearSelection
                        // stops the preview and resets playingPosition to -1, while the fragment's
                        // selection fields keep their values.
                        valsaZoAdapter.clearSelection();
                        return;
                    }
                    ((MusicItem) valsaZoAdapter.items.get(this.itemPosition)).playing = true;
                    ValsaZoFragment valsaZoFragment2 = valsaZoAdapter.fragment;
                    valsaZoFragment2.selectedMusic = musicItem;
                    valsaZoFragment2.selectedPosition = this.itemPosition;
                    valsaZoAdapter.activity.setPreviewMusic(musicItem, this.itemPosition);
                    valsaZoAdapter.activity.setMusicPlaying(true);
                    valsaZoAdapter.notifyItemChanged(this.itemPosition);
                    valsaZoAdapter.activity.playMusicPreview(musicItem, this.itemPosition);
                    valsaZoAdapter.playingPosition = this.itemPosition;
                } else if (id == 2131363791) {
                    Analytics.logEvent("SelectMusicScr_Use_Clicked");
                    // The add action redraws the row and passes the song through the fragment's
                    // activity reference, which is null when the fragment was built with the
                    // no-argument constructor.
                    valsaZoAdapter.notifyItemChanged(this.itemPosition);
                    EvveNiaActivity evveNiaActivity = valsaZoAdapter.fragment.evveNiaActivity;
                    if (evveNiaActivity != null) {
                        evveNiaActivity.onMusicSelected(musicItem);
                    }
                    int i3 = valsaZoAdapter.playingPosition;
                    if (i3 != -1) {
                        ((MusicItem) valsaZoAdapter.items.get(i3)).playing = false;
                    }
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Placeholder items are counted too, so after a load that finds songs the count is three
        // more than the number of songs.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MusicHolder musicHolder = (MusicHolder) viewHolder;
        View view = musicHolder.itemView;
        // The position is stored before the placeholder check, so invisible rows also carry a
        // current position.
        musicHolder.itemPosition = i;
        if (((MusicItem) this.items.get(i)).path != null) {
            view.setVisibility(View.VISIBLE);
            musicHolder.txtMusicTitle.setText(((MusicItem) this.items.get(i)).title);
            // The play icon follows the item's playing flag; the notifyItemChanged calls elsewhere
            // rerun this method to redraw it.
            if (((MusicItem) this.items.get(i)).playing) {
                musicHolder.btnPlay.setImageResource(2131231580);
            } else {
                musicHolder.btnPlay.setImageResource(2131231535);
            }
            musicHolder.txtAdd.setText(2131952967);
            return;
        }
        // Placeholder items without a path keep their space but stay hidden
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself; the
        // parent still supplies the layout params.
        return new MusicHolder(LayoutInflater.from(this.activity).inflate(2131558597, parent, false));
    }

    public final void addItem(MusicItem musicItem) {
        this.items.add(musicItem);
        // The new item is last, so its index is size minus one: with three items before the add,
        // position 3 is announced.
        notifyItemInserted(this.items.size() - 1);
    }

    /**
     * Does nothing when playingPosition is -1. Otherwise it clears that item's flag, redraws its
     * row, tells the activity that music has stopped, stops the preview and resets playingPosition
     * to -1.
     */
    public final void clearSelection() {
        EvveNiaActivity evveNiaActivity = this.activity;
        int i = this.playingPosition;
        if (i != -1) {
            ((MusicItem) this.items.get(i)).playing = false;
            notifyItemChanged(this.playingPosition);
            evveNiaActivity.setMusicPlaying(false);
            evveNiaActivity.stopMusicPreview();
            this.playingPosition = -1;
        }
    }
}
