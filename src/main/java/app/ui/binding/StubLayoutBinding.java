/*
 * Inflates a frame layout and finds a ViewStub inside it, failing at once with the missing id's
 * resource name if the stub is absent. When built through inflate, rootView, backView and
 * rootLayout all refer to the same FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class StubLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout backView;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ViewStub stubView;

    public StubLayoutBinding(FrameLayout rootView, FrameLayout rootLayout, ViewStub stubView) {
        this.rootView = rootView;
        // backView always mirrors rootView, whatever the caller passes as rootLayout.
        this.backView = rootView;
        this.rootLayout = rootLayout;
        this.stubView = stubView;
    }

    public static StubLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back detached and its layout
        // params are not resolved against a parent.
        View root = inflater.inflate(R.layout.item_settings_row, (ViewGroup) null, false);
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        FrameLayout rootLayout = (FrameLayout) root;
        // Looks only among the root's descendants, so the root itself never matches; a null result
        // becomes the exception below.
        ViewStub stubView = (ViewStub) ViewBindings.findChildViewById(root, R.id.stubView);
        if (stubView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.stubView)));
        }
        return new StubLayoutBinding(rootLayout, rootLayout, stubView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
