package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** A plan bar included in the layout_purchase_japan_1 paywall; ItemEditorBinding binds it without checking its children. */
public final class EditorBarBinding implements ViewBinding {
    public final View rootView;

    private EditorBarBinding(View rootView) {
        this.rootView = rootView;
    }

    public static EditorBarBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new EditorBarBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
