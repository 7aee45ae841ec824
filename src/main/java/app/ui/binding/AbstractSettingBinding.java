package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;

import model.ItemModel;

/**
 * Base for setting-item bindings. activity is the only mutable field and starts as null, so code
 * reading it has to handle null.
 */
public abstract class AbstractSettingBinding extends ViewDataBinding {

    public final AppCompatImageView arrowIcon;
    public SettingActivity activity;
    public final AppCompatTextView titleText;
    public final ImageView iconImage;
    public final View dividerView;
    public final AppCompatTextView descriptionText;
    public final AppCompatImageView switchIcon;
    public final AppCompatImageView checkIcon;

    /**
     * Views map to fields by position, not by name. descriptionView becomes titleText, detailsIcon
     * arrowIcon, textView checkIcon and subtitleText descriptionText.
     */
    public AbstractSettingBinding(Object component, View root, AppCompatTextView descriptionView, ImageView iconView,
                                  AppCompatImageView detailsIcon, View divider, AppCompatImageView switchImage, AppCompatImageView textView,
                                  AppCompatTextView subtitleText) {
        super(component, root, 0);
        this.titleText = descriptionView;
        this.iconImage = iconView;
        this.arrowIcon = detailsIcon;
        this.dividerView = divider;
        this.switchIcon = switchImage;
        this.checkIcon = textView;
        this.descriptionText = subtitleText;
    }

    /**
     * Each subclass binds one ItemModel onto these views.
     */
    public abstract void bindItem(ItemModel model);
}
