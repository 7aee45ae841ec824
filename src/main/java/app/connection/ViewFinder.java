package app.connection;

import android.view.View;

/**
 * Looks up a view by id inside an inflated layout, as the generated bindings do; null when absent.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    public static View findChildView(View root, int id) {
        return findChildViewById(root, id);
    }

    public static View find(View root, int id) {
        return findChildViewById(root, id);
    }

    public static View findView(View root, int id) {
        return findChildViewById(root, id);
    }
}
