/*
 * Holds the twelve views of a media list item in public final fields that subclasses fill through
 * the constructor: five image views, a RoundedImageView, a RelativeLayout content area and five
 * text views. It watches no observable fields and defines no bindings of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MediaItemBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0;

    public final AppCompatTextView dateView;

    public final AppCompatTextView durationView;

    public final AppCompatTextView extraView;

    public final RoundedImageView avatarView;

    public final AppCompatTextView subtitleView;

    public final AppCompatImageView badgeView;

    public final RelativeLayout contentLayout;

    public final AppCompatImageView overlayView;

    public final AppCompatImageView coverView;

    public final AppCompatImageView thumbnailView;

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleView;

    public MediaItemBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView thumbnailView,
                                AppCompatImageView coverView, AppCompatImageView badgeView, AppCompatImageView iconView,
                                AppCompatImageView overlayView, RoundedImageView avatarView, RelativeLayout contentLayout,
                                AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView durationView,
                                AppCompatTextView dateView, AppCompatTextView extraView) {
        // Zero observable local fields, so nothing here registers listeners and subclasses can
        // answer false from onFieldChange.
        super(bindingComponent, root, 0);
        // Assignment follows the parameter order (thumbnail, cover, badge, icon, overlay, avatar,
        // content, then the text views), which differs from the field order; callers must pass
        // views in this order.
        this.thumbnailView = thumbnailView;
        this.coverView = coverView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.overlayView = overlayView;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
        this.dateView = dateView;
        this.extraView = extraView;
    }
}
