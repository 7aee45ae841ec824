/*
 * View binding for a title row with a constraint root and two texts, which list screens also read
 * as a permission prompt through alias getters. bind looks up three child views by id and builds
 * the binding from the root cast to ConstraintLayout. If any view is not found, it throws
 * NullPointerException naming the first missing id. Each constructor stores a root and the two
 * texts.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarTitleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public ToolbarTitleBinding(ConstraintLayout rootView, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView extraText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public ToolbarTitleBinding(ConstraintLayout rootView, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public ToolbarTitleBinding(ConstraintLayout rootView,
      ConstraintLayout rootLayout, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    this.rootView = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static ToolbarTitleBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code, with id still
    // holding the value that was just tried.
    missingId: {
      id = 2131362758;
      // The icon must be present or bind throws; getImgRequestPermission later finds the same id
      // again from the root.
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; since the cast comes
      // after the icon check, a missing icon is reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = 2131363866;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363757;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The same layout is passed as both roots, and the four-argument constructor keeps the
      // second one.
      return new ToolbarTitleBinding(rootLayout, rootLayout, titleText,
          subtitleText);
    }
    // getResourceName turns the failed id into its resource name for the message, and it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // The names the list screens read: the prompt's root, its icon and the grant text it is tapped on.
  public ConstraintLayout getLlRequestPermission() { return rootView; }

  /**
   * Looks the icon up on every call instead of caching it, and returns null if the root has no
   * child with that id.
   */
  public AppCompatImageView getImgRequestPermission() { return rootView.findViewById(2131362758); }

  /**
   * The grant, label and request getters all return the same titleText view.
   */
  public AppCompatTextView getTxtGrantPermission() { return titleText; }

  public AppCompatTextView getLabel() { return titleText; }
  /** In the recordings list this row is the storage-permission prompt: its root, text and button. */

  public AppCompatTextView getTxtRequestPermission() {
    return titleText;
  }

  /**
   * The button alias returns subtitleText, the second text view.
   */
  public AppCompatTextView getBtnRequestPermission() {
    return subtitleText;
  }
}
