package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Data binding of a paywall whose plans are cards; the trial text goes to the screen's own label. */
public abstract class PlanCardBinding extends ViewDataBinding {
    protected PlanCardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
