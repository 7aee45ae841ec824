/*
 * Lists music files from a folder under the public Music directory and keeps the row display in
 * step with the activity's preview playback. reloadData creates a fresh ValsaZoAdapter over
 * musicList, makes this fragment the presenter's listener and the activity's playbackListener, and
 * starts a MusicLoader whose results arrive on the main thread. Load callbacks append songs one at
 * a time and, on completion, either show the no-music text or add three empty placeholder items.
 * Playback callbacks set or clear MusicItem.playing flags and redraw the affected rows, using
 * selectedPosition and the adapter's playingPosition, both -1 when nothing is chosen.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.fragment.extract_music;

import callback.ClickHandler;

import extractor.ExtractMusicPresenter;
import extractor.LoadFinishAction;
import extractor.MusicLoadListener;
import extractor.MusicLoader;
import extractor.MusicResultConsumer;

import reactive.Stream;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity;

import app.remoteconfig.BaseFragment;

import java.util.ArrayList;

import mainthread.MainSchedulers;

import model.MusicItem;

import operators.CallableStream;

import listener.MusicPlaybackListener;

import app.analytics.Analytics;

import schedulers.WorkerSchedulers;

import subscribers.ConsumerSubscriber;

import helper.StorageHelper;

public class ValsaZoFragment extends BaseFragment implements MusicLoadListener, MusicPlaybackListener {
    /**
     * Null when the no-argument constructor is used; reloadData then creates no adapter, so every
     * callback below that checks adapter does nothing.
     */
    public EvveNiaActivity evveNiaActivity;
    public MusicItem selectedMusic;
    /**
     * Index of the last row whose preview was started by a tap, or -1 for none; the adapter writes
     * it and addExtractedMusic shifts it.
     */
    public int selectedPosition = -1;
    public ValsaZoAdapter adapter;
    @BindView(2131363239)
    RecyclerView rcvYourMusic;
    @BindView(2131363742)
    TextView txtDeviceNoMusic;
    @BindView(2131362887)
    RelativeLayout layoutProgress;
    @BindView(2131362040)
    LinearLayout btnValsaZo;
    public final ExtractMusicPresenter presenter = new ExtractMusicPresenter();
    /**
     * Becomes the adapter's items list, so the isEmpty test in onLoadComplete sees the songs that
     * onMusicLoaded added.
     */
    public final ArrayList musicList = new ArrayList();

    public ValsaZoFragment() {}

    public ValsaZoFragment(EvveNiaActivity evveNiaActivity) {
        this.evveNiaActivity = evveNiaActivity;
    }

    /**
     * Puts a newly extracted song at the top of the list; nothing happens before reloadData has
     * created an adapter.
     */
    public final void addExtractedMusic(MusicItem musicItem) {
        ValsaZoAdapter valsaZoAdapter = this.adapter;
        if (valsaZoAdapter != null) {
            valsaZoAdapter.items.add(0, musicItem);
            // Every index after the insert moves down by one, so both stored positions follow: a
            // preview on row 3 is on row 4 after the insert.
            if (valsaZoAdapter.playingPosition != -1) {
                valsaZoAdapter.playingPosition++;
            }
            if (this.selectedPosition != -1) {
                this.selectedPosition++;
            }
            valsaZoAdapter.notifyItemInserted(0);
            // Holders store their bound position, so rows 1 to size-1 are rebound to refresh it;
            // with five items after the insert, rows 1 through 4 rebind.
            valsaZoAdapter.notifyItemRangeChanged(1, valsaZoAdapter.items.size() - 1);
            if (this.rcvYourMusic.getLayoutManager() != null) {
                this.rcvYourMusic.getLayoutManager().scrollToPosition(0);
            }
        }
    }

    @Override
    public final void onLoadComplete() {
        // An empty list means the load found no songs, so the no-music text shows and the progress
        // layout hides; the non-empty branch leaves the progress layout as it is.
        if (this.musicList.isEmpty()) {
            this.txtDeviceNoMusic.setVisibility(View.VISIBLE);
            this.layoutProgress.setVisibility(View.GONE);
            return;
        }
        ValsaZoAdapter valsaZoAdapter = this.adapter;
        if (valsaZoAdapter != null) {
            // Empty placeholder rows, rendered invisible at the end of the list
            valsaZoAdapter.addItem(new MusicItem());
            valsaZoAdapter.addItem(new MusicItem());
            valsaZoAdapter.addItem(new MusicItem());
        }
    }

    @Override
    public final void hideProgress() {
        this.layoutProgress.setVisibility(View.GONE);
    }

    /**
     * Requires both a selected item and a selected position. It clears the flag on the
     * selectedMusic object, redraws that row and marks no preview as playing, but keeps the
     * fragment's selection fields.
     */
    @Override
    public final void onPlaybackReset() {
        ValsaZoAdapter valsaZoAdapter = this.adapter;
        if (valsaZoAdapter != null) {
            MusicItem musicItem = this.selectedMusic;
            if (musicItem != null) {
                int i = this.selectedPosition;
                if (i != -1) {
                    musicItem.playing = false;
                    valsaZoAdapter.notifyItemChanged(i);
                    valsaZoAdapter.playingPosition = -1;
                }
            }
        }
    }

    @Override
    public final void onPlaybackStopped(int i) {
        ValsaZoAdapter valsaZoAdapter = this.adapter;
        if (valsaZoAdapter != null) {
            ArrayList arrayList = valsaZoAdapter.items;
            // An index of -1 or past the end is ignored; playingPosition is not changed here.
            if (i != -1 && i < arrayList.size()) {
                ((MusicItem) arrayList.get(i)).playing = false;
                valsaZoAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public final void onMusicLoaded(MusicItem musicItem) {
        ValsaZoAdapter valsaZoAdapter = this.adapter;
        if (valsaZoAdapter != null) {
            valsaZoAdapter.addItem(musicItem);
        }
    }

    @Override
    public final void onPauseChanged(boolean z) {
        ValsaZoAdapter valsaZoAdapter = this.adapter;
        if (valsaZoAdapter != null) {
            int i = this.selectedPosition;
            if (i != -1) {
                ArrayList arrayList = valsaZoAdapter.items;
                if (i != -1 && i < arrayList.size()) {
                    // playing becomes the negation of z: true gives false and the idle icon, false
                    // gives true and the playing icon.
                    boolean z2 = true;
                    if (z) {
                        z2 = false;
                    }
                    ((MusicItem) arrayList.get(i)).playing = z2;
                    valsaZoAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Acts only for request code 9019 with result code -1 (Activity.RESULT_OK), non-null data,
        // an attached host activity and a known EvveNiaActivity, which then handles the result
        // intent.
        if (i == 9019 && i2 == -1 && intent != null && getActivity() != null && this.evveNiaActivity != null) {
            this.evveNiaActivity.onExtractResult(intent);
        }
    }

    @Override
    public final int getLayoutId() {
        return 2131558567;
    }

    /**
     * Each call builds a new adapter with playingPosition -1 but reuses the same musicList object
     * as its items.
     */
    @Override
    public final void reloadData() {
        Analytics.logEvent("SelectMusicScr_Storage_Show");
        ExtractMusicPresenter valsaZoPresenter = this.presenter;
        // Set before the load starts so the presenter's callbacks reach this fragment.
        valsaZoPresenter.listener = this;
        this.layoutProgress.setVisibility(View.VISIBLE);
        this.txtDeviceNoMusic.setVisibility(View.GONE);
        EvveNiaActivity evveNiaActivity = this.evveNiaActivity;
        if (evveNiaActivity != null) {
            ValsaZoAdapter valsaZoAdapter = new ValsaZoAdapter();
            valsaZoAdapter.playingPosition = -1;
            this.adapter = valsaZoAdapter;
            valsaZoAdapter.items = this.musicList;
            valsaZoAdapter.activity = evveNiaActivity;
            valsaZoAdapter.fragment = this;
            this.rcvYourMusic.setAdapter(valsaZoAdapter);
            FragmentActivity activity = getActivity();
            // Calling getClass on a null storageHelper throws NullPointerException, so
            // storageHelper must be set before the load is built.
            this.storageHelper.getClass();
            // Songs are read from the ValsaZo folder under the public Music directory.
            String str = Environment.getExternalStoragePublicDirectory("Music") + "/ValsaZo";
            StorageHelper storageHelper = this.storageHelper;
            MusicLoader musicLoader = new MusicLoader(valsaZoPresenter, activity, str, storageHelper);
            int bufferSize = Stream.bufferSize;
            // Load the music files in the background and deliver the results on the main thread
            Stream stream = new CallableStream<>(musicLoader).subscribeOn(WorkerSchedulers.io).observeOn(MainSchedulers.mainThread()).doFinally(new LoadFinishAction(valsaZoPresenter));
            ConsumerSubscriber subscriber = new ConsumerSubscriber<>(new MusicResultConsumer(valsaZoPresenter));
            stream.subscribe(subscriber);
            valsaZoPresenter.disposables.add(subscriber);
            // The activity holds this fragment as its playbackListener only after the load has
            // started, and only when an activity is known.
            evveNiaActivity.playbackListener = this;
        }
        // The button listener is set even when evveNiaActivity is null.
        this.btnValsaZo.setOnClickListener(new ClickHandler(this, 1));
    }
}
