package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/** Data binding of a paywall with a free-trial row: the trial text and the row that holds it. */
public abstract class FreeTrialBinding extends ViewDataBinding {
    public final TextView trialText;
    public final View layoutEnableFreeTrial;

    protected FreeTrialBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        trialText = root.findViewById(R.id.trial_text);
        layoutEnableFreeTrial = root.findViewById(R.id.layout_enable_free_trial);
    }
}
