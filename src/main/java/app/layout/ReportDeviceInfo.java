/*
 * Builds and logs one InterruptedSnapshot describing a recording that was cut short, run as a
 * Kotlin coroutine body. create copies the captured application context, DiagnosticsReporter and
 * PendingRecording into a new instance; invoke builds one and runs invokeSuspend straight through
 * without suspending. invokeSuspend reads process-exit details where available, fills any missing
 * field with "unknown", buckets how long ago the exit or the recording start happened, and passes
 * the result to RecorderUtilsKt.logRecordInterrupted.
 */
package app.layout;

import app.lang.Failure;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.recorder2.DiagnosticsReporter;
import app.recorder2.ExitSnapshot;
import app.recorder2.InterruptedSnapshot;
import app.recorder2.PendingRecording;
import app.recorder2.RecorderUtilsKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import android.os.Build;

import com.google.android.gms.ads.internal.client.s_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication;

public final class ReportDeviceInfo extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ERecordApplication $context;
    public final DiagnosticsReporter $deviceInfoSource;
    public final PendingRecording $reporter;

    public ReportDeviceInfo(ERecordApplication eRecordApplication,
                            DiagnosticsReporter diagnosticsReporter, PendingRecording pendingRecording, Continuation continuation2) {
        // Arity 2 matches the two arguments that invoke receives.
        super(2, continuation2);
        this.$context = eRecordApplication;
        this.$deviceInfoSource = diagnosticsReporter;
        this.$reporter = pendingRecording;
    }

    @Override
    public final coroutine.Continuation create(Object obj,
                                                coroutine.Continuation continuation2) {
        return new ReportDeviceInfo(this.$context, this.$deviceInfoSource, this.$reporter,
            continuation2);
    }

    /**
     * The value returned by invokeSuspend is discarded; invoke always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ReportDeviceInfo) create((CoroutineScope) obj, (coroutine.Continuation) obj2)).invokeSuspend(
            Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any other work is
        // done.
        kotlin.ResultKt.throwOnFailure(obj);
        // A new s_2 is built only while the static Y is still null; it is given the
        // FirebaseAnalytics instance for this context and stored in Y for reuse by later runs.
        if (s_2.Y == null) {
            s_2 s_2Var = new s_2();
            s_2Var.X = FirebaseAnalytics.getInstance(this.$context);
            s_2.Y = s_2Var;
        }
        PendingRecording pendingRecording = this.$reporter;
        long j = pendingRecording.startTime;
        ExitSnapshot exitSnapshot = null;
        // Exit details are only looked up on API 30+; a failed lookup counts as none.
        if (Build.VERSION.SDK_INT >= 30) {
            Object exitInfo;
            try {
                exitInfo = this.$deviceInfoSource.findExitInfo(j);
            } catch (Throwable th) {
                exitInfo = kotlin.ResultKt.createFailure(th);
            }
            // A thrown error becomes a Failure and then null, so it never propagates out of this
            // method; any other result must be an ExitSnapshot, or the cast throws.
            if (exitInfo instanceof Failure) {
                exitInfo = null;
            }
            exitSnapshot = (ExitSnapshot) exitInfo;
        }
        String str = exitSnapshot != null ? exitSnapshot.reason : "unknown";
        String str2 = pendingRecording.mode;
        String describeDuration = DiagnosticsReporter.describeDuration(pendingRecording.duration);
        String str3 = exitSnapshot != null ? exitSnapshot.description : "unknown";
        DiagnosticsReporter diagnosticsReporter = this.$deviceInfoSource;
        String str4 = pendingRecording.outputPath;
        // checkVideoFile must run before str4 is reused below, because str4 holds outputPath only
        // up to this call.
        String checkVideoFile = diagnosticsReporter.checkVideoFile(str4, pendingRecording.outputUri);
        // Falls back to the recording's startTime when no exit details were found.
        long j2 = exitSnapshot != null ? exitSnapshot.timestamp : j;
        String scanner = "unknown";
        // Age of the exit (or of the recording start) as a coarse bucket.
        if (j2 <= 0) {
            // A non-positive timestamp is reported as "unknown" rather than as a very old exit.
            str4 = "unknown";
        } else {
            // Worked example: an age of 600000 ms (10 minutes) is not under 300000 (5 minutes) but
            // is under 3600000 (1 hour), giving "<1h"; a negative age also passes the first test
            // and yields "now".
            long j3 = System.currentTimeMillis() - j2;
            if (j3 < 300000) {
                str4 = "now";
            } else if (j3 < 3600000) {
                str4 = "<1h";
            } else if (j3 < 86400000) {
                str4 = "<1d";
            } else {
                str4 = ">1d";
            }
        }
        String l = exitSnapshot != null ? exitSnapshot.importance : "unknown";
        String str5 = exitSnapshot != null ? exitSnapshot.status : "unknown";
        // With a snapshot, a null processName is replaced by "unknown"; without one, the condition
        // short-circuits and scanner keeps its initial "unknown".
        if (exitSnapshot != null && (scanner = exitSnapshot.processName) == null) {
            scanner = "unknown";
        }
        String l2 = exitSnapshot != null ? exitSnapshot.memoryUsage : "unknown";
        String str6 = pendingRecording.videoConfig;
        String str7 = pendingRecording.audioConfig;
        String str8 = pendingRecording.storageInfo;
        String str9 = pendingRecording.deviceInfo;
        // The fourteen values are passed in this order: reason, mode, duration text, description,
        // file check, age bucket, importance, status, process name, memory, then the video, audio,
        // storage and device strings.
        RecorderUtilsKt.logRecordInterrupted(
            new InterruptedSnapshot(str, str2, describeDuration, str3, checkVideoFile, str4, l,
                str5, scanner, l2, str6, str7, str8, str9));
        return Unit.INSTANCE;
    }
}
