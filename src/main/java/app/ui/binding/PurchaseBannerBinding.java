/*
 * Holds references to the views of a purchase banner layout for use by a data-binding subclass.
 * Twenty-six views arrive through the constructor in a fixed order and are stored unchanged. Three
 * more are not passed in but are looked up by id under the root during construction. Every field
 * is final, so the set of views is fixed once the binding exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so the ViewDataBinding methods such as executeBindings and setVariable must come from
 * a subclass.
 */
public abstract class PurchaseBannerBinding extends ViewDataBinding
{

    /**
     * Looked up by id rather than passed in, and null when the root holds no view with that id;
     * the same holds for layoutEnableFreeTrial and mainPriceText.
     */
    public final android.widget.TextView trialLabel;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutEnableFreeTrial;

    public final android.widget.TextView mainPriceText;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final LinearLayoutCompat actionRow;
    public final CardView purchaseCard;
    /**
     * A ConstraintLayout Group, which applies a visibility change to all of its referenced views
     * together.
     */
    public final Group bonusGroup;
    /**
     * Typed only as View together with divider2, divider3 and bottomDivider, so widget-specific
     * methods need a cast.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final AppCompatImageView iconImage;
    public final ConstraintLayout planLayout;
    public final ConstraintLayout featureLayout;
    public final LinearLayout footerLayout;
    public final SwitchCompat autoRenewSwitch;
    public final AppCompatTextView titleText;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView originalPriceText;
    public final AppCompatTextView discountText;
    public final AppCompatTextView periodText;
    public final AppCompatTextView featureOneText;
    public final AppCompatTextView featureTwoText;
    public final AppCompatTextView featureThreeText;
    public final AppCompatTextView featureFourText;
    public final AppCompatTextView featureFiveText;
    public final AppCompatTextView footerText;
    public final View bottomDivider;

    public PurchaseBannerBinding(Object component, View root,
                                 ConstraintLayout headerLayout,
                                 ConstraintLayout bodyLayout,
                                 LinearLayoutCompat actionRow,
                                 CardView purchaseCard,
                                 Group bonusGroup,
                                 View divider1,
                                 View divider2,
                                 View divider3,
                                 AppCompatImageView iconImage,
                                 ConstraintLayout planLayout,
                                 ConstraintLayout featureLayout,
                                 LinearLayout footerLayout,
                                 SwitchCompat autoRenewSwitch,
                                 AppCompatTextView titleText,
                                 AppCompatTextView descriptionText,
                                 AppCompatTextView priceText,
                                 AppCompatTextView originalPriceText,
                                 AppCompatTextView discountText,
                                 AppCompatTextView periodText,
                                 AppCompatTextView featureOneText,
                                 AppCompatTextView featureTwoText,
                                 AppCompatTextView featureThreeText,
                                 AppCompatTextView featureFourText,
                                 AppCompatTextView featureFiveText,
                                 AppCompatTextView footerText,
                                 View bottomDivider)
    {
        // A local field count of 0 tells the base class that no observable fields are tracked.
        super(component, root, 0);
        // These searches run on the root passed to the constructor after super has stored it, so
        // they find only views already in the hierarchy at construction.
        this.trialLabel = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.trial_label);
        this.layoutEnableFreeTrial = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_enable_free_trial);
        this.mainPriceText = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.main_price_text);
        // The remaining fields keep the arguments in parameter order; swapping two arguments of
        // the same type would still compile but would bind the wrong views.
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.actionRow = actionRow;
        this.purchaseCard = purchaseCard;
        this.bonusGroup = bonusGroup;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.iconImage = iconImage;
        this.planLayout = planLayout;
        this.featureLayout = featureLayout;
        this.footerLayout = footerLayout;
        this.autoRenewSwitch = autoRenewSwitch;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.periodText = periodText;
        this.featureOneText = featureOneText;
        this.featureTwoText = featureTwoText;
        this.featureThreeText = featureThreeText;
        this.featureFourText = featureFourText;
        this.featureFiveText = featureFiveText;
        this.footerText = footerText;
        this.bottomDivider = bottomDivider;
    }

}
