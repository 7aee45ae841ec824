/*
 * Fills BottomNavigationEditor's listOption from a layout root; all the work happens in the
 * constructor, which resolves each view as required through BindingUtils.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.bottom_navigation;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import binding.BindingUtils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class BottomNavigationEditor_ViewBinding implements Unbinder {

    @UiThread
    public BottomNavigationEditor_ViewBinding(BottomNavigationEditor target, View source) {
        // The list holds the effect, stamps, text and brush icons in that order, each cast to
        // AppCompatImageView. Every entry's description string names listOption.
        target.listOption = BindingUtils.listOf(new AppCompatImageView[]{
                BindingUtils.findRequiredViewAsType(source, R.id.txt_effect, "field 'listOption'", AppCompatImageView.class), BindingUtils.castView(
                BindingUtils.findRequiredView(source, R.id.txt_stamps, "field 'listOption'"), R.id.txt_stamps, "field 'listOption'", AppCompatImageView.class), BindingUtils.castView(
                BindingUtils.findRequiredView(source, R.id.txt_text, "field 'listOption'"), R.id.txt_text, "field 'listOption'", AppCompatImageView.class), BindingUtils.castView(
                BindingUtils.findRequiredView(source, R.id.txt_brush, "field 'listOption'"), R.id.txt_brush, "field 'listOption'", AppCompatImageView.class)
        });
    }

    @Override
    public void unbind() {
    }

}
