/*
 * Abstract data binding that keeps a RecyclerView, a ConstraintLayout and six image views given by
 * the subclass, and finds titleText by id under the root itself.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;


public abstract class MediaGridBinding extends ViewDataBinding {

    /**
     * May be null, since findViewById returns null when the layout has no view with this id; it is
     * typed as a plain TextView.
     */
    public final android.widget.TextView titleText;

    @NonNull
    public final AppCompatImageView iconPrimary;

    @NonNull
    public final AppCompatImageView iconSecondary;

    @NonNull
    public final AppCompatImageView iconTertiary;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    @NonNull
    public final AppCompatImageView iconQuaternary;

    @NonNull
    public final AppCompatImageView iconQuinary;

    @NonNull
    public final AppCompatImageView iconSenary;

    /**
     * Mutable and never set by this class, so it reads 0 until other code assigns it.
     */
    public int currentPosition;

    public MediaGridBinding(Object d, View v, AppCompatImageView a0, AppCompatImageView a1, AppCompatImageView a2, androidx.constraintlayout.widget.ConstraintLayout cl, androidx.recyclerview.widget.RecyclerView rv, AppCompatImageView a3, AppCompatImageView a4, AppCompatImageView a5) {
        super(d, v, 0);
        this.titleText = v.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.title_text);
        this.iconPrimary = a0;
        this.iconSecondary = a1;
        this.iconTertiary = a2;
        this.container = cl;
        this.recyclerList = rv;
        this.iconQuaternary = a3;
        this.iconQuinary = a4;
        this.iconSenary = a5;
    }
}
