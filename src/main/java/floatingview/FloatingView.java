package floatingview;

import android.content.Context;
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

  public abstract void initView();

  public void onShow() {
    addOverlay();
  }

  @Override
  public void bindViews() {
    context = getMContext();
    layoutParams = getWindowLayoutParams();
    setLayoutParams(layoutParams);
    ButterKnife.bind(this, this);
    initView();
  }
}
