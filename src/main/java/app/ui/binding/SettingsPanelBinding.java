package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog2.CustomFloatDialog;

import N0.b_2;
import N0.g_2;

public abstract class SettingsPanelBinding extends g_2 {

    /**
     * The only non-final field, so it starts null and can be assigned after construction.
     */
    public CustomFloatDialog adapter;
    public final LinearLayoutCompat headerRow;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView leftArrow;
    public final AppCompatImageView rightArrow;
    public final ProgressBar loadingBar;
    public final AppCompatTextView emptyText;

    /**
     * Views are stored in parameter order. The two arrows share a type, so swapping them still
     * compiles but binds them reversed.
     */
    public SettingsPanelBinding(b_2 bindingComponent, View root, LinearLayoutCompat headerRow, ConstraintLayout contentLayout, AppCompatImageView leftArrow, AppCompatImageView rightArrow, ProgressBar loadingBar, AppCompatTextView emptyText) {
        super(0, root, bindingComponent);
        this.headerRow = headerRow;
        this.contentLayout = contentLayout;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.loadingBar = loadingBar;
        this.emptyText = emptyText;
    }
}
