package app.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of new_share_overlay that ShareOverlay binds: its editor and share buttons under the root. */
public final class MultiTypeWrapper implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView editorBtn;
    public final TextView shareBtn;

    public MultiTypeWrapper(ConstraintLayout rootView, TextView editorBtn, TextView shareBtn) {
        this.rootView = rootView;
        this.editorBtn = editorBtn;
        this.shareBtn = shareBtn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
