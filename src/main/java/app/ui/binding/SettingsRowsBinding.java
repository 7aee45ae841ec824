/*
 * Holds references to a layout with a RelativeLayout root: a card, four RelativeLayout rows, six
 * image views, four switches, an option group, a label and a divider. It does no lookup of its
 * own; whoever builds it passes every view to the constructor, and getRoot hands back the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

public final class SettingsRowsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final AppCompatImageView deleteIcon;
    public final AppCompatImageView editIcon;
    public final RelativeLayout firstRow;
    public final AppCompatImageView moreIcon;
    public final RelativeLayout secondRow;
    public final Switch switchOne;
    public final Switch switchTwo;
    public final RelativeLayout thirdRow;
    public final View dividerView;
    public final AppCompatImageView startIcon;
    public final CardView cardView;
    public final AppCompatImageView endIcon;
    public final AppCompatTextView labelText;
    public final RelativeLayout rowLayout;
    public final LinearLayoutCompat optionGroup;
    public final AppCompatImageView shareIcon;
    public final Switch switchThree;
    public final Switch switchFour;

    /**
     * Fields take arguments by position, not by name: centerImage becomes startIcon, leftImage
     * shareIcon, rightImage deleteIcon, topImage editIcon, bottomImage moreIcon, layoutRow
     * firstRow, toggleRow secondRow, footerRow thirdRow and settingsGroup optionGroup. Nothing is
     * null-checked.
     */
    public SettingsRowsBinding(RelativeLayout root, CardView container, RelativeLayout row, AppCompatImageView startImage, AppCompatImageView centerImage, AppCompatImageView endImage, AppCompatImageView leftImage, AppCompatImageView rightImage, AppCompatImageView topImage, AppCompatImageView bottomImage, AppCompatImageView extraImage, RelativeLayout layoutRow, RelativeLayout toggleRow, RelativeLayout footerRow, LinearLayoutCompat settingsGroup, LinearLayoutCompat extraGroup, Switch backSwitch, Switch flashSwitch, Switch qualitySwitch, Switch formatSwitch, AppCompatTextView itemLabel, View sectionDivider) {
        this.rootView = root;
        this.cardView = container;
        this.rowLayout = row;
        this.startIcon = centerImage;
        this.endIcon = endImage;
        this.shareIcon = leftImage;
        this.deleteIcon = rightImage;
        this.editIcon = topImage;
        this.moreIcon = bottomImage;
        this.firstRow = layoutRow;
        this.secondRow = toggleRow;
        this.thirdRow = footerRow;
        this.optionGroup = settingsGroup;
        // The switches map in order: backSwitch to switchOne, flashSwitch to switchTwo,
        // qualitySwitch to switchThree and formatSwitch to switchFour.
        this.switchOne = backSwitch;
        this.switchTwo = flashSwitch;
        this.switchThree = qualitySwitch;
        this.switchFour = formatSwitch;
        this.labelText = itemLabel;
        this.dividerView = sectionDivider;
    }

    /**
     * Returns the root given to the constructor, typed as RelativeLayout.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
