/*
 * Reads the camera extension API version that the device's vendor library reports. The vendor
 * object is created once and shared through a static field. It is asked with this library's
 * version, and its answer is kept only on a major-version match; otherwise getVersion returns
 * null.
 */
package camera.extension;

import androidx.camera.extensions.impl.ExtensionVersionImpl;

import java.util.Objects;

public final class CameraExtender extends ImageViewHelper {
    public static ExtensionVersionImpl versionImpl;
    public Version version;

    public CameraExtender() {
        super(0);
        if (CameraExtender.versionImpl == null) {
            CameraExtender.versionImpl = new ExtensionVersionImpl();
        }
        final ExtensionVersionImpl versionImpl = CameraExtender.versionImpl;
        final VersionChecker instance = VersionChecker.instance;
        final Version apiVersion = Version.parse(versionImpl.checkApiVersion(instance.version.toString()));
        // Only accept the vendor's version when its major number matches ours
        if (apiVersion != null && instance.version.major == apiVersion.major) {
            this.version = apiVersion;
        }
        Objects.toString(this.version);
        androidx.camera.core.Logger.isDebugEnabled("ExtenderVersion");
    }

    @Override
    public final Version getVersion() {
        return this.version;
    }
}
