/*
 * Checks whether a package can be launched, launches it, or opens its Play Store page, using the
 * held context's PackageManager. It starts each activity as a new task.
 */
package helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Opens another app of ours, or its store page when it is not installed. */
public class AppInstallHelper {
    public final Context context;

    public AppInstallHelper(Context context) {
        this.context = context;
    }

    public static boolean isAppInstalled(PackageManager packageManager, String packageName) {
        return packageManager.getLaunchIntentForPackage(packageName) != null;
    }

    public void openApp(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launch intent (not installed, or no launcher activity) is skipped
        // without any message.
        if (intent != null) {
            // NEW_TASK is required when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openStore(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
