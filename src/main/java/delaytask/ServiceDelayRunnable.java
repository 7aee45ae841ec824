package delaytask;

import android.content.Intent;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

/**
 * Runs after the low-storage popup's OK (kind 0): the popup's action reaches the handler that the
 * service's showDialog was given, which stops a recording still running.
 */
public final class ServiceDelayRunnable implements Runnable {
  private final RecorderService service;
  private final int kind;

  public ServiceDelayRunnable(RecorderService service, int kind) {
    this.service = service;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (kind == 0 && service.getMemoryPopupHandler() != null) {
      service.getMemoryPopupHandler().handleAction(Intent.ACTION_DEVICE_STORAGE_LOW);
      service.setMemoryPopupHandler(null);
    }
  }
}
