/*
 * Wires the child views of an inflated floating-menu layout into the fields of a FloatingMenuShow2
 * instance. The constructor does all the work: for each field it finds the view with a fixed
 * resource id under the given root, casts it to the widget type the field expects, and assigns it.
 * Nothing is kept in this object itself.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

public class FloatingMenuShow2_ViewBinding implements Unbinder {
    /**
     * The root view must already contain every id below, so the layout has to be inflated before
     * this is constructed; the target's fields are usable only after this returns.
     */
    public FloatingMenuShow2_ViewBinding(FloatingMenuShow2 floatingMenuShow2, View view) {
        // findRequiredView throws when the id is absent and castView throws when the found view is
        // not the requested class, so a layout change that drops or retypes a view fails here at
        // bind time.
        floatingMenuShow2.layoutBgMenu = Utils.castView(Utils.findRequiredView(view, R.id.layoutBgMenu, "field 'layoutBgMenu'"), R.id.layoutBgMenu, "field 'layoutBgMenu'", RelativeLayout.class);
        // The id and the field name differ, so renaming either one means updating the id, the
        // field and the message string together.
        floatingMenuShow2.layoutAds = Utils.castView(Utils.findRequiredView(view, R.id.layout_ads, "field 'layoutAds'"), R.id.layout_ads, "field 'layoutAds'", LinearLayoutCompat.class);
        floatingMenuShow2.imgFloatingHome = Utils.castView(Utils.findRequiredView(view, R.id.imgFloatingHome, "field 'imgFloatingHome'"), R.id.imgFloatingHome, "field 'imgFloatingHome'", AppCompatImageView.class);
        floatingMenuShow2.imgPlayPause = Utils.castView(Utils.findRequiredView(view, R.id.imgPlayPause, "field 'imgPlayPause'"), R.id.imgPlayPause, "field 'imgPlayPause'", AppCompatImageView.class);
        floatingMenuShow2.layoutStop = Utils.castView(Utils.findRequiredView(view, R.id.layoutStop, "field 'layoutStop'"), R.id.layoutStop, "field 'layoutStop'", LinearLayoutCompat.class);
        floatingMenuShow2.imgRecord = Utils.castView(Utils.findRequiredView(view, R.id.imgRecord, "field 'imgRecord'"), R.id.imgRecord, "field 'imgRecord'", AppCompatImageView.class);
        floatingMenuShow2.imgFloatingCapture = Utils.castView(Utils.findRequiredView(view, R.id.imgFloatingCapture, "field 'imgFloatingCapture'"), R.id.imgFloatingCapture, "field 'imgFloatingCapture'", AppCompatImageView.class);
        floatingMenuShow2.txtTimeRecord = Utils.castView(Utils.findRequiredView(view, R.id.txtTimeRecord, "field 'txtTimeRecord'"), R.id.txtTimeRecord, "field 'txtTimeRecord'", AppCompatTextView.class);
        floatingMenuShow2.txtStart = Utils.castView(Utils.findRequiredView(view, R.id.txtStart, "field 'txtStart'"), R.id.txtStart, "field 'txtStart'", AppCompatTextView.class);
        floatingMenuShow2.txtPlayPause = Utils.castView(Utils.findRequiredView(view, R.id.txtPlayPause, "field 'txtPlayPause'"), R.id.txtPlayPause, "field 'txtPlayPause'", AppCompatTextView.class);
        // Here too the id ic_settings and field icSetting differ in spelling; keep all three
        // references in step.
        floatingMenuShow2.icSetting = Utils.castView(Utils.findRequiredView(view, R.id.ic_settings, "field 'icSetting'"), R.id.ic_settings, "field 'icSetting'", AppCompatImageView.class);
        // Assignments run top to bottom, so if a lookup throws, the fields bound before it stay
        // set and the rest stay unassigned.
        floatingMenuShow2.cvMenu = Utils.castView(Utils.findRequiredView(view, R.id.cvMenu, "field 'cvMenu'"), R.id.cvMenu, "field 'cvMenu'", CardView.class);
    }

    // Nothing to release here; the bound views are left in place.
    @Override
    public void unbind() {
    }
}
