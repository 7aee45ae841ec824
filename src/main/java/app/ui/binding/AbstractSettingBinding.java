/*
 * Holds the views of a settings layout for a data binding, plus a reference to the settings screen
 * that subclasses bind to it. The constructor receives most views already looked up. It passes a
 * local field count of zero to ViewDataBinding, so this layer watches no observable fields itself.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;


public abstract class AbstractSettingBinding extends ViewDataBinding {

    /**
     * Looked up from root by the icon resource id rather than passed in, so it is null when the
     * layout has no view with that id.
     */
    public final android.widget.ImageView icon;

    public final AppCompatImageView headerIcon;
    /**
     * Public and mutable; nothing in this class assigns it.
     */
    public SettingActivity activity;
    public final AppCompatTextView titleText;
    public final ImageView floatingIcon;
    public final View dividerView;
    public final AppCompatTextView descriptionText;
    public final AppCompatImageView swFloatingMenu;
    public final AppCompatImageView swHideFloating;

    /**
     * Views map to fields by position, not by name. descriptionView becomes titleText, detailsIcon
     * headerIcon, textView swHideFloating and subtitleText descriptionText.
     */
    public AbstractSettingBinding(Object component, View root, AppCompatTextView descriptionView, ImageView iconView,
                                  AppCompatImageView detailsIcon, View divider, AppCompatImageView switchImage, AppCompatImageView textView,
                                  AppCompatTextView subtitleText) {
        super(component, root, 0);
        this.icon = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.icon);
        this.titleText = descriptionView;
        this.floatingIcon = iconView;
        this.headerIcon = detailsIcon;
        this.dividerView = divider;
        this.swFloatingMenu = switchImage;
        this.swHideFloating = textView;
        this.descriptionText = subtitleText;
    }

    /**
     * Each subclass takes the screen it forwards clicks to.
     */
    public abstract void setSettingActivity(SettingActivity settingActivity);
}
