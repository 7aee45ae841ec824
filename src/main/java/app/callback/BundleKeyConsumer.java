/*
 * Callback contract: implementers receive a Bundle together with a String key.
 */
package app.callback;

import android.os.Bundle;

public interface BundleKeyConsumer {
    void onBundleWithKey(Bundle bundle, String key);
}
