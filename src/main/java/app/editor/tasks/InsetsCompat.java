/*
 * Static wrappers that pass their arguments straight to platform calls for content updates, window
 * insets and insets animations. The Bundle overload of ContentResolver.update,
 * WindowInsets.Builder.setInsets and WindowInsetsAnimation all exist only from API level 30.
 */
package app.editor.tasks;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Insets;
import android.net.Uri;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsCompat {

    public static void doNothing() {

    }

    public static void updateValues(ContentResolver contentResolver, Uri uri, ContentValues contentValues) {
        // The updated row count is dropped, and null is passed as the extras Bundle.
        int update = contentResolver.update(uri, contentValues, null);
    }

    public static void setInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }

    public static WindowInsetsAnimation createAnimation(int type, Interpolator interpolator, long j) {
        WindowInsetsAnimation windowInsetsAnimation = new WindowInsetsAnimation(type, interpolator, j);
        return windowInsetsAnimation;
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets insets1, Insets insets2) {
        WindowInsetsAnimation.Bounds bounds = new WindowInsetsAnimation.Bounds(insets1, insets2);
        return bounds;
    }
}
