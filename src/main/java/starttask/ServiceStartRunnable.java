package starttask;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

/** Kind 1: the countdown that the low-storage popup put up again has run; recording starts and the countdown goes. */
public final class ServiceStartRunnable implements Runnable {
  private final RecorderService service;
  private final int kind;

  public ServiceStartRunnable(RecorderService service, int kind) {
    this.service = service;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (kind == 1 && service.getCountdownRunning()) {
      service.startAfterCountdown(service.getCountdownView());
    }
  }
}
