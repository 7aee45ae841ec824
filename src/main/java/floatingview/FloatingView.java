package floatingview;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import app.overlay2.BaseOverlay;
import butterknife.ButterKnife;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

/**
 * The older version's base for window overlays, kept on the current BaseOverlay: the base
 * inflates getLayout() and prepares the window parameters, then initView runs with the bound views.
 */
public abstract class FloatingView extends BaseOverlay {
  protected Context context;
  protected WindowManager.LayoutParams layoutParams;

  public FloatingView(Context context, WindowManager windowManager, RecorderService service) {
    super(context, windowManager, service);
  }

  /** The service, as the older overlays name it. */
  protected RecorderService recorderService;
  private boolean closing;

  public abstract void initView();

  /** The window takes the whole screen, its content centred; subclasses set its size. */
  public void expandToFullScreen() {
    layoutParams.gravity = Gravity.CENTER;
  }

  public void onShow() {
    closing = false;
    expandToFullScreen();
    addOverlay();
  }

  /** Takes the window down; until it shows again it counts as closing. */
  public void close() {
    closing = true;
    removeOverlay();
  }

  public boolean isClosing() {
    return closing;
  }

  @Override
  public void bindViews() {
    context = getMContext();
    recorderService = getRecorderService();
    layoutParams = getWindowLayoutParams();
    setLayoutParams(layoutParams);
    ButterKnife.bind(this, this);
    initView();
  }
}
