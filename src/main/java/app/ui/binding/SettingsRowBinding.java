/*
 * Abstract base that keeps the views of a settings-row layout as final fields for a data-binding
 * subclass: icons, dividers, text views, a progress bar, a card and a constraint Group.
 * MainScreenBinding finds these views by id in one pass and passes them in the constructor's
 * parameter order. This class only records them and hands the root to ViewDataBinding with no
 * observable fields. Nothing here binds data, so showing or changing a view is up to the code
 * holding the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsRowBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final AppCompatImageView checkIcon;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final View rowSeparator;

    @NonNull
    public final View rowSeparatorSecond;

    @NonNull
    public final View itemHighlight;

    @NonNull
    public final View itemBackground;

    @NonNull
    public final View itemSelector;

    @NonNull
    public final View itemOverlay;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView thumbnailIcon;

    /**
     * A ConstraintLayout Group, so changing its visibility changes every view it references
     * together.
     */
    @NonNull
    public final Group groupHeader;

    @NonNull
    public final AppCompatImageView helpIcon;

    @NonNull
    public final AppCompatImageView iconStart;

    @NonNull
    public final AppCompatImageView iconEnd;

    @NonNull
    public final AppCompatImageView iconShare;

    /**
     * Its progress is set from outside, because this class binds no data to it.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatImageView iconDelete;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final AppCompatImageView playIcon;

    @NonNull
    public final AppCompatImageView pauseIcon;

    @NonNull
    public final AppCompatImageView refreshIcon;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final AppCompatImageView stopIcon;

    @NonNull
    public final View dividerBottom;

    /**
     * Filled from slot 0 of MainScreenBinding's bindings array; MainScreenBinding clears its tag
     * right after construction.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayoutCompat toolbarRow;

    @NonNull
    public final View rowFocus;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Every parameter is positional and most share a type, so a swapped pair of AppCompatImageView
     * or View arguments compiles but binds the wrong view. MainScreenBinding's casts must follow
     * this exact order, and because the fields are declared in a different order, match them by
     * name.
     */
    public SettingsRowBinding(Object bindingComponent, View root, AppCompatImageView backIcon,
                              LinearLayoutCompat toolbarRow, CardView cardContainer, View divider, Group groupHeader,
                              AppCompatImageView iconStart, AppCompatImageView iconEnd, AppCompatImageView iconShare,
                              AppCompatImageView iconDelete, View itemBackground, View itemSelector, View itemOverlay,
                              AppCompatImageView thumbnailIcon, AppCompatImageView arrowIcon,
                              AppCompatImageView checkIcon, AppCompatImageView closeIcon, AppCompatImageView helpIcon,
                              AppCompatImageView moreIcon, AppCompatImageView playIcon, AppCompatImageView pauseIcon,
                              AppCompatImageView refreshIcon, AppCompatImageView stopIcon, ConstraintLayout rootLayout,
                              View rowSeparator, View rowSeparatorSecond, View itemHighlight, View dividerTop,
                              View dividerBottom, View rowFocus, ConstraintLayout contentLayout,
                              AppCompatImageView badgeIcon, ProgressBar progressBar, AppCompatTextView titleText,
                              AppCompatTextView subtitleText, AppCompatTextView valueText, AppCompatTextView hintText,
                              View bottomDivider) {
        // Runs first, as Java requires; the 0 means ViewDataBinding tracks no observable fields
        // for this layout.
        super(bindingComponent, root, 0);
        // Each field copies its argument unchanged; no lookup or null check happens here.
        this.backIcon = backIcon;
        this.toolbarRow = toolbarRow;
        this.cardContainer = cardContainer;
        this.divider = divider;
        this.groupHeader = groupHeader;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconShare = iconShare;
        this.iconDelete = iconDelete;
        this.itemBackground = itemBackground;
        this.itemSelector = itemSelector;
        this.itemOverlay = itemOverlay;
        this.thumbnailIcon = thumbnailIcon;
        this.arrowIcon = arrowIcon;
        this.checkIcon = checkIcon;
        this.closeIcon = closeIcon;
        this.helpIcon = helpIcon;
        this.moreIcon = moreIcon;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.refreshIcon = refreshIcon;
        this.stopIcon = stopIcon;
        // getRoot returns the root passed to super, which need not be the same object as this
        // view.
        this.rootLayout = rootLayout;
        this.rowSeparator = rowSeparator;
        this.rowSeparatorSecond = rowSeparatorSecond;
        this.itemHighlight = itemHighlight;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.rowFocus = rowFocus;
        this.contentLayout = contentLayout;
        this.badgeIcon = badgeIcon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.bottomDivider = bottomDivider;
    }
}
