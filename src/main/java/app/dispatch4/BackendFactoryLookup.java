package app.dispatch4;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the state label included in the preview controls; the included layout's root is the
 * label itself.
 */
public final class BackendFactoryLookup implements ViewBinding {
    public final View root;

    public BackendFactoryLookup(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
