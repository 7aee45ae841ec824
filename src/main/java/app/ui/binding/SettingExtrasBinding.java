/*
 * Abstract binding for a block of extra settings: switch icons, an image, a divider, a group, a
 * separator and a countdown text, plus a nullable settingActivity. Most views arrive from a
 * subclass through the constructor. Three icons are instead looked up on the root by id at
 * construction, so they are found only if the root's layout contains those ids.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;

import androidx.databinding.ViewDataBinding;

public abstract class SettingExtrasBinding extends ViewDataBinding {

    /**
     * Not annotated NonNull because findViewById returns null when the root holds no view with the
     * id. The same holds for the next two fields.
     */
    public final android.widget.ImageView qualityIcon;

    public final android.widget.ImageView frameRateIcon;

    public final android.widget.ImageView orientationIcon;

    @NonNull
    public final AppCompatImageView icPro;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View divider;

    @NonNull
    public final Group shakeRow;

    @NonNull
    public final View separator;

    @NonNull
    public final AppCompatImageView swHideWindow;

    @NonNull
    public final AppCompatImageView swShake;

    @NonNull
    public final AppCompatTextView countdownText;

    /**
     * Parameters map by position: iconOne goes to icPro, iconFour to swHideWindow, iconFive to
     * swShake, group to shakeRow and summaryText to countdownText.
     */
    public SettingExtrasBinding(Object bindingComponent, View root, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree, ImageView imageView, View divider, Group group, View separator, AppCompatImageView iconFour, AppCompatImageView iconFive, AppCompatTextView summaryText) {
        super(bindingComponent, root, 0);
        // The lookup searches root and all its descendants, so it finds the view anywhere in this
        // layout.
        this.qualityIcon = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.quality_icon);
        this.frameRateIcon = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.frame_rate_icon);
        this.orientationIcon = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.orientation_icon);
        this.icPro = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.imageView = imageView;
        this.divider = divider;
        this.shakeRow = group;
        this.separator = separator;
        this.swHideWindow = iconFour;
        this.swShake = iconFive;
        this.countdownText = summaryText;
    }

    @Nullable
    public SettingActivity settingActivity;

    /**
     * Only stores the reference; nothing here rebinds.
     */
    public void setSettingActivity(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    /** The countdown row's value text, as the countdown dialog names it. */
    public AppCompatTextView getCaptionText() {
        return countdownText;
    }
}
