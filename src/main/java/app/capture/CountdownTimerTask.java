/*
 * Runs one of several countdown behaviours, chosen by mode, from Android's CountDownTimer
 * callbacks. Modes 0 and 1 use one 400 ms span and do no tick work: on finish, mode 0 turns off
 * enableAnimation on the SSTransparentActivity held by an ActionDispatcher, and mode 1 invokes a
 * Function0. Mode 2 counts a paywall down once a second in the binding's seriesLabel as mm:ss,
 * then closes it. Any other mode advances a compress progress dialog every 500 ms, then swaps it
 * for a result dialog. The caller must still call start.
 */
package app.capture;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.billing.IncludedLayouts;
import app.capture2.SwitchingCallback;
import app.dispatch.ActionDispatcher;
import app.helpers.ActivityHelpers;
import app.screen.compress.CompressDialogHolder;
import app.ui.binding.LottieStatusBinding;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video.CompressVideoActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.SSTransparentActivity;
import ui.HolderClickListener;

import java.util.Arrays;

public final class CountdownTimerTask extends CountDownTimer {
    /**
     * Chooses the branch in onFinish and onTick; each branch casts target without checking, so
     * target's type must match the mode.
     */
    public final int mode;
    public final Object target;

    /**
     * The interval equals the total, so the timer finishes after about 400 ms; the mode passed
     * decides how target is cast.
     */
    public CountdownTimerTask(Object obj, int i) {
        super(400L, 400L);
        this.mode = i;
        this.target = obj;
    }

    /**
     * Counts down j milliseconds with one-second ticks that feed the paywall label.
     */
    public CountdownTimerTask(long j, PaywallSale2Activity paywallSale2Activity) {
        super(j, 1000L);
        this.mode = 2;
        this.target = paywallSale2Activity;
    }

    /**
     * Counts down j milliseconds, ticking every 500 ms; each tick moves the progress dialog
     * forward by 5.
     */
    public CountdownTimerTask(CompressVideoActivity compressVideoActivity, long j) {
        super(j, 500L);
        this.mode = 3;
        this.target = compressVideoActivity;
    }

    private final void onEndTick(long j) {
    }

    private final void onStartTick(long j) {
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                ((SSTransparentActivity) ((ActionDispatcher) this.target).target).enableAnimation = false;
                break;
            case 1:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                break;
            case 2:
                PaywallSale2Activity paywallSale2Activity = (PaywallSale2Activity) this.target;
                Object[] formatArgs = new Object[1];
                Object[] objArr = new Object[2];
                objArr[0] = 0;
                objArr[1] = 0;
                paywallSale2Activity.countdownSeconds = 0;
                TextView textView = ((LottieStatusBinding) paywallSale2Activity.getBinding()).seriesLabel;
                // The two zeros format as "00:00s" inside the time_left string.
                formatArgs[0] = String.format("%02d:%02ds", Arrays.copyOf(objArr, objArr.length));
                textView.setText(paywallSale2Activity.getString(R.string.time_left, formatArgs));
                paywallSale2Activity.clearCountdownState();
                // timeRecorded makes the analytics event fire at most once, and not at all if the
                // flag was already set elsewhere.
                if (!paywallSale2Activity.timeRecorded) {
                    paywallSale2Activity.timeRecorded = true;
                    StringBuilder sb = new StringBuilder();
                    // countdownSeconds was zeroed above, so this computes max(1, min(120 - 0,
                    // 120)) = 120 and the event records "120s" from this path.
                    sb.append(Math.max(1, Math.min(120 - paywallSale2Activity.countdownSeconds, 120)));
                    sb.append('s');
                    ActivityHelpers.logEvent("time_remaining_at_click", sb.toString(), "paywall_dismiss");
                }
                paywallSale2Activity.finish();
                break;
            // Reached by mode 3 and by any other mode above 2.
            default:
                CompressVideoActivity compressVideoActivity = (CompressVideoActivity) this.target;
                // Forces the bar to full before the dialog is hidden, in case the 5-per-tick steps
                // had not reached 100.
                compressVideoActivity.progressDialog.setProgress(100);
                Dialog dialog = compressVideoActivity.progressDialog;
                // Dismisses only while the dialog is showing and the activity is not finishing, so
                // a window being torn down is not touched.
                if (dialog != null && dialog.isShowing() && !compressVideoActivity.isFinishing()) {
                    compressVideoActivity.progressDialog.dismiss();
                }
                CompressDialogHolder compressDialogHolder = compressVideoActivity.compressPresenter;
                Activity activity = compressDialogHolder.activity;
                // The result dialog is built only while the presenter's activity exists and is not
                // finishing; otherwise nothing is shown.
                if (activity != null && !activity.isFinishing()) {
                    compressDialogHolder.dialog = new Dialog(compressDialogHolder.activity, R.style.CompressDialog);
                    Window window = compressDialogHolder.dialog.getWindow();
                    if (window != null) {
                        // Window features must be requested before setContentView below, which is
                        // why this comes first.
                        window.requestFeature(1);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    compressDialogHolder.dialog.setContentView(R.layout.dialog_compress_result_popup);
                    // Not cancelable, so back presses and outside taps leave the dialog open.
                    compressDialogHolder.dialog.setCancelable(false);
                    compressDialogHolder.titleView = (TextView) compressDialogHolder.dialog.findViewById(R.id.titleView);
                    ((AppCompatTextView) compressDialogHolder.dialog.findViewById(R.id.txtMessage)).setText(compressDialogHolder.activity.getString(R.string.this_process_may_take_a_few_moments_please_wait));
                    compressDialogHolder.titleView.setOnClickListener(new HolderClickListener(compressDialogHolder, 1));
                    Drawable progressDrawable = ((ProgressBar) compressDialogHolder.dialog.findViewById(R.id.progressBar)).getProgressDrawable();
                    // SRC_IN keeps the drawable's shape and replaces its colour with the blue
                    // resource.
                    progressDrawable.setColorFilter(androidx.core.content.ContextCompat.getColor(compressDialogHolder.activity, R.color.blue), PorterDuff.Mode.SRC_IN);
                    compressDialogHolder.dialog.show();
                }
                break;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        switch (this.mode) {
            case 0:
            case 1:
                break;
            case 2:
                Object[] formatArgs = new Object[1];
                Object[] objArr = new Object[2];
                // Rounds the remaining milliseconds up to whole seconds: 59001 ms gives (59001 +
                // 999) / 1000 = 60, shown as "01:00s", so the label never reads zero while any
                // time remains.
                int i2 = (int) ((j + 999) / 1000);
                PaywallSale2Activity paywallSale2Activity = (PaywallSale2Activity) this.target;
                paywallSale2Activity.countdownSeconds = i2;
                TextView textView = ((LottieStatusBinding) paywallSale2Activity.getBinding()).seriesLabel;
                objArr[0] = i2 / 60;
                objArr[1] = i2 % 60;
                formatArgs[0] = String.format("%02d:%02ds", Arrays.copyOf(objArr, objArr.length));
                textView.setText(paywallSale2Activity.getString(R.string.time_left, formatArgs));
                break;
            default:
                CompressVideoActivity compressVideoActivity = (CompressVideoActivity) this.target;
                // Reads the current value from the dialog's bound progress bar and adds 5, which
                // is 10 per second at 500 ms ticks; results of 100 or more are clamped, so 98 + 5
                // = 103 becomes 100.
                int progress = ((ProgressBar) ((IncludedLayouts) compressVideoActivity.progressDialog.binding).progressBar).getProgress() + 5;
                if (progress > 0) {
                    if (progress < 100) {
                        compressVideoActivity.progressDialog.setProgress(progress);
                    } else {
                        compressVideoActivity.progressDialog.setProgress(100);
                    }
                }
                return;
        }
    }
}
