package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import N0.b_2;
import N0.g_2;

/**
 * Abstract holder for a row with a progress indicator and a status text.
 */
public abstract class ProgressRowBinding extends g_2 {

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    /**
     * Parameter names differ from field names: header becomes rootLayout, progress becomes
     * progressIndicator, and statusLabel becomes statusText.
     */
    public ProgressRowBinding(b_2 wrapper, View inflateView, ConstraintLayout header,
                              LinearProgressIndicator progress, AppCompatTextView statusLabel) {
        super(0, inflateView, wrapper);
        this.rootLayout = header;
        this.progressIndicator = progress;
        this.statusText = statusLabel;
    }
}
