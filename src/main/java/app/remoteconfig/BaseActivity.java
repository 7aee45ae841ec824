package app.remoteconfig;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.prefs.AppPreferences;
import kotlin.jvm.functions.Function0;

/**
 * Base of the screens: inflates the layout that getLayoutResId names into its data binding, then
 * runs setupViews and initData. It holds the preferences, the paused state and the navigation to
 * the home screen.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    private static final String MAIN_SCREEN = "com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity";

    private B binding;
    private AppPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean isPaused;

    public abstract int getLayoutResId();

    public abstract void setupViews();

    public abstract void initData();

    public void onShown() {
    }

    public void onHidden() {
    }

    /** Called when the remote configuration is known; screens that wait for it override this. */
    public void ensureRemoteConfig() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutResId());
        if (binding != null) {
            binding.setLifecycleOwner(this);
        }
        setupViews();
        initData();
    }

    public B getBinding() {
        return binding;
    }

    public AppPreferences getPrefs() {
        if (prefs == null) {
            prefs = new AppPreferences(getApplicationContext());
        }
        return prefs;
    }

    public boolean isPurchased() {
        return getPrefs().getFlag("PREFS_PURCHASED");
    }

    /** Runs the action on the main thread after delayMillis, unless the screen is gone by then. */
    public void runInBackground(long delayMillis, Function0<?> action) {
        handler.postDelayed(() -> {
            if (!isFinishing() && !isDestroyed()) {
                action.invoke();
            }
        }, delayMillis);
    }

    /** Opens the subscription paywall; screen names the caller (EXTRA_IAP_SCREEN) for its paywall config. */
    public void openPurchaseScreen(android.content.Context context, String screen) {
        android.content.Intent intent = new android.content.Intent(context,
                com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity.class);
        intent.putExtra("EXTRA_IAP_SCREEN", screen);
        context.startActivity(intent);
    }

    /** Opens the home screen and closes this one. */
    public void startMainScreen() {
        startActivity(new android.content.Intent().setClassName(this, MAIN_SCREEN));
        finish();
    }

    /** Opens the home screen as the only screen of the task. */
    public void restartToMain() {
        android.content.Intent intent = new android.content.Intent().setClassName(this, MAIN_SCREEN);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        onShown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        onHidden();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
