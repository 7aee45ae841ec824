/*
 * Loads drawable resources into image views through Glide with the disk cache off and no
 * transition animation. The constructor also fills metrics with the default display's size.
 */
package app.util5;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageLoader {
    public final Activity activity;
    public ImageLoader(Activity activity) {super(); this.activity = activity;
        Display display = ((WindowManager)activity.getWindowManager()).getDefaultDisplay();
        // The constructor body runs after field initializers, so metrics is already allocated
        // here.
        display.getMetrics(metrics);
    }
    public final DisplayMetrics metrics = new DisplayMetrics();
    public long lastLoadTime = 0;
    
    /**
     * url is an int, so Glide treats it as a resource id; a null view is ignored.
     */
    public final void loadImage(ImageView imageView, int url) {
        if (imageView == null) {
            return;
        }
        // Using the application context ties the request to the app rather than to this activity's
        // lifecycle.
        Glide.with(activity.getApplicationContext()).load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()).into(imageView);
    }

    /** Images are handed to Glide, which loads them on its own; nothing here stays loading. */
    public boolean isLoading() {
        return false;
    }
}
