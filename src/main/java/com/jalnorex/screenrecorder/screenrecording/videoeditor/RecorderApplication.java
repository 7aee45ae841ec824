/*
 * Application entry point that, in onCreate, creates a billing client with itself as purchase
 * listener, builds activity and service injectors from an AppModule map, and resolves the
 * preference holder, falling back to the private "PREFS" shared-preferences file when the provider
 * yields null. Once preferences are available it starts a background move of the recordings folder
 * into DCIM, then initialises analytics and the ad SDKs and constructs an AppOpenManager. Its
 * activity lifecycle callbacks record the most recently reported activity in currentActivity.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import app.analytics.Analytics;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.AppOpenManager;

import d.b.a.a.BillingClient;
import d.b.a.a.BillingResult;
import d.b.a.a.Purchase;
import d.b.a.a.PurchasesUpdatedListener;
import d.m.a.a.a.AppModule;
import d.m.a.a.a.InitCallback;
import d.m.a.a.a.f1.PreferenceHolder;

import e.a.AndroidInjector;
import e.a.DispatchingAndroidInjector;
import e.a.HasActivityInjector;
import e.a.HasServiceInjector;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RecorderApplication extends Application implements HasActivityInjector, HasServiceInjector, Application.ActivityLifecycleCallbacks, PurchasesUpdatedListener {

    /**
     * Returned by activityInjector and null until onCreate assigns it; serviceCache is the service
     * counterpart.
     */
    public DispatchingAndroidInjector<Activity> activityCache;
    public DispatchingAndroidInjector<Service> serviceCache;
    public PreferenceHolder prefs;
    public Activity currentActivity;
    public BillingClient billingClient;

    public boolean ready;

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityCache;
    }

    /**
     * The PREFS_MOVE_FILE_SUCCESS flag gates the move, and the file work runs on a new thread so
     * onCreate does not wait on storage I/O.
     */
    public void moveRecordingsToDcim() {
        boolean prefsMoveFileSuccess = prefs.sharedPreferences.getBoolean("PREFS_MOVE_FILE_SUCCESS", false);
        if (!prefsMoveFileSuccess) {
            new Thread(() -> {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name);
                File file = new File(path);
                String pathDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + getResources().getString(R.string.app_name);
                File fileDir = new File(pathDir);
                try {
                    // An existing DCIM folder ends the thread without setting the flag, so this
                    // check repeats on later launches.
                    if (fileDir.exists()) {
                        return;
                    }
                    fileDir.mkdirs();
                    // The flag is stored only when the rename reports success; the media scan
                    // below is requested either way so the DCIM path is indexed.
                    if (file.renameTo(fileDir)) {
                        prefs.sharedPreferences.edit().putBoolean("PREFS_MOVE_FILE_SUCCESS", true).apply();
                    }
                    MediaScannerConnection.scanFile(RecorderApplication.this, new String[]{pathDir}, null, (path1, uri) -> {
                    });
                } catch (Exception e) {
                    // Any failure is only printed; the thread ends and the flag stays false.
                    e.printStackTrace();
                }
            }).start();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        currentActivity = activity;

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference whichever activity is destroyed, so readers of currentActivity must
        // allow null.
        currentActivity = null;

    }

    @Override
    public void onActivityPaused(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        currentActivity = activity;

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityStopped(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(this);
        builder.enablePendingPurchases();
        billingClient = builder.build();

        billingClient.startConnection(new InitCallback(this));

        AppModule appModule = new AppModule(this, null);

        activityCache = new DispatchingAndroidInjector<>(appModule.providesMap(), Collections.emptyMap());
        serviceCache = new DispatchingAndroidInjector<>(appModule.providesMap(), Collections.emptyMap());

        // prefs must be set before moveRecordingsToDcim, which reads prefs.sharedPreferences; the
        // fallback keeps it non-null when the provider returns null.
        prefs = appModule.prefsProvider.get();
        if (prefs == null){
            prefs = new PreferenceHolder(getSharedPreferences("PREFS", Context.MODE_PRIVATE));
        }
        moveRecordingsToDcim();
        Analytics.init(this);
        // The completion listener only logs each adapter's description and latency at debug level;
        // nothing waits on it.
        MobileAds.initialize(this, initializationStatus -> {
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            for (String adapterClass : statusMap.keySet()) {
                AdapterStatus status = statusMap.get(adapterClass);
                Log.d("MyApp", String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass, status.getDescription(), status.getLatency()));
            }
        });
        AudienceNetworkAds.initialize(this);
        // Written true on every launch, whatever value was stored before.
        prefs.sharedPreferences.edit().putBoolean("PREFS_REMOVE_ALL_VIEW", true).apply();
        // Created last; the constructor registers the instance with the application and the
        // process lifecycle, which keeps it reachable.
        new AppOpenManager(this);
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return serviceCache;
    }

    /**
     * Empty, so purchase updates delivered to this listener are not acted on here.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

    }
}
