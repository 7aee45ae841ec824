/*
 * Groups the views of a seek-bar row: a seek bar with start and end icons and texts in left and
 * right layouts, plus a hint text and a divider. Subclasses pass every view into one constructor,
 * which stores each in a public final field. The base call passes a count of zero, so no
 * observable fields are registered.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class AbstractSeekBarBinding extends ViewDataBinding {
  public final View divider;

  public final AppCompatImageView iconStart;

  public final AppCompatSeekBar seekBar;

  public final AppCompatTextView startText;

  public final AppCompatImageView iconEnd;

  public final LinearLayoutCompat leftLayout;

  public final AppCompatTextView endText;

  public final LinearLayoutCompat rightLayout;

  public final AppCompatTextView hintText;

  public AbstractSeekBarBinding(Object bindingComponent,
      View root, View divider,
      AppCompatImageView iconStart, AppCompatImageView iconEnd,
      LinearLayoutCompat leftLayout, LinearLayoutCompat rightLayout,
      AppCompatSeekBar seekBar, AppCompatTextView startText,
      AppCompatTextView endText, AppCompatTextView hintText) {
    super(bindingComponent, root, 0);
    // Each field is set from the parameter of the same name; the parameter list groups the icons
    // first, then the layouts, then the seek bar and texts.
    this.divider = divider;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.seekBar = seekBar;
    this.startText = startText;
    this.endText = endText;
    this.hintText = hintText;
  }
}
