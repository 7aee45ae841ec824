/*
 * Handles the music trim dialog's range seekbar and a timer tick for EvveNiaActivity, with the int
 * kind choosing which activity methods run. Range events write the chosen start and end, in
 * seconds, into the activity and refresh the time labels. On release, they also move playback to
 * the new range. The accept path, used by kind 4, decides from the ad loader's state and the
 * elapsed tick count when to show an ad or open the preview. Every other kind opens the preview
 * straight away.
 */
package app.evvenia;

import android.view.View;
import android.widget.TextView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity;

import app.analytics.Analytics;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import seekbar.RangeChangedListener;
import seekbar.RangeSelectedListener;
import app.util5.TimeFormatter;

import java.util.Objects;

/**
 * Range seekbar and elapsed-time callbacks for EvveNiaActivity; the kind selects the action.
 */
public final class EvveNiaCallbacks implements
        RangeSelectedListener,
        RangeChangedListener,
        Consumer<Object> {

    /**
     * The same kind value is read by all three callbacks, so one instance is normally registered
     * for only the callback that its kind was chosen for.
     */
    public final int kind;
    public final EvveNiaActivity activity;

    public EvveNiaCallbacks(EvveNiaActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onRangeSelected(Number number, Number number2) {
        EvveNiaActivity ctx = this.activity;
        switch (kind) {
            case 1: {
                Analytics.logEvent("SelectMusicScr_CutMusicDlg_Slide");
                // totalSeconds takes the range end, not its length. For example, a range of 12 to
                // 47 stores 47 and 12, and the label gets 47 - 12 = 35.
                ctx.totalSeconds = (long) ((Long) number2);
                ctx.trimStartSeconds = (long) ((Long) number);
                ctx.updateTrackTime(0L, ctx.totalSeconds - ctx.trimStartSeconds);
                // Kind 1 refreshes the label through updateTrackTime and seeks with false; every
                // other kind uses updateTimeLabel and seeks with true, matching the flag that the
                // two play/pause buttons pass to playTrackAt.
                ctx.seekTrackTo(ctx.currentMusic, ctx.currentMusicIndex, false);
                return;
            }
            default: {
                Analytics.logEvent("SelectMusicScr_CutMusicDlg_Slide");
                ctx.totalSeconds = (long) ((Long) number2);
                ctx.trimStartSeconds = (long) ((Long) number);
                ctx.updateTimeLabel(0L, ctx.totalSeconds - ctx.trimStartSeconds);
                ctx.seekTrackTo(ctx.currentMusic, ctx.currentMusicIndex, true);
                return;
            }
        }
    }

    @Override
    public void onRangeChanged(Number number, Number number2) {
        EvveNiaActivity ctx = this.activity;
        switch (kind) {
            case 0: {
                TextView textView = ctx.binding.trimMusicLayout.startTimeText;
                Long l = (Long) number;
                textView.setText(TimeFormatter.formatSeconds((long) l));
                TextView textView2 = ctx.binding.trimMusicLayout.endTimeText;
                Long l2 = (Long) number2;
                textView2.setText(TimeFormatter.formatSeconds((long) l2));
                // Kind 0 uses updateTrackTime and every other kind uses updateTimeLabel. For
                // example, thumbs at 5 and 65 show the length 60.
                ctx.updateTrackTime(0L, (long) l2 - (long) l);
                return;
            }
            default: {
                TextView textView = ctx.binding.trimMusicLayout.startTimeText;
                Long l = (Long) number;
                textView.setText(TimeFormatter.formatSeconds((long) l));
                TextView textView2 = ctx.binding.trimMusicLayout.endTimeText;
                Long l2 = (Long) number2;
                textView2.setText(TimeFormatter.formatSeconds((long) l2));
                ctx.updateTimeLabel(0L, (long) l2 - (long) l);
                return;
            }
        }
    }

    @Override
    public void accept(Object value) {
        EvveNiaActivity ctx = this.activity;
        switch (kind) {
            case 4: {
                Long elapsed = (Long) value;
                // While the activity is paused, no branch acts. The ticks keep coming and the
                // decision is made again on the next one.
                if (ctx.adLoader.isAdReady()) {
                    if (ctx.isPaused) {
                        return;
                    }
                    boolean isCached = ctx.adLoader.showIfReady();
                    ctx.binding.loadingView.setVisibility(View.VISIBLE);
                    // requireNonNull throws if no loading subscription was stored. Disposing it
                    // stops the ticks, so this path runs only once.
                    Disposable subscription = ctx.loadingSubscription;
                    Objects.requireNonNull(subscription);
                    subscription.dispose();
                    // When showIfReady returns false, the preview is opened right away. When it
                    // returns true, this tick does not open the preview.
                    if (!isCached) {
                        ctx.openPreview();
                        return;
                    }
                    return;
                } else if (ctx.adLoader.isLoading()) {
                    if (ctx.isPaused) {
                        return;
                    }
                    // While an ad is still loading, the preview opens from tick 2 onward; with no
                    // ad ready or loading, it waits until tick 40. For example, tick 1 returns
                    // here, and tick 2 reaches openPreview below.
                    if (elapsed < 2) {
                        return;
                    }
                } else {
                    if (elapsed < 40 || ctx.isPaused) {
                        return;
                    }
                }
                ctx.openPreview();
                return;
            }
            default: {
                ctx.openPreview();
                return;
            }
        }
    }
}
