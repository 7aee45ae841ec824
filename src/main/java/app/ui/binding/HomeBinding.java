/*
 * Abstract binding that holds the views of a header layout: menu, share, close and help icons, a
 * divider, an action bar, two rows and a help label. A subclass maps the layout and passes each
 * view to the constructor, which stores it in a final field. The 0 given to the superclass means
 * no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.ViewDataBinding;

public abstract class HomeBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final LinearLayoutCompat topRow;

  @NonNull
  public final LinearLayoutCompat bottomRow;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final AppCompatTextView helpLabel;

  public HomeBinding(Object bindingComponent, View root,
      AppCompatImageView menuIcon, View divider,
      AppCompatImageView shareIcon, AppCompatImageView closeIcon, LinearLayout actionBar,
      LinearLayoutCompat topRow, LinearLayoutCompat bottomRow,
      AppCompatImageView helpIcon, AppCompatTextView helpLabel) {
    // The 0 is the count of observable fields, so onFieldChange in a subclass has nothing to
    // watch.
    super(bindingComponent, root, 0);
    this.menuIcon = menuIcon;
    this.divider = divider;
    this.shareIcon = shareIcon;
    this.closeIcon = closeIcon;
    this.actionBar = actionBar;
    this.topRow = topRow;
    this.bottomRow = bottomRow;
    this.helpIcon = helpIcon;
    this.helpLabel = helpLabel;
  }

  /**
   * Always 0, set by the static block below.
   */
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
  }
}
