/*
 * Picks a width and height from the real screen size and the camcorder profile for quality 1,
 * returned as an ErrorInfo pair. With no profile, or with a profile that covers the screen once
 * turned to match the orientation, it returns the screen size. Otherwise it keeps the profile's
 * short side and scales the long side by the screen's aspect ratio.
 */
package app.util5;

import app.holder.ErrorInfo;

import android.content.Context;
import android.media.CamcorderProfile;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class ScreenSizeHelper {
    public final Context context;
    public ScreenSizeHelper(Context context) {
        super();
        new ArrayList<>();
        new ArrayList<>();
        new HashMap<>();
        new HashMap<>();
        this.context = context;
    }
    
    public final ErrorInfo getOptimalSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // "window" is the name of the window manager service.
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        Display display = windowManager.getDefaultDisplay();
        // Real metrics include the system bars, so this is the whole panel size.
        display.getRealMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        // Orientation 2 is landscape.
        boolean isLandscape = context.getResources().getConfiguration().orientation == 2;
        CamcorderProfile camcorderProfile = CamcorderProfile.get(1);
        int videoWidth = camcorderProfile != null ? camcorderProfile.videoFrameWidth : -1;
        int videoHeight = camcorderProfile != null ? camcorderProfile.videoFrameHeight : -1;
        
        // Multiplying by 100 and dividing by 100 leaves the value unchanged.
        int desiredWidth = screenWidth * 100 / 100;
        int desiredHeight = screenHeight * 100 / 100;
        
        if (videoWidth == -1 && videoHeight == -1) {
            return new ErrorInfo(desiredWidth, desiredHeight);
        }
        
        // In portrait the profile's width and height are swapped before they are compared with the
        // screen.
        int targetWidth = isLandscape ? videoWidth : videoHeight;
        int targetHeight = isLandscape ? videoHeight : videoWidth;
        
        if (targetWidth >= desiredWidth && targetHeight >= desiredHeight) {
            // the camera video resolution covers the requested size
            return new ErrorInfo(desiredWidth, desiredHeight);
        }
        
        int scaledWidth = targetWidth;
        int scaledHeight = targetHeight;
        // Example in portrait: screen 1080x2340 and profile 1280x720 give target 720x1280, which
        // does not cover the screen, so height becomes 2340 * 720 / 1080 = 1560 and the result is
        // 720x1560. Integer division drops any fraction.
        if (isLandscape) {
            scaledWidth = desiredWidth * targetHeight / desiredHeight;
        } else {
            scaledHeight = desiredHeight * targetWidth / desiredWidth;
        }
        return new ErrorInfo(scaledWidth, scaledHeight);
    }
}
