/*
 * Abstract holder for a loading row: a root constraint layout, a linear progress indicator and a
 * status text. The subclass finds each view, and each is fixed once the binding is constructed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressRowBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView txtLoading;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearProgressIndicator seekBarProgress;

    /**
     * Parameter names differ from field names: header becomes rootLayout, progress becomes
     * seekBarProgress, and statusLabel becomes txtLoading.
     */
    public ProgressRowBinding(Object wrapper, View inflateView, ConstraintLayout header,
                              LinearProgressIndicator progress, AppCompatTextView statusLabel) {
        // Passes 0 observable fields, so ViewDataBinding watches nothing on its own and rebinds
        // only when asked.
        super(wrapper, inflateView, 0);
        this.rootLayout = header;
        this.seekBarProgress = progress;
        this.txtLoading = statusLabel;
    }
}
