/*
 * Binds ViewScreenshotActivity's toolbar, screenshot image, action icons and name label from a
 * layout root, storing each in an activity field. Clicks on the five image views go through
 * debouncing listeners to the activity's single onClick. Every id is required, so a missing view
 * or a wrong type throws during construction. unbind clears the activity reference.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ViewScreenshotActivity_ViewBinding implements Unbinder {
    /**
     * Views that received click listeners are kept here as well; the activity gets the same
     * objects cast to ImageView.
     */
    public final View imgScreenshotView;

    public final View imgDeleteScreenshotView;

    public final View imgShareScreenshotView;

    public final View imgBackView;

    public final View imgEditView;

    private ViewScreenshotActivity target;

    /**
     * Run on the main thread with source already inflated; the final target parameter is what the
     * anonymous listeners call.
     */
    @UiThread
    public ViewScreenshotActivity_ViewBinding(final ViewScreenshotActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType does the lookup and the type check in one call and throws if the
        // view is missing or not a LinearLayout.
        target.llToolbar = Utils.findRequiredViewAsType(source, 2131363001, "field 'llToolbar'", LinearLayout.class);
        // The shared local must be stored in its field and given its listener before the next
        // lookup replaces it.
        View view = Utils.findRequiredView(source, 2131362685, "field 'imgScreenshot' and method 'onClick'");
        target.imgScreenshot = Utils.castView(view, 2131362685, "field 'imgScreenshot'", ImageView.class);
        imgScreenshotView = view;
        // All five listeners call the same onClick, which must branch on the clicked view; the
        // debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362645, "field 'imgDeleteScreenshot' and method 'onClick'");
        target.imgDeleteScreenshot = Utils.castView(view, 2131362645, "field 'imgDeleteScreenshot'", ImageView.class);
        imgDeleteScreenshotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362691, "field 'imgShareScreenshot' and method 'onClick'");
        target.imgShareScreenshot = Utils.castView(view, 2131362691, "field 'imgShareScreenshot'", ImageView.class);
        imgShareScreenshotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362628, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, 2131362628, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362647, "field 'imgEdit' and method 'onClick'");
        target.imgEdit = Utils.castView(view, 2131362647, "field 'imgEdit'", ImageView.class);
        imgEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The name label is bound only as a field, with no listener and no View kept in this
        // class.
        target.txtScreenshotName = Utils.castView(Utils.findRequiredView(source, 2131363766, "field 'txtScreenshotName'"), 2131363766, "field 'txtScreenshotName'", TextView.class);
    }

    /**
     * Leaves the listeners and the activity fields untouched and drops only the activity reference
     * held here.
     */
    @Override
    public void unbind() {
        // unbind may run only once: target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
