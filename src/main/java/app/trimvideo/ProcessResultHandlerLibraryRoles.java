/*
 * Runs listener roles of a media player and the accessibility action of a side sheet, chosen by
 * kind, with owner and limit read differently per kind. onValue passes a player event to the
 * listener: for kind 3 limit is the new playback state, and for other kinds limit is passed along
 * with the media item. execute hands limit to the side sheet.
 */
package app.trimvideo;

import app.items.ItemProvider;
import app.merge.preview.ProgressUpdateRunnable2;
import app.player.MediaItemFactory;
import app.player.PlayerEventListener;
import app.poll.Poller;
import app.crashlytics.CrashlyticsRecorder;
import io.reactivex.functions.Consumer;
import app.util6.PlaybackState;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.antonkarpenko.ffmpegkit.Statistics;
import com.antonkarpenko.ffmpegkit.StatisticsCallback;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity;

// Not built (listed in build-excludes.txt). The roles R8 merged into ProcessResultHandler from media3 (ExoPlayerImpl's
// listener events: playback state and media item transition) and Material (SideSheetBehavior's accessibility
// action), moved here unchanged from ProcessResultHandler.java. They run inside those libraries.
final class ProcessResultHandlerLibraryRoles implements ItemProvider, Poller {
    /**
     * Fixed per instance: kind selects the branch, and owner is cast to the type that branch
     * needs.
     */
    public final int kind;
    public final Object owner;
    public final int limit;

    @Override
    public void onValue(Object obj) {
        switch (kind) {
            case 3:
                PlaybackState playbackState = (PlaybackState) owner;
                PlayerEventListener playerEventListener = (PlayerEventListener) obj;
                h1.P timeline = playbackState.timeline;
                playerEventListener.onPlaybackStateChanged(limit);
                return;
            default:
                MediaItemFactory mediaItemFactory = (MediaItemFactory) owner;
                // Here limit is passed as the second argument of the media item change.
                int i = limit;
                ((PlayerEventListener) obj).onMediaItemChanged(mediaItemFactory, i);
                return;
        }
    }

    @Override
    public boolean execute(View view) {
        ((SideSheetBehavior) owner).v(limit);
        return true;
    }
}
