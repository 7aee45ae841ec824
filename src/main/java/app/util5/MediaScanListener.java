/*
 * Media scan completion callback that ignores the path and uri it receives.
 */
package app.util5;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
   @Override
   public final void onScanCompleted(String path, Uri uri) {}
}
