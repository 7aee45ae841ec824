/*
 * Holds the echo canceler and noise suppressor tied to one audio session and tears both down in
 * release. Each effect is disabled and then released inside its own try, so a failure on the first
 * one still lets the second be released.
 */
package app.audiocapture;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.NoiseSuppressor;

public final class AudioEffectsController {
  public final int sessionId;
  public AcousticEchoCanceler echoCanceler;
  public NoiseSuppressor noiseSuppressor;

  public final void release() {
    try {
      AudioEffect echo = this.echoCanceler;
      if (echo != null) {
        echo.setEnabled(false);
      }
      AudioEffect echoToRelease = this.echoCanceler;
      if (echoToRelease != null) {
        echoToRelease.release();
      }
      this.echoCanceler = null;
    } catch (Throwable e) {
      kotlin.ResultKt.createFailure(e);
    }
    // Cleared again outside the try, so the field ends up null even when disabling or releasing
    // threw.
    this.echoCanceler = null;

    try {
      AudioEffect noise = this.noiseSuppressor;
      if (noise != null) {
        noise.setEnabled(false);
      }
      AudioEffect noiseToRelease = this.noiseSuppressor;
      if (noiseToRelease != null) {
        noiseToRelease.release();
      }
      this.noiseSuppressor = null;
    } catch (Throwable e) {
      kotlin.ResultKt.createFailure(e);
    }
    this.noiseSuppressor = null;
  }

  public AudioEffectsController(int sessionId) {
    this.sessionId = sessionId;
  }
}
