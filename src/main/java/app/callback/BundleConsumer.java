/*
 * Callback contract: implementers receive one Bundle through onBundle.
 */
package app.callback;

import android.os.Bundle;

public interface BundleConsumer {
    void onBundle(Bundle bundle);
}
