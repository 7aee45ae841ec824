/*
 * Holds views for subclasses in two ways. Thirty views arrive through the constructor: containers,
 * a card, a Group, four dividers and a divider line, an animation view, two icons, a switch, and
 * text views for title, subtitle, trial, prices, discount, four features, an action and a
 * footnote. Seven more text views and layouts are looked up by id on the root after the base
 * constructor runs. No observable fields are tracked and nothing here binds data; subclasses
 * decide what executeBindings does.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

public abstract class PremiumPanelBindingBase extends ViewDataBinding {

    /**
     * Looked up with findViewById in the constructor rather than passed in; findViewById returns
     * null when the root's tree has no view with that id, so this field and the six looked up
     * after it can be null.
     */
    public final android.widget.TextView txtTrial;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutEnableFreeTrial;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutTrial;

    public final android.widget.TextView txtPriceIapTrial;

    public final android.widget.TextView txtDescriptionIapTrial;

    public final android.widget.TextView txtTitleIap2;

    public final android.widget.TextView txtPriceIap2;
   /**
    * From here on, each field is the constructor argument of the same name, stored unchanged.
    */
   public final ConstraintLayout layout;
   public final ConstraintLayout bodyLayout;
   public final LinearLayoutCompat featureLayout;
   public final CardView cardView;
   /**
    * A ConstraintLayout Group, which applies its visibility and elevation to all the views it
    * references together.
    */
   public final Group statusGroup;
   public final View dividerOne;
   public final View dividerTwo;
   public final View dividerThree;
   public final View dividerFour;
   /**
    * Lottie view; this class only holds it and starts no animation.
    */
   public final LottieAnimationView animationView;
   public final AppCompatImageView iconImage;
   public final AppCompatImageView closeIcon;
   public final ConstraintLayout toggleLayout;
   public final ConstraintLayout listLayout;
   public final LinearLayout footerLayout;
   public final LinearLayoutCompat contentLayout;
   public final SwitchCompat switchView;
   public final AppCompatTextView titleText;
   public final AppCompatTextView subtitleText;
   /**
    * trialText, priceText, originalPriceText and discountText are plain AppCompatTextViews;
    * nothing here sets their text.
    */
   public final AppCompatTextView trialText;
   public final AppCompatTextView priceText;
   public final AppCompatTextView originalPriceText;
   public final AppCompatTextView discountText;
   public final AppCompatTextView featureTextOne;
   public final AppCompatTextView featureTextTwo;
   public final AppCompatTextView featureTextThree;
   public final AppCompatTextView featureTextFour;
   public final AppCompatTextView actionText;
   public final AppCompatTextView footnoteText;
   public final View dividerLine;

   /**
    * Stores arguments by name; the subclass passes them straight through in order, so swapping two
    * arguments of the same type at a call site would swap the views they land in.
    */
   public PremiumPanelBindingBase(Object bindingComponent, View root, ConstraintLayout layout, ConstraintLayout bodyLayout, LinearLayoutCompat featureLayout, CardView cardView, Group statusGroup, View dividerOne, View dividerTwo, View dividerThree, View dividerFour, LottieAnimationView animationView, AppCompatImageView iconImage, AppCompatImageView closeIcon, ConstraintLayout toggleLayout, ConstraintLayout listLayout, LinearLayout footerLayout, LinearLayoutCompat contentLayout, SwitchCompat switchView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView trialText, AppCompatTextView priceText, AppCompatTextView originalPriceText, AppCompatTextView discountText, AppCompatTextView featureTextOne, AppCompatTextView featureTextTwo, AppCompatTextView featureTextThree, AppCompatTextView featureTextFour, AppCompatTextView actionText, AppCompatTextView footnoteText, View dividerLine) {
      // Passes 0 observable fields, so the base registers no field-change listeners for this
      // binding.
      super(bindingComponent, root, 0);
      // Java requires the super call first, so these lookups follow it; each runs once, so a view
      // added under the root later is never picked up by these fields.
      this.txtTrial = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_trial);
      this.layoutEnableFreeTrial = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_enable_free_trial);
      this.layoutTrial = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_trial);
      this.txtPriceIapTrial = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_price_iap_trial);
      this.txtDescriptionIapTrial = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_description_iap_trial);
      this.txtTitleIap2 = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_title_iap2);
      this.txtPriceIap2 = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_price_iap2);
      this.layout = layout;
      this.bodyLayout = bodyLayout;
      this.featureLayout = featureLayout;
      this.cardView = cardView;
      this.statusGroup = statusGroup;
      this.dividerOne = dividerOne;
      this.dividerTwo = dividerTwo;
      this.dividerThree = dividerThree;
      this.dividerFour = dividerFour;
      this.animationView = animationView;
      this.iconImage = iconImage;
      this.closeIcon = closeIcon;
      this.toggleLayout = toggleLayout;
      this.listLayout = listLayout;
      this.footerLayout = footerLayout;
      this.contentLayout = contentLayout;
      this.switchView = switchView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.trialText = trialText;
      this.priceText = priceText;
      this.originalPriceText = originalPriceText;
      this.discountText = discountText;
      this.featureTextOne = featureTextOne;
      this.featureTextTwo = featureTextTwo;
      this.featureTextThree = featureTextThree;
      this.featureTextFour = featureTextFour;
      this.actionText = actionText;
      this.footnoteText = footnoteText;
      this.dividerLine = dividerLine;
   }
}
