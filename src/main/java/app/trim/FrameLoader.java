/*
 * Builds the thumbnail strip from the duration lookup and per-frame extraction results. Kind 0
 * passes an integer result to the owner's loadThumbnails. Kind 1 records a throwable and calls
 * loadThumbnails with 0. Any other kind appends a pair's bitmap, using a drawable resource when it
 * is null. apply and loadFrame read one frame from the owner's shared MediaMetadataRetriever and
 * scale it to one slot of the strip. The accept path releases that retriever and nulls the field
 * when the pair for index frameCount - 1 arrives, so any later loadFrame fails inside its try and
 * returns the resource bitmap.
 */
package app.trim;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Callbacks that fill the thumbnail strip with video frames.
 */
public final class FrameLoader implements Consumer<Object>, Function<Object, Object> {

    /** Selects which callback {@link #accept(Object)} runs. */
    public final int kind;
    public final ThumbnailStrip owner;

    public FrameLoader(ThumbnailStrip owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                // The value must be an Integer; the cast unboxes it and throws ClassCastException
                // for any other type.
                owner.loadThumbnails((int) (Integer) value);
                return;
            // Error: report it and load nothing.
            case 1: {
                Throwable th = (Throwable) value;
                FirebaseCrashlytics.getInstance().recordException(th);
                // After an error the strip is still told to load, with 0 in place of the lookup
                // result.
                owner.loadThumbnails(0);
                return;
            }
            // A (index, bitmap) pair: append it and release the retriever after the last frame.
            default: {
                Pair pair = (Pair) value;
                // loadFrame puts a null bitmap in the pair when getFrameAtTime returned null, so
                // each index still adds one entry.
                if (pair.second != null) {
                    owner.addThumbnail((Bitmap) pair.second);
                } else {
                    owner.addThumbnail(BitmapFactory.decodeResource(owner.context.getResources(),
                            2131232274));
                }
                // The retriever is shared by every frame lookup, so it is released only on the
                // pair whose index is frameCount - 1. Nulling the field keeps a second release
                // from running.
                if (((Integer) pair.first).intValue() == owner.frameCount - 1) {
                    try {
                        if (owner.retriever != null) {
                            owner.retriever.release();
                            owner.retriever = null;
                        }
                    } catch (Exception ex) {
                        // A failed release is only recorded; the frame has already been added.
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
                return;
            }
        }
    }

    /** Kind 2 maps a frame index to its (index, bitmap) pair. */
    @Override
    public Object apply(Object indexValue) {
        return loadFrame(indexValue);
    }

    /** Extracts and scales the frame for the given index; returns (index, bitmap). */
    public Object loadFrame(Object indexValue) {
        Integer num = (Integer) indexValue;
        int index = num;
        try {
            // getFrameAtTime takes microseconds, so milliseconds are multiplied by 1000. The long
            // cast comes first so the product cannot overflow int. Example: index 3 with
            // frameInterval 500 gives 1,500,000 µs.
            long timeUs = (long) index * owner.frameInterval * 1000L;
            Bitmap frame = owner.retriever.getFrameAtTime(timeUs);
            if (frame == null) {
                return new Pair(num, null);
            }
            // Each slot is thumbWidth / frameCount wide, and the height keeps the aspect ratio.
            // Example: thumbWidth 1000, frameCount 10 and a 1920x1080 frame give a scale of about
            // 0.052, so the thumbnail is 100x56.
            float scale = (float) owner.thumbWidth / owner.frameCount / frame.getWidth();
            int newW = (int) (frame.getWidth() * scale);
            int newH = (int) (frame.getHeight() * scale);
            // Sizes are floored at 1 because createScaledBitmap rejects a zero width or height.
            Bitmap scaled = Bitmap.createScaledBitmap(frame, newW > 0 ? newW : 1, newH > 0 ? newH : 1, false);
            // Only the scaled copy is kept, so the full-size frame's memory is freed here.
            frame.recycle();
            return new Pair(num, scaled);
        } catch (Exception ex) {
            return new Pair(num, BitmapFactory.decodeResource(
                    owner.context.getResources(), 2131232274));
        }
    }
}
