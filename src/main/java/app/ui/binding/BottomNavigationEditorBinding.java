/*
 * Gives the screenshot editor's tab bar its four icon views as fields, found once from the root,
 * so callers don't search the tree again. The caller gets an instance only through inflate, which
 * inflates the layout, attaches it to the parent if asked, and then builds the binding on that
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * Views of the screenshot editor's tab bar (bottom_navigation_editor): brush, delete, eraser and
 * crop.
 */
public final class BottomNavigationEditorBinding {
    public final View root;
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconCenter;
    public final AppCompatImageView iconEnd;
    public final AppCompatImageView iconRight;

    /**
     * A view's findViewById returns null when the id is not in its tree, so a layout without one
     * of these icons leaves that field null, and nothing here checks it.
     */
    private BottomNavigationEditorBinding(View root) {
        this.root = root;
        this.iconLeft = root.findViewById(R.id.iconLeft);
        this.iconCenter = root.findViewById(R.id.iconCenter);
        this.iconEnd = root.findViewById(R.id.iconEnd);
        this.iconRight = root.findViewById(R.id.iconRight);
    }

    public static BottomNavigationEditorBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the inflated layout root instead of the
        // parent, so the binding wraps the right view whichever flag is given.
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws a
            // NullPointerException.
            parent.addView(view);
        }
        return new BottomNavigationEditorBinding(view);
    }
}
