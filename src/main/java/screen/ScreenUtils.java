package screen;

import android.content.res.Resources;

/** Size of the device screen in pixels. */
public final class ScreenUtils {
  private ScreenUtils() {
  }

  public static int getScreenWidth() {
    return Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight() {
    return Resources.getSystem().getDisplayMetrics().heightPixels;
  }
}
