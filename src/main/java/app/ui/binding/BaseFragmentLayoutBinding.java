/*
 * Holds every view of a fragment layout as a public final field, so subclasses and screens can use
 * them without lookups. The one constructor takes the views in field order after the binding
 * component and root, assigns each one, and registers zero observable fields with ViewDataBinding.
 * Subclasses such as ActivityEditorBinding pass the views in and supply the rebind methods; this
 * class holds only the references.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public abstract class BaseFragmentLayoutBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final AppCompatImageView topIcon;

  public final LinearLayoutCompat container;

  public final CardView cardView;

  public final View dividerView;

  public final AppCompatTextView valueText;

  public final AppCompatTextView labelText;

  /**
   * This is a ConstraintLayout Group, so changing its visibility applies to each view it
   * references, and one call shows or hides that whole set.
   */
  public final Group groupViewFail;

  public final AppCompatTextView statusText;

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public final AppCompatImageView statusIcon;

  public final AppCompatImageView iconImage;

  /**
   * The three separators and the six overlays are typed only as View, so any widget can fill those
   * slots; a caller that needs a specific type must cast.
   */
  public final View firstSeparator;

  public final View secondSeparator;

  public final View thirdSeparator;

  /**
   * The ten item icons are positional: the constructor fills them first to tenth in parameter
   * order, so swapping two arguments swaps which icon each field points to.
   */
  public final AppCompatImageView firstItemIcon;

  public final AppCompatImageView secondItemIcon;

  public final AppCompatImageView thirdItemIcon;

  public final AppCompatImageView fourthItemIcon;

  public final AppCompatImageView fifthItemIcon;

  public final AppCompatImageView sixthItemIcon;

  public final AppCompatImageView seventhItemIcon;

  public final AppCompatImageView eighthItemIcon;

  public final AppCompatImageView ninthItemIcon;

  public final AppCompatImageView tenthItemIcon;

  /**
   * Kept apart from the root handed to ViewDataBinding; nothing here checks that rootLayout and
   * root are the same view.
   */
  public final ConstraintLayout rootLayout;

  public final View firstOverlay;

  public final View secondOverlay;

  public final View thirdOverlay;

  public final View fourthOverlay;

  public final View fifthOverlay;

  public final View sixthOverlay;

  public final AppCompatImageView bottomIcon;

  /**
   * ActivityEditorBinding fills this from its progressBar parameter, so both names refer to one
   * view.
   */
  public final ProgressBar prLoading;

  public final AppCompatTextView captionText;

  public final AppCompatTextView detailText;

  /**
   * Like the item icons, the five info texts rely only on argument order to land in the right
   * field.
   */
  public final AppCompatTextView firstInfoText;

  public final AppCompatTextView secondInfoText;

  public final AppCompatTextView thirdInfoText;

  public final AppCompatTextView fourthInfoText;

  public final AppCompatTextView fifthInfoText;

  public final View footerDivider;

  public final AppCompatTextView footerText;

  public BaseFragmentLayoutBinding(Object bindingComponent, View root,
      AppCompatTextView titleText, AppCompatImageView topIcon, LinearLayoutCompat container,
      CardView cardView, View dividerView, AppCompatTextView valueText,
      AppCompatTextView labelText, Group groupViewFail, AppCompatTextView statusText,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatImageView statusIcon,
      AppCompatImageView iconImage, View firstSeparator, View secondSeparator,
      View thirdSeparator, AppCompatImageView firstItemIcon, AppCompatImageView secondItemIcon,
      AppCompatImageView thirdItemIcon, AppCompatImageView fourthItemIcon,
      AppCompatImageView fifthItemIcon, AppCompatImageView sixthItemIcon,
      AppCompatImageView seventhItemIcon, AppCompatImageView eighthItemIcon,
      AppCompatImageView ninthItemIcon, AppCompatImageView tenthItemIcon,
      ConstraintLayout rootLayout, View firstOverlay, View secondOverlay, View thirdOverlay,
      View fourthOverlay, View fifthOverlay, View sixthOverlay, AppCompatImageView bottomIcon,
      ProgressBar prLoading, AppCompatTextView captionText, AppCompatTextView detailText,
      AppCompatTextView firstInfoText, AppCompatTextView secondInfoText,
      AppCompatTextView thirdInfoText, AppCompatTextView fourthInfoText,
      AppCompatTextView fifthInfoText, View footerDivider, AppCompatTextView footerText) {
    // With a local field count of zero, ViewDataBinding keeps no observer slots, so no observable
    // field of this layout triggers onFieldChange.
    super(bindingComponent, root, 0);
    // There are no null checks: a view absent from the layout is stored as null, and the failure
    // shows only when a caller uses that field.
    this.titleText = titleText;
    this.topIcon = topIcon;
    this.container = container;
    this.cardView = cardView;
    this.dividerView = dividerView;
    this.valueText = valueText;
    this.labelText = labelText;
    this.groupViewFail = groupViewFail;
    this.statusText = statusText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.statusIcon = statusIcon;
    this.iconImage = iconImage;
    this.firstSeparator = firstSeparator;
    this.secondSeparator = secondSeparator;
    this.thirdSeparator = thirdSeparator;
    this.firstItemIcon = firstItemIcon;
    this.secondItemIcon = secondItemIcon;
    this.thirdItemIcon = thirdItemIcon;
    this.fourthItemIcon = fourthItemIcon;
    this.fifthItemIcon = fifthItemIcon;
    this.sixthItemIcon = sixthItemIcon;
    this.seventhItemIcon = seventhItemIcon;
    this.eighthItemIcon = eighthItemIcon;
    this.ninthItemIcon = ninthItemIcon;
    this.tenthItemIcon = tenthItemIcon;
    this.rootLayout = rootLayout;
    this.firstOverlay = firstOverlay;
    this.secondOverlay = secondOverlay;
    this.thirdOverlay = thirdOverlay;
    this.fourthOverlay = fourthOverlay;
    this.fifthOverlay = fifthOverlay;
    this.sixthOverlay = sixthOverlay;
    this.bottomIcon = bottomIcon;
    this.prLoading = prLoading;
    this.captionText = captionText;
    this.detailText = detailText;
    this.firstInfoText = firstInfoText;
    this.secondInfoText = secondInfoText;
    this.thirdInfoText = thirdInfoText;
    this.fourthInfoText = fourthInfoText;
    this.fifthInfoText = fifthInfoText;
    this.footerDivider = footerDivider;
    this.footerText = footerText;
  }
}
