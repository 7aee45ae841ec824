package app.ui.layout;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Subclasses build through the one constructor, which passes their Context on to the superclass.
 */
public abstract class BaseLinearLayout extends LinearLayout {

  protected BaseLinearLayout(Context context) {
    super(context);
  }
}
