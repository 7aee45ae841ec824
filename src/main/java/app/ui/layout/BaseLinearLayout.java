package app.ui.layout;

import android.widget.LinearLayout;

/**
 * Subclasses can only build through the no-argument constructor, which passes no Context to the
 * superclass.
 */
public abstract class BaseLinearLayout extends LinearLayout {

  protected BaseLinearLayout() {
    super(null);
  }
}
