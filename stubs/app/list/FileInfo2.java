/* Stand-in for the in-house ad SDK's list of the publisher's other apps (its backend is not rebuilt
 * here): without the ad server no app is known, so the list is empty. */
package app.list;

import java.util.Collections;
import java.util.List;

public final class FileInfo2 {
    public static List<AppLite3> getApps(boolean refresh) {
        return Collections.emptyList();
    }
}
