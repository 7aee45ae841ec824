/*
 * Holds the views of a dialog layout as public final fields: a title, cancel and ok texts, a
 * progress bar and a content area inside a constraint root. Callers and subclasses reach these
 * views directly, and the base call registers no observable fields.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractDialogBinding extends ViewDataBinding {
  public final AppCompatTextView txtCancel;

  public final ConstraintLayout rootLayout;

  public final TextView txtOk;

  public final ProgressBar progressBar;

  public final RelativeLayout contentLayout;

  public final AppCompatTextView titleText;

  /**
   * Parameter order differs from field order: rootLayout comes first and txtCancel follows
   * contentLayout. txtOk is a plain TextView, and the other texts are AppCompatTextView.
   */
  public AbstractDialogBinding(Object bindingComponent,
      View root, ConstraintLayout rootLayout,
      ProgressBar progressBar, RelativeLayout contentLayout,
      AppCompatTextView actionText, TextView messageText,
      AppCompatTextView titleText) {
    super(bindingComponent, root, 0);
    // actionText becomes txtCancel and messageText becomes txtOk, so callers must pass each view
    // by its position in the constructor, not by the field it ends up in.
    this.txtCancel = actionText;
    this.rootLayout = rootLayout;
    this.txtOk = messageText;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }
}
