package app.remoteconfig;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.prefs.AppPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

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

    public final NetworkHelper networkHelper = new NetworkHelper(this);

    private app.util5.ImageLoader adHelper;
    private app.permissions.PermissionManager permissionManager;

    /** The screen's permission checks (ScreenFactory kind 0), made on first use. */
    public app.permissions.PermissionManager getPermissionManager() {
        if (permissionManager == null) {
            permissionManager = new app.permissions.PermissionManager(this, null);
        }
        return permissionManager;
    }

    /** The screen's image loader (ScreenFactory kind 1), made on first use. */
    public app.util5.ImageLoader getAdHelper() {
        if (adHelper == null) {
            adHelper = new app.util5.ImageLoader(this);
        }
        return adHelper;
    }

    public abstract int getLayoutResId();

    public abstract void setupViews();

    public abstract void initData();

    /** A full-screen ad over the screen has closed (AdVisibilityListener of the ad managers). */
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
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(networkCallback);
    }

    /** Called on the main thread each time the device gets a network while the screen exists. */
    public void onNetworkConnected() {
    }

    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(android.net.Network network) {
            handler.post(BaseActivity.this::onNetworkConnected);
        }
    };

    public B getBinding() {
        return binding;
    }

    public AppPreferences getPrefs() {
        if (prefs == null) {
            prefs = new AppPreferences(getApplicationContext());
        }
        return prefs;
    }

    private long lastClickTime;

    /** Ignores clicks that come within 500 ms of the previous accepted one. */
    public boolean isDoubleClick() {
        if (android.os.SystemClock.elapsedRealtime() - lastClickTime < 500L) {
            return true;
        }
        lastClickTime = android.os.SystemClock.elapsedRealtime();
        return false;
    }

    public boolean isPurchased() {
        return getPrefs().getFlag("PREFS_PURCHASED");
    }

    /** The app's billing connection (its Koin single): ready once the store has answered. */
    public billing.BillingManager getBillingState() {
        return org.koin.java.KoinJavaComponent.get(billing.BillingManager.class);
    }

    /** The UMP consent state: ads are requested only once it allows them. */
    public com.google.android.ump.ConsentInformation getConsentManager() {
        return com.google.android.ump.UserMessagingPlatform.getConsentInformation(this);
    }

    /** Runs the action on the main thread after delayMillis, unless the screen is gone by then. */
    public void runInBackground(long delayMillis, Function0<?> action) {
        handler.postDelayed(() -> {
            if (!isFinishing() && !isDestroyed()) {
                action.invoke();
            }
        }, delayMillis);
    }

    /**
     * Hands the remote configuration state to the callback. No remote configuration client runs in
     * this build, so the callback gets false (defaults in use), as when remote config is disabled;
     * then ensureRemoteConfig runs.
     */
    public void awaitRemoteConfig(Function1<? super Boolean, Unit> callback) {
        handler.post(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            callback.invoke(false);
            ensureRemoteConfig();
        });
    }

    /** Draws the screen behind the system bars; lightStatusBar asks for dark status bar icons. */
    public void configureWindow(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(lightStatusBar);
    }

    /** Hides (or shows again) the status and navigation bars; a swipe shows them for a while. */
    public void applyFullScreen(Activity activity, boolean fullScreen) {
        Window window = activity.getWindow();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        if (fullScreen) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    /** Gives the view the status bar's height, so the content below starts under the bar. */
    public void margeTopViewHeightStatusbar(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setLayoutParams(params);
            return insets;
        });
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Answers whether the device is online. */
    public static final class NetworkHelper {
        private final Context context;

        NetworkHelper(Context context) {
            this.context = context;
        }

        public boolean isConnected() {
            return isNetworkAvailable(context);
        }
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
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onDestroy() {
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** A dialog is shown only while the screen is neither finishing nor destroyed. */
    /** The connectivity check of the screen. */
    public NetworkHelper getNetworkState() {
        return networkHelper;
    }

    /** The country whose ads rules apply, from the remote code country_remove_ads (1 to 6). */
    public String getCountryCode() {
        switch (getPrefs().getPreferences().getInt("country_remove_ads", 0)) {
            case 1: return "JAPAN";
            case 2: return "INDO";
            case 3: return "THAILAND";
            case 4: return "ARGENTINA";
            case 5: return "US";
            case 6: return "BRAZIL";
            default: return "";
        }
    }

    /** Registers the screen on the event bus for its @Subscribe methods until it is destroyed. */
    public void bindEventBus() {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        if (!bus.isRegistered(this)) bus.register(this);
        getLifecycle().addObserver((androidx.lifecycle.LifecycleEventObserver) (owner, event) -> {
            if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) bus.unregister(this);
        });
    }

    public boolean canShowDialog() {
        return !isFinishing() && !isDestroyed();
    }

    /** runInBackground for a Runnable (the paywall button's animation restart posts one). */
    public void runInBackground(long delayMillis, Runnable action) {
        runInBackground(delayMillis, () -> {
            action.run();
            return kotlin.Unit.INSTANCE;
        });
    }
}
