/*
 * Makes a themed bottom sheet dialog draw edge to edge once it is attached to its window. It turns
 * off the light status bar setting and makes both system bars transparent. It then picks an insets
 * controller by API level, calls setState(2) and then reset() on it, and stops the wrapper and
 * container views from fitting system windows.
 */
package app.remoteconfig;

import app.bottomsheet.ThemedBottomSheetDialog;

import app.insets.ApiInsetsController;
import app.insets.InsetsControllerApi30;

import app.decor.DecorViewWrapper;

import app.shared.AbstractAppModule;

import app.util8.AppUtils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

public final class EdgeToEdgeActivity extends ThemedBottomSheetDialog {
    @Override
    public final void onAttachedToWindow() {
        AppUtils controller;
        super.onAttachedToWindow();
        Window window = getWindow();
        // The window can be null before the dialog is shown, so all window styling is skipped in
        // that case.
        if(window != null) {
            AbstractAppModule.setLightStatusBar(window, false);
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
            DecorViewWrapper decorViewWrapper = new DecorViewWrapper(window.getDecorView());
            int i = Build.VERSION.SDK_INT;
            // pick the insets controller matching the running API level
            if(i >= 35) {
                controller = new ApiInsetsController(window, decorViewWrapper, 1);
            } else if(i >= 30) {
                controller = new InsetsControllerApi30(window, decorViewWrapper, 1);
            } else {
                // Below API 30 the same API-30 controller class is used, only with flag 0 instead
                // of 1.
                controller = new InsetsControllerApi30(window, decorViewWrapper, 0);
            }
            controller.setState(2);
            controller.reset();
        }
        // These lookups run even when there is no window, and a missing view is skipped rather
        // than causing a failure.
        View findViewById = findViewById(R.id.llWrapper);
        if(findViewById != null) {
            findViewById.setFitsSystemWindows(false);
        }
        View findViewById2 = findViewById(R.id.flContainer);
        if(findViewById2 != null) {
            findViewById2.setFitsSystemWindows(false);
        }
    }

    public EdgeToEdgeActivity(Context context, int i) {
        super(context, i);
    }
}
