/*
 * Wires a DialogConfigAppearOnTop to its inflated layout. The Cancel and Allow text views are
 * stored on the dialog, and both send taps to its onClick, which picks the action by view id. The
 * views are kept in fields, but unbind only clears the target reference, so the click listeners
 * stay attached.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class DialogConfigAppearOnTop_ViewBinding implements Unbinder {
    public DialogConfigAppearOnTop target;
    public View cancelView;
    public View allowView;

    public DialogConfigAppearOnTop_ViewBinding(final DialogConfigAppearOnTop target, View source) {
        this.target = target;
        // Each button is fetched once as a View and cast to TextView, so the same object serves as
        // both field and click source. A missing id makes findRequiredView throw.
        View view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onClick'");
        target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_allow, "field 'txtAllow' and method 'onClick'");
        target.txtAllow = Utils.castView(view, R.id.txt_allow, "field 'txtAllow'", TextView.class);
        allowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once: target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
