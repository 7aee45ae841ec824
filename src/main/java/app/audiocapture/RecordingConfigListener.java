/*
 * Watches the system's recording configurations and passes one value to the recorder's silence
 * tracker: whether the session given at construction is currently silenced.
 */
package app.audiocapture;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;

public final class RecordingConfigListener extends AudioManager.AudioRecordingCallback {
  public final AudioRecorder recorder;
  public final int sessionId;
  public boolean active;

  @Override
  public final void onRecordingConfigChanged(List configs) {
    // A null list is treated as empty, which reports the session as not silenced.
    if (configs == null) {
      configs = EmptyList.INSTANCE;
    }

    boolean silenced;
    if (!configs.isEmpty()) {
      Iterator iter = configs.iterator();

      while (true) {
        if (!iter.hasNext()) {
          silenced = false;
          break;
        }

        AudioRecordingConfiguration config = (AudioRecordingConfiguration)iter.next();
        // The scan stops at the first config that matches this session and is flagged silenced;
        // configs of other sessions never count.
        if (config.getClientAudioSessionId() == this.sessionId && config.isClientSilenced()) {
          silenced = true;
          break;
        }
      }
    } else {
      silenced = false;
    }

    AudioRecorder recorder = this.recorder;
    // Active is read inside the tracker's lock, so the check and the update happen together; once
    // active is false, callbacks leave the tracker untouched.
    synchronized (recorder.silenceTracker) {
      if (this.active) {
        recorder.silenceTracker.update(SystemClock.elapsedRealtime(), silenced);
      }

    }
  }

  public RecordingConfigListener(AudioRecorder recorder, int sessionId) {
    super();
    this.recorder = recorder;
    this.sessionId = sessionId;
    this.active = true;
  }
}
