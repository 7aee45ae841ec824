/*
 * Binds ShowTouchActivity's layout. The constructor finds each required view under the given root,
 * casts it to the widget type of the matching activity field, and stores it there; this covers
 * texts, Lottie animation views, images and the two step containers. It then hooks the back view
 * and the two step rows to debounced listeners that all call the activity's onClick with the
 * tapped view. Binding runs top to bottom, so a missing id or wrong type stops it at that view and
 * leaves later fields and listeners unset.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.show_touch;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

public class ShowTouchActivity_ViewBinding implements Unbinder {
    /**
     * Views holding click listeners; none of these three is stored on the activity, only here.
     */
    public final View viewBack;
    public final View viewStepOne;
    public final View viewStepTwo;

    public ShowTouchActivity_ViewBinding(final ShowTouchActivity target, View view) {
        // Each description string names its field, so a lookup or cast error says which one
        // failed.
        target.txtTop = Utils.castView(Utils.findRequiredView(view, R.id.txt_top, "field 'txtTop'"), R.id.txt_top, "field 'txtTop'", TextView.class);
        target.lavShowTouch = Utils.castView(Utils.findRequiredView(view, R.id.lav_show_touch, "field 'lavShowTouch'"), R.id.lav_show_touch, "field 'lavShowTouch'", LottieAnimationView.class);
        target.lavStep1 = Utils.castView(Utils.findRequiredView(view, R.id.lav_step_1, "field 'lavStep1'"), R.id.lav_step_1, "field 'lavStep1'", LottieAnimationView.class);
        target.lavStep2 = Utils.castView(Utils.findRequiredView(view, R.id.lav_step_2, "field 'lavStep2'"), R.id.lav_step_2, "field 'lavStep2'", LottieAnimationView.class);
        target.txtNotify = Utils.castView(Utils.findRequiredView(view, R.id.txt_notify, "field 'txtNotify'"), R.id.txt_notify, "field 'txtNotify'", TextView.class);
        target.imgOne = Utils.castView(Utils.findRequiredView(view, R.id.img_one, "field 'imgOne'"), R.id.img_one, "field 'imgOne'", AppCompatImageView.class);
        target.txtOpenDev = Utils.castView(Utils.findRequiredView(view, R.id.txt_open_dev, "field 'txtOpenDev'"), R.id.txt_open_dev, "field 'txtOpenDev'", TextView.class);
        target.imgOpenClose = Utils.castView(Utils.findRequiredView(view, R.id.img_open_close, "field 'imgOpenClose'"), R.id.img_open_close, "field 'imgOpenClose'", AppCompatImageView.class);
        target.imgTwo = Utils.castView(Utils.findRequiredView(view, R.id.img_two, "field 'imgTwo'"), R.id.img_two, "field 'imgTwo'", AppCompatImageView.class);
        // The description quotes the field name getImgOpenCloseShowTouch exactly, so error text
        // points to that field.
        target.getImgOpenCloseShowTouch = Utils.castView(Utils.findRequiredView(view, R.id.img_open_close_show_touch, "field 'getImgOpenCloseShowTouch'"), R.id.img_open_close_show_touch, "field 'getImgOpenCloseShowTouch'", AppCompatImageView.class);
        target.txtTutorialOpenDev = Utils.castView(Utils.findRequiredView(view, R.id.txt_tutorial_open_dev, "field 'txtTutorialOpenDev'"), R.id.txt_tutorial_open_dev, "field 'txtTutorialOpenDev'", TextView.class);
        target.txtPathDetail = Utils.castView(Utils.findRequiredView(view, R.id.txt_path_detail, "field 'txtPathDetail'"), R.id.txt_path_detail, "field 'txtPathDetail'", TextView.class);
        target.txtEnableShowTouch = Utils.castView(Utils.findRequiredView(view, R.id.txt_enable_show_touch, "field 'txtEnableShowTouch'"), R.id.txt_enable_show_touch, "field 'txtEnableShowTouch'", TextView.class);
        // The two container ids follow different patterns, cl_step1 and cl_step_2, so renaming
        // either one in the layout means changing it here too.
        target.clStep1 = Utils.castView(Utils.findRequiredView(view, R.id.cl_step1, "field 'clStep1'"), R.id.cl_step1, "field 'clStep1'", ConstraintLayout.class);
        // The field txtShowTouch is bound from the id txt_open_show_touch, so the field name and
        // id differ.
        target.txtShowTouch = Utils.castView(Utils.findRequiredView(view, R.id.txt_open_show_touch, "field 'txtShowTouch'"), R.id.txt_open_show_touch, "field 'txtShowTouch'", TextView.class);
        target.clStep2 = Utils.castView(Utils.findRequiredView(view, R.id.cl_step_2, "field 'clStep2'"), R.id.cl_step_2, "field 'clStep2'", ConstraintLayout.class);
        // These lookups name only a method in their description, since no activity field receives
        // the view.
        viewBack = Utils.findRequiredView(view, R.id.img_back, "method 'onClick'");
        viewBack.setOnClickListener(new BackClickListener(target));
        // The clickable rows ll_step_1 and ll_step_2 are separate views from the cl_step
        // containers bound above.
        viewStepOne = Utils.findRequiredView(view, R.id.ll_step_1, "method 'onClick'");
        viewStepOne.setOnClickListener(new StepOneClickListener(target));
        viewStepTwo = Utils.findRequiredView(view, R.id.ll_step_2, "method 'onClick'");
        viewStepTwo.setOnClickListener(new StepTwoClickListener(target));
    }

    @Override
    public void unbind() {

    }
}
