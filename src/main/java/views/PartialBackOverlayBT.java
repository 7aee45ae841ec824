/*
 * Keeps the prompt's root layout and its two answer labels as fields set once in the constructor.
 * The overlay hangs its click handlers on the labels and adds or removes the whole prompt through
 * getRoot.
 */
package views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The views of partial_back_overlay that PromptOverlay binds: its two answers under the root. */
public final class PartialBackOverlayBT implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView notNowTxt;
    public final TextView sendFeedbackTxt;

    public PartialBackOverlayBT(LinearLayout rootView, TextView notNowTxt, TextView sendFeedbackTxt) {
        this.rootView = rootView;
        this.notNowTxt = notNowTxt;
        this.sendFeedbackTxt = sendFeedbackTxt;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
