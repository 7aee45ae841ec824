package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class TitleBindingBase2 extends ViewDataBinding {
    public final AppCompatTextView titleText;

    public TitleBindingBase2(Object bindings, View root,
            AppCompatTextView title) {
        // 0 means the binding tracks no observable fields.
        super(bindings, root, 0);
        this.titleText = title;
    }
}
