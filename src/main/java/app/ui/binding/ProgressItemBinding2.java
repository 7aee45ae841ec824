/*
 * Data-binding base for the layout behind an UnlockDialog: it stores two clickable containers, an
 * icon, a badge image, a loading spinner and two texts, plus a dialog reference set from outside.
 * PurchaseItemBinding extends it, and its click handling reads dialog and txtUnlock.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialogs.UnlockDialog;

public abstract class ProgressItemBinding2 extends ViewDataBinding {

    /**
     * This field is not final and is not set in the constructor, so it stays null until assigned;
     * while it is null, PurchaseItemBinding ignores the icon click.
     */
    public UnlockDialog dialog;

    public final LinearLayoutCompat btnWatchVideo;

    public final ConstraintLayout btnUpgrade;

    public final AppCompatImageView icon;

    public final AppCompatImageView imgWatch;

    public final ProgressBar progressLoading;

    public final AppCompatTextView titleText;

    public final AppCompatTextView txtUnlock;

    public ProgressItemBinding2(Object bindingComponent, View view, LinearLayoutCompat iconBackground,
                                ConstraintLayout contentLayout, AppCompatImageView icon, AppCompatImageView badge,
                                ProgressBar progress, AppCompatTextView titleText,
                                AppCompatTextView messageText) {
        super(bindingComponent, view, 0);
        // The iconBackground argument is stored as btnWatchVideo.
        this.btnWatchVideo = iconBackground;
        // The remaining parameters are stored under other names: contentLayout, badge, progress
        // and messageText become btnUpgrade, imgWatch, progressLoading and txtUnlock.
        this.btnUpgrade = contentLayout;
        this.icon = icon;
        this.imgWatch = badge;
        this.progressLoading = progress;
        this.titleText = titleText;
        this.txtUnlock = messageText;
    }

}
