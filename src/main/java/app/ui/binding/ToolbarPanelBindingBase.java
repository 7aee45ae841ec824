/*
 * Declares a toolbar panel's views and five nested binding objects and stores them all in its
 * constructor. ViewDataBinding is told to reserve five local field slots, the same number as the
 * nested binding fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarPanelBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bannerPro;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatTextView btnContinuePro;

    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final SettingsBindingBase profileHeader;

    @NonNull
    public final SettingExtrasBinding statusBadge;

    @NonNull
    public final SettingBaseBinding actionButton;

    @NonNull
    public final AbstractSettingBinding progressRing;

    @NonNull
    public final AdsBinding thumbnailView;

    @NonNull
    public final AppCompatTextView txtVideoConfig;

    @NonNull
    public final View viewWhiteFull;

    public ToolbarPanelBindingBase(@Nullable DataBindingComponent component, @NonNull View rootView,
                                    @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView iconView,
                                    @NonNull AppCompatTextView headingText, @NonNull FrameLayout frameContainer,
                                    @NonNull SettingsBindingBase profileHeader, @NonNull SettingExtrasBinding statusBadge,
                                    @NonNull SettingBaseBinding actionButton, @NonNull AbstractSettingBinding progressRing,
                                    @NonNull AdsBinding thumbnailView, @NonNull AppCompatTextView captionText,
                                    @NonNull View dividerView) {
        // 5 is the local field count handed to ViewDataBinding, the number of observable slots
        // this binding reserves.
        super(component, rootView, 5);
        // Arguments are stored by position under different names: rootLayout goes to bannerPro,
        // iconView to btnBack, headingText to btnContinuePro, frameContainer to layout,
        // captionText to txtVideoConfig and dividerView to viewWhiteFull. Callers must pass views
        // in this order.
        this.bannerPro = rootLayout;
        this.btnBack = iconView;
        this.btnContinuePro = headingText;
        this.layout = frameContainer;
        this.profileHeader = profileHeader;
        this.statusBadge = statusBadge;
        this.actionButton = actionButton;
        this.progressRing = progressRing;
        this.thumbnailView = thumbnailView;
        this.txtVideoConfig = captionText;
        this.viewWhiteFull = dividerView;
    }
}
