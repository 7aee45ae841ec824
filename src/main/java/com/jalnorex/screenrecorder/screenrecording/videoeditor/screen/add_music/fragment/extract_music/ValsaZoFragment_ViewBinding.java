/*
 * Binds the fragment's four view fields from the inflated layout and clears them again. The
 * constructor finds each view by id with ButterKnife's required-view helpers, which throw when a
 * view is absent or has the wrong type, and keeps the fragment as target. After unbind those
 * fields are null, so fragment methods such as hideProgress or onLoadComplete would then
 * dereference null.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.fragment.extract_music;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ValsaZoFragment_ViewBinding implements Unbinder {
    private ValsaZoFragment target;

    @UiThread
    public ValsaZoFragment_ViewBinding(ValsaZoFragment valsaZoFragment, View view) {
        this.target = valsaZoFragment;
        // findRequiredViewAsType finds and casts in one call; the next three lines do the same in
        // two steps.
        valsaZoFragment.rcvYourMusic = Utils.findRequiredViewAsType(view, 2131363239, "field 'rcvYourMusic'", RecyclerView.class);
        valsaZoFragment.layoutProgress = Utils.castView(Utils.findRequiredView(view, 2131362887, "field 'layoutProgress'"), 2131362887, "field 'layoutProgress'", RelativeLayout.class);
        valsaZoFragment.txtDeviceNoMusic = Utils.castView(Utils.findRequiredView(view, 2131363742, "field 'txtDeviceNoMusic'"), 2131363742, "field 'txtDeviceNoMusic'", TextView.class);
        valsaZoFragment.btnValsaZo = Utils.castView(Utils.findRequiredView(view, 2131362040, "field 'btnValsaZo'"), 2131362040, "field 'btnValsaZo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // unbind may run only once: target is cleared on the first call.
        ValsaZoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rcvYourMusic = null;
        target.layoutProgress = null;
        target.txtDeviceNoMusic = null;
        target.btnValsaZo = null;
    }
}
