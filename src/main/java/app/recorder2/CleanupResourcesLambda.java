/*
 * Coroutine body that runs once a recording ends. It closes the output descriptor and, when no
 * completed share is enabled, removes the saved media through the content resolver and the file
 * system and cancels the reminder for the file name. create copies every captured value into a new
 * instance bound to a new continuation and keeps the scope in p$. invoke runs create and then
 * invokeSuspend in one go. Each step is wrapped on its own, so a failure in one still lets the
 * next one run, and nothing in the body suspends.
 */
package app.recorder2;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import i1.AudioServiceHolder;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class CleanupResourcesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ERecordApplication $appContext;
    public final boolean $completedShareEnabled;
    public final String $fileName;
    public final String $path;
    public final ParcelFileDescriptor $stream;
    public final Uri $uri;
    public Object p$;

    public CleanupResourcesLambda(boolean z, Uri uri, String str, ParcelFileDescriptor parcelFileDescriptor, ERecordApplication eRecordApplication, String str2, Continuation continuation) {
        super(2, continuation);
        this.$completedShareEnabled = z;
        this.$uri = uri;
        this.$path = str;
        this.$stream = parcelFileDescriptor;
        this.$appContext = eRecordApplication;
        this.$fileName = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CleanupResourcesLambda cleanupResourcesLambda = new CleanupResourcesLambda(this.$completedShareEnabled, this.$uri, this.$path, this.$stream, this.$appContext, this.$fileName, continuation);
        cleanupResourcesLambda.p$ = obj;
        return cleanupResourcesLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value returned by invokeSuspend is dropped. The body has no suspension point, so all
        // of its work is finished by the time Unit is returned.
        CleanupResourcesLambda cleanupResourcesLambda = (CleanupResourcesLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cleanupResourcesLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.p$;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine is resumed with a failure, before any resource is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        ParcelFileDescriptor parcelFileDescriptor = this.$stream;
        // A null stream is skipped. A failed close is turned into a failed Result and does not stop the steps
        // below.
        if (parcelFileDescriptor != null) {
            try {
                parcelFileDescriptor.close();
            } catch (Throwable th) {
                kotlin.ResultKt.createFailure(th);
            }
        }
        // Without a completed share the recording is discarded
        if (!this.$completedShareEnabled) {
            Context context = this.$appContext;
            Uri uri = this.$uri;
            // A null uri skips the resolver delete. The returned row count is boxed and not kept.
            if (uri != null) {
                try {
                    new Integer(context.getContentResolver().delete(uri, null, null));
                } catch (Throwable th2) {
                    kotlin.ResultKt.createFailure(th2);
                }
            }
            String str = this.$path;
            // The path delete runs apart from the uri delete, so when both are set both are
            // removed. A null path skips this step, and the boolean that delete returns is
            // ignored.
            if (str != null) {
                try {
                    new File(str).delete();
                } catch (Throwable th3) {
                    kotlin.ResultKt.createFailure(th3);
                }
            }
            try {
                // Runs even when both uri and path are null, and the file name is passed exactly
                // as it was captured.
                AudioServiceHolder.cancelReminder(context, this.$fileName);
            } catch (Throwable th4) {
                kotlin.ResultKt.createFailure(th4);
            }
        }
        return Unit.INSTANCE;
    }
}
