/*
 * Performs the same three-step discard of a recording as the service-bound variant. It uses the
 * application object as the Context for the content resolver and yields Unit instead of a result.
 * create copies the captured values into a fresh instance tied to the continuation, and invoke
 * runs it straight away.
 */
package app.recorder2;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.io.File;

/**
 * Closes the descriptor, then deletes the content Uri and the file path, ignoring every failure.
 */
public final class DeleteRecordingOnExitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Uri uri;
    public final String path;
    public final ParcelFileDescriptor descriptor;
    public final ERecordApplication application;

    public DeleteRecordingOnExitCoroutine(Uri uri, String path, ParcelFileDescriptor descriptor, ERecordApplication application, Continuation p6) {
        super(2, p6);
        this.uri = uri;
        this.path = path;
        this.descriptor = descriptor;
        this.application = application;
    }

    @Override
    public final Continuation create(Object scope, Continuation p6) {
        DeleteRecordingOnExitCoroutine cont = new DeleteRecordingOnExitCoroutine(uri, path, descriptor, application, p6);
        cont.scope = scope;
        return cont;
    }

    @Override
    public final Object invoke(Object scope, Object unit) {
        // invoke runs the fresh instance's body synchronously and returns Unit whatever
        // invokeSuspend produced. The body has no suspension point, so the work is finished when
        // invoke returns.
        DeleteRecordingOnExitCoroutine cont = (DeleteRecordingOnExitCoroutine) create(scope, (Continuation) unit);
        Unit p1 = Unit.INSTANCE;
        cont.invokeSuspend(p1);
        return p1;
    }

    @Override
    public final Object invokeSuspend(Object p) {
        // A failed resume value is rethrown before any cleanup is tried.
        kotlin.ResultKt.throwOnFailure(p);
        // Each step swallows its own Throwable as a dropped failure value, so a failed close still
        // lets the Uri and file deletions run.
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }
        }
        if (uri != null) {
            Context context = application;
            try {
                // The application supplies the ContentResolver. The row count is discarded.
                int rows = context.getContentResolver().delete(uri, null, null);
                new Integer(rows);
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }
        }
        if (path != null) {
            try {
                // Both the Boolean from File.delete and any thrown error are dropped, so a run
                // that gets past the first check ends with Unit.
                new File(path).delete();
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }
        }
        return Unit.INSTANCE;
    }
}
