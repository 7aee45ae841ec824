package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class TitleBindingBase2 extends N0.g_2 {
    public final AppCompatTextView titleText;

    public TitleBindingBase2(N0.b_2 bindings, View root,
            AppCompatTextView title) {
        super(0, root, bindings);
        // The title view is stored as passed; null is not rejected here.
        this.titleText = title;
    }
}
