package app.providers;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import app.prefs.AppPreferences;
import app.util5.ImageLoader;

/**
 * Base of the screenshot and player screens: shows getCustomContentView, or else the layout
 * getLayoutId names, then runs initViews. It holds the image loader and the double-tap guard.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ImageLoader presenter;
    /** Clicks are handled only while this is false. */
    public boolean isActivityAlive;
    private long lastClickTime;

    public abstract int getLayoutId();

    public abstract void initViews();

    /** A screen that builds its own view returns it here; null shows getLayoutId. */
    public View getCustomContentView() {
        return null;
    }

    public void onAdDismissed() {
    }

    /** Called when a banner of the screen has loaded. */
    public void onAdReady() {
    }

    public void onShown() {
    }

    /** An interstitial's further callbacks, for screens that follow them. */
    public void onAdComplete() {
    }

    public void onAdShown() {
    }

    public void onAdFailed() {
    }

    public void onHidden() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ImageLoader(this);
        prefs = new AppPreferences(this);
        View content = getCustomContentView();
        if (content != null) {
            setContentView(content);
        } else {
            setContentView(getLayoutId());
        }
        initViews();
    }

    public boolean isPurchased() {
        return new AppPreferences(getApplicationContext()).getFlag("PREFS_PURCHASED");
    }

    /** True for a second tap within 500 ms of the last accepted one. */
    public boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Draws the screen behind the system bars; lightStatusBar asks for dark status bar icons. */
    public void setupWindowInsets(Activity activity, boolean lightStatusBar) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(lightStatusBar);
    }

    /** Gives the view the status bar's height, so the content below starts under the bar. */
    public void margeTopViewHeightStatusbar(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = bars.top;
            v.setLayoutParams(params);
            return insets;
        });
    }

    /** The app's preferences file, opened in onCreate. */
    public AppPreferences prefs;
}
