/*
 * Fills a FloatingMnuView's view fields from the inflated root passed in, looking up each child by
 * its resource id. A child that is missing or has the wrong type throws during this constructor,
 * and the message quotes the field name. The menu code reads these fields, so they are only usable
 * after this binding has been built.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

public class FloatingMnuView_ViewBinding implements Unbinder {
    @UiThread
    public FloatingMnuView_ViewBinding(FloatingMnuView floatingMnuView, View view) {
        // findRequiredViewAsType does the lookup and the cast in one call, while the other fields
        // use findRequiredView then castView, which gives the same result.
        floatingMnuView.txtCountTime = Utils.findRequiredViewAsType(view, R.id.txtCountTime, "field 'txtCountTime'", TextView.class);
        floatingMnuView.rlTime = Utils.castView(Utils.findRequiredView(view, R.id.rlTime, "field 'rlTime'"), R.id.rlTime, "field 'rlTime'", ConstraintLayout.class);
        floatingMnuView.imgBgTime = Utils.castView(Utils.findRequiredView(view, R.id.imgBgTime, "field 'imgBgTime'"), R.id.imgBgTime, "field 'imgBgTime'", AppCompatImageView.class);
        floatingMnuView.imgBg = Utils.castView(Utils.findRequiredView(view, R.id.imgBg, "field 'imgBg'"), R.id.imgBg, "field 'imgBg'", AppCompatImageView.class);
        floatingMnuView.llMenu = Utils.castView(Utils.findRequiredView(view, R.id.llMenu, "field 'llMenu'"), R.id.llMenu, "field 'llMenu'", LinearLayoutCompat.class);
        floatingMnuView.rlParent = Utils.castView(Utils.findRequiredView(view, R.id.rlParent, "field 'rlParent'"), R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
        floatingMnuView.imgPointLeft = Utils.castView(Utils.findRequiredView(view, R.id.imgPointLeft, "field 'imgPointLeft'"), R.id.imgPointLeft, "field 'imgPointLeft'", ImageView.class);
        floatingMnuView.imgPointRight = Utils.castView(Utils.findRequiredView(view, R.id.imgPointRight, "field 'imgPointRight'"), R.id.imgPointRight, "field 'imgPointRight'", ImageView.class);
    }

    /**
     * Nothing is released here, so the bound fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
