/*
 * Builds PackageInfoFlags that ask for signing-certificate data, using PackageInfoFlags.of, which
 * the platform provides from API 33.
 */
package app.camera.dynamicrange;

import android.content.pm.PackageManager;

public abstract class PackageInfoFlagsUtil {
    public static PackageManager.PackageInfoFlags getInfoFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
    }
}
