/*
 * Wraps a finished view tree as a plain view binding: it keeps fixed references to child views and
 * hands back the root. Two constructors serve two layout shapes, one with a FrameLayout root and
 * one with a ConstraintLayout root. Fields are typed as View or ViewGroup so either set of widgets
 * fits the same slots. Callers reach children through the fields and reach the root through
 * getRoot or getLayoutParent, which return the same object.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

/**
 * Has no dirty flags or rebinding, only references set once by whichever constructor ran.
 */
public final class EditorBinding implements ViewBinding {
    public final View actionBar;
    public final AppCompatTextView titleText;
    public final View divider;
    public final View groupHeader;
    public final AppCompatImageView iconView;
    public final View searchField;
    public final View clearButton;
    public final ViewGroup contentContainer;
    public final View progressBar;
    public final View footer;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public final AppCompatTextView tertiaryText;
    public final View leftDivider;
    public final View rightDivider;
    /**
     * Set by both constructors; it is what both getters return.
     */
    public final View rootView;

    /**
     * FrameLayout-rooted layout: each argument goes straight to the field of the same name.
     */
    public EditorBinding(FrameLayout rootView, LinearLayoutCompat actionBar, AppCompatTextView titleText,
            View divider, Group groupHeader, AppCompatImageView iconView, AppCompatImageView searchField,
            AppCompatImageView clearButton, FrameLayout contentContainer, ProgressBar progressBar, View footer,
            AppCompatTextView primaryText, AppCompatTextView secondaryText, AppCompatTextView tertiaryText,
            View leftDivider, View rightDivider) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.titleText = titleText;
        this.divider = divider;
        this.groupHeader = groupHeader;
        this.iconView = iconView;
        this.searchField = searchField;
        this.clearButton = clearButton;
        this.contentContainer = contentContainer;
        this.progressBar = progressBar;
        this.footer = footer;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
    }

    /**
     * ConstraintLayout-rooted layout, where the widget types differ from the first constructor: a
     * PlayerView lands in progressBar and TextInputEditText views in groupHeader and searchField.
     * The rootView field takes constraintLayout. The AppCompatTextView parameter named rootView is
     * not stored in any field.
     */
    public EditorBinding(ConstraintLayout constraintLayout, AppCompatTextView titleText,
            ImageView actionBar, TextInputEditText groupHeader,
            TextInputEditText searchField, AppCompatImageView icionView,
            LinearLayout clearButton, View divider, LinearLayout contentContainer,
            PlayerView progressBar, AppCompatTextView primaryText,
            AppCompatTextView secondaryText, AppCompatTextView tertiaryText,
            AppCompatTextView rootView, View footer, View leftDivider,
            View rightDivider) {
        this.titleText = titleText;
        this.actionBar = actionBar;
        this.groupHeader = groupHeader;
        this.searchField = searchField;
        this.iconView = icionView;
        this.clearButton = clearButton;
        this.divider = divider;
        this.contentContainer = contentContainer;
        this.progressBar = progressBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.rootView = constraintLayout;
        this.footer = footer;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
    }

    /**
     * Required by ViewBinding; returns whichever root the chosen constructor stored.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /** The whole include, which the quick editor hides. */
    public View getLayoutParent() {
        // Returns the same view as getRoot.
        return rootView;
    }
}
