/*
 * View binding for a progress row: it holds a constraint root, a title, a progress bar and two
 * texts, and getRoot returns the stored root. There is no rebind cycle; callers set values on the
 * fields directly.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemProgressBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView titleText;

  public final ProgressBar progressBar;

  public final AppCompatTextView leftText;

  public final AppCompatTextView percentText;

  public ItemProgressBinding(ConstraintLayout rootView,
      AppCompatTextView titleText, ProgressBar progressBar,
      AppCompatTextView leftText, AppCompatTextView rightText) {
    this.rootLayout = rootView;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.leftText = leftText;
    // The rightText parameter is stored under the name percentText.
    this.percentText = rightText;
  }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
