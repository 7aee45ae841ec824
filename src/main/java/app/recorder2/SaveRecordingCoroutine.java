/*
 * Continuation state for the static GalleryPublisher.copyToGallery call. Its fields hold the
 * action, resolver, context, both Uris and the path, so they survive a suspension.
 */
package app.recorder2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import app.coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SaveRecordingCoroutine extends ContinuationImpl {

    public Function1 action;
    public ContentResolver resolver;
    public Context context;
    public Uri outputUri;
    public Uri uri;
    public String path;
    public Object result;
    public int label;

    public SaveRecordingCoroutine(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // On resume the result is stored and the sign bit of label is set. copyToGallery is then
        // entered again with this object as the continuation.
        label |= Integer.MIN_VALUE;
        return GalleryPublisher.copyToGallery(null, null, null, null, this);
    }
}
