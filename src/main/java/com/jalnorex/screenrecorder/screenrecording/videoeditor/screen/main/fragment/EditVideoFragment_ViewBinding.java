/*
 * Connects EditVideoFragment to its inflated layout. It casts two required TextViews into the
 * fragment's label fields and checks that the slideshow card exists. It then gives each of five
 * row views a debouncing click listener that forwards to the fragment's onClick. The row views are
 * kept in fields so unbind can detach their listeners and drop the references. A missing view, or
 * one of the wrong type, makes the constructor throw through Utils.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class EditVideoFragment_ViewBinding implements Unbinder {
    /**
     * The five row fields exist only so unbind can reach the views again; the fragment never reads
     * them.
     */
    public View trimButton;
    public View addMusicButton;
    public View crossButton;
    public View crossSlideShowButton;
    public View crossVoiceButton;

    public EditVideoFragment_ViewBinding(final EditVideoFragment target, View source) {
        View view;
        // Fails when the card is missing or has another type
        Utils.castView(Utils.findRequiredView(source, R.id.cv_cross_slideshow, "field 'cvCrossSlideShow'"), R.id.cv_cross_slideshow, "field 'cvCrossSlideShow'", CardView.class);
        target.txtOpen = Utils.castView(Utils.findRequiredView(source, R.id.txt_open_app, "field 'txtOpen'"), R.id.txt_open_app, "field 'txtOpen'", TextView.class);
        target.txtInsVoice = Utils.castView(Utils.findRequiredView(source, R.id.txt_ins_voice, "field 'txtInsVoice'"), R.id.txt_ins_voice, "field 'txtInsVoice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_trim, "method 'onClick'");
        trimButton = view;
        // DebouncingOnClickListener drops a click that follows the previous one too closely, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five listeners pass the clicked view unchanged, and onClick tells them apart
                // by its id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_music, "method 'onClick'");
        addMusicButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cross, "method 'onClick'");
        crossButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cross_slide_show, "method 'onClick'");
        crossSlideShowButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cross_void, "method 'onClick'");
        crossVoiceButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        trimButton.setOnClickListener(null);
        trimButton = null;
        addMusicButton.setOnClickListener(null);
        addMusicButton = null;
        crossButton.setOnClickListener(null);
        crossButton = null;
        crossSlideShowButton.setOnClickListener(null);
        crossSlideShowButton = null;
        crossVoiceButton.setOnClickListener(null);
        crossVoiceButton = null;
    }
}
