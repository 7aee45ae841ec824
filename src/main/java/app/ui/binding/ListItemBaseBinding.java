/*
 * Abstract holder for a list row's views: start and end pairs of labels, values, captions and
 * hints, four icons, four row containers, a divider and a footer text. A subclass built by the
 * data-binding library passes every view in. The constructor only stores them in final fields, so
 * each reference stays fixed for the binding's life.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class ListItemBaseBinding extends ViewDataBinding {
    public final AppCompatTextView labelStart;
    public final AppCompatTextView labelEnd;
    public final AppCompatTextView valueStart;
    public final AppCompatTextView valueEnd;
    public final AppCompatImageView iconStart;
    public final AppCompatImageView iconEnd;
    public final AppCompatImageView iconTop;
    public final AppCompatImageView iconBottom;
    /**
     * Typed only as View, so callers cannot rely on any particular widget class for the divider.
     */
    public final View divider;
    public final LinearLayoutCompat rowStart;
    public final LinearLayoutCompat rowEnd;
    public final LinearLayoutCompat rowTop;
    public final LinearLayoutCompat rowBottom;
    public final AppCompatTextView captionStart;
    public final AppCompatTextView captionEnd;
    public final AppCompatTextView hintStart;
    public final AppCompatTextView hintEnd;
    public final AppCompatTextView footerText;

    /**
     * All 18 views after root arrive as arguments and none is looked up here; a subclass must pass
     * them in exactly this parameter order, or views land in the wrong fields.
     */
    public ListItemBaseBinding(Object bindingComponent, View root, AppCompatTextView labelStart, AppCompatTextView labelEnd, AppCompatTextView valueStart, AppCompatTextView valueEnd, AppCompatImageView iconStart, AppCompatImageView iconEnd, AppCompatImageView iconTop, AppCompatImageView iconBottom, View divider, LinearLayoutCompat rowStart, LinearLayoutCompat rowEnd, LinearLayoutCompat rowTop, LinearLayoutCompat rowBottom, AppCompatTextView captionStart, AppCompatTextView captionEnd, AppCompatTextView hintStart, AppCompatTextView hintEnd, AppCompatTextView footerText) {
        // The 0 tells the library there are no observable fields to listen to.
        super(bindingComponent, root, 0);
        this.labelStart = labelStart;
        this.labelEnd = labelEnd;
        this.valueStart = valueStart;
        this.valueEnd = valueEnd;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.divider = divider;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.rowTop = rowTop;
        this.rowBottom = rowBottom;
        this.captionStart = captionStart;
        this.captionEnd = captionEnd;
        this.hintStart = hintStart;
        this.hintEnd = hintEnd;
        this.footerText = footerText;
    }
}
