/*
 * Abstract data-binding base for a settings panel. It holds a header row, a content layout, two
 * arrow images, a loading spinner and a text view, plus a mutable adapter field. Two accessors
 * expose the row and the layout as the upgrade and watch-video buttons.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog2.CustomFloatDialog;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsPanelBinding extends ViewDataBinding {

    /**
     * The constructor does not set this, so it is null until assigned.
     */
    public CustomFloatDialog adapter;
    public final LinearLayoutCompat headerRow;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView leftArrow;
    public final AppCompatImageView imgWatch;
    public final ProgressBar progressLoading;
    public final AppCompatTextView txtUnlock;

    /**
     * Parameter names differ from field names: rightArrow is stored as imgWatch, loadingBar as
     * progressLoading and emptyText as txtUnlock.
     */
    public SettingsPanelBinding(Object bindingComponent, View root, LinearLayoutCompat headerRow, ConstraintLayout contentLayout, AppCompatImageView leftArrow, AppCompatImageView rightArrow, ProgressBar loadingBar, AppCompatTextView emptyText) {
        super(bindingComponent, root, 0);
        this.headerRow = headerRow;
        this.contentLayout = contentLayout;
        this.leftArrow = leftArrow;
        this.imgWatch = rightArrow;
        this.progressLoading = loadingBar;
        this.txtUnlock = emptyText;
    }

    /** The upgrade button is the header row. */
    public View getBtnUpgrade() {
        return headerRow;
    }

    /** The watch-video button is the content layout holding its icon, label and spinner. */
    public View getBtnWatchVideo() {
        return contentLayout;
    }
}
