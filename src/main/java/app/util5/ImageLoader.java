package app.util5;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

public final class ImageLoader {
    public final Activity activity;
    public ImageLoader(Activity activity) {super(); this.activity = activity;
        // Field initializers run before this body, so metrics is already allocated when getMetrics
        // fills it.
        Display display = ((WindowManager)activity.getWindowManager()).getDefaultDisplay();
        display.getMetrics(metrics);
    }
    public final DisplayMetrics metrics = new DisplayMetrics();
    public long lastLoadTime = 0;
    
    public final void loadImage(ImageView imageView, int url) {
        // A null ImageView is ignored and nothing is loaded.
        if (imageView == null) {
            return;
        }
        com.bumptech.glide.b_2.d(activity.getApplicationContext()).n(url)
                .H_3(((X3.g_2) new X3.g_2().i(com.bumptech.glide.load.engine.j_2.c)).z()).L(imageView);
    }
}
