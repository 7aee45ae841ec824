/*
 * Runs as a coroutine body for the recorder service to discard a recording from each place it may
 * exist. create copies the captured values into a fresh instance tied to the given continuation.
 * invoke runs that instance at once with Unit. invokeSuspend does all the work without any
 * suspension point.
 */
package app.recorder2;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

import core.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.io.File;

/**
 * Closes the descriptor, then deletes the content Uri and the file path, ignoring every failure.
 * Returns the wrapped result of the file deletion, or null when there is no path.
 */
public final class DeleteRecordingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final Uri uri;
    public final String path;
    public final ParcelFileDescriptor descriptor;
    public final RecorderService service;

    public DeleteRecordingCoroutine(Uri uri, String path, ParcelFileDescriptor descriptor, RecorderService service, Continuation p2) {
        super(2, p2);
        this.uri = uri;
        this.path = path;
        this.descriptor = descriptor;
        this.service = service;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        DeleteRecordingCoroutine cont = new DeleteRecordingCoroutine(uri, path, descriptor, service, p2);
        cont.scope = p1;
        return cont;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object feed = ((DeleteRecordingCoroutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return feed;
    }

    @Override
    public final Object invokeSuspend(Object p) {
        // Rethrows if the resumed value is a failure, before any cleanup starts.
        kotlin.ResultKt.throwOnFailure(p);
        // Each step catches Throwable and wraps it in a failure value that is then dropped. A
        // failing close therefore never stops the Uri or file deletion that follows.
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }
        }
        Result result = null;
        if (uri != null) {
            Context context = service;
            try {
                // The deleted row count is boxed and discarded; neither the count nor an exception
                // changes what is returned.
                int rows = context.getContentResolver().delete(uri, null, null);
                new Integer(rows);
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }
        }
        // Only the file step's outcome is kept. deleted holds the Boolean from File.delete, or the
        // failure value if it threw, and is wrapped in core.Result. With a null path the method
        // returns null, even if the descriptor and Uri were handled.
        if (path != null) {
            Object deleted;
            try {
                deleted = new File(path).delete();
            } catch (Throwable e) {
                deleted = kotlin.ResultKt.createFailure(e);
            }
            result = new Result(deleted);
        }
        return result;
    }
}
