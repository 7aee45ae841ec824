/*
 * Runs an in-app rating dialog with three faces (bad, good and excellent) plus a feedback button
 * whose look and action follow the chosen face. The constructor underlines the no-thanks text and
 * preselects excellent. Tapping a face restyles the titles, face images and feedback button and
 * stores the choice in selectedRating, without closing. Tapping the feedback button acts on
 * selectedRating, records the outcome in shared preferences and dismisses, while no-thanks only
 * logs and dismisses. prefs, storeLauncher and feedbackHelper are not set here and must be
 * assigned before the feedback button is tapped.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recorder.core.shared.common.data.AppPreferences;
import app.recorder.core.shared.common.ui.base.dialog.BaseDialog;
import app.recorder.core.shared.common.util.IconLoader;
import app.recorder.core.shared.common.util.MainController;

import app.analytics.Analytics;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class DialogInviteRate extends BaseDialog {
    @BindView
    public ImageView imgBad;
    @BindView
    public ImageView imgGood;
    @BindView
    public ImageView imgExcellent;
    @BindView
    public TextView txtTitle1;
    @BindView
    public TextView txtTitle2;
    @BindView
    public TextView txtFeedback;
    @BindView
    public TextView txtNoThanks;
    @BindView
    public LinearLayout layoutFeedback;
    @BindView
    public LinearLayout layoutBad;
    @BindView
    public LinearLayout layoutGood;
    @BindView
    public LinearLayout layoutExcellent;
    @BindView
    public ImageView imgFeedback;
    /**
     * Used only by the feedback button: prefs records the outcome, storeLauncher opens the store
     * page and feedbackHelper sends feedback.
     */
    public AppPreferences prefs;
    public MainController storeLauncher;
    public IconLoader feedbackHelper;

    // 0: bad, 1: good, 2: excellent
    public int selectedRating = 0;

    public DialogInviteRate(Context context) {
        super(context);
        // The bound views are used straight after super(context), so the base dialog must have
        // bound them by then. The underline spans every character of the no-thanks string.
        SpannableString string = new SpannableString(this.context.getResources().getString(R.string.no_thanks));
        string.setSpan(new UnderlineSpan(), 0, string.length(), 0);
        txtNoThanks.setText(string);
        // Excellent is the default choice, so selectedRating starts at 2 even though its
        // initialiser gives 0.
        selectExcellentRating();
    }

    @Override
    public void show() {
        super.show();
        Analytics.logEvent("RateDlg_Show");
    }

    /**
     * Sets the excellent state in full: visible titles and feedback button, only the excellent
     * face in its selected image, a green title, the rate-us caption and background. The good and
     * bad branches of onClick set the same views with their own values, so a view added to one
     * state must be added to all three.
     */
    public final void selectExcellentRating() {
        txtTitle1.setVisibility(View.VISIBLE);
        txtTitle2.setVisibility(View.VISIBLE);
        layoutFeedback.setVisibility(View.VISIBLE);
        imgBad.setImageResource(R.drawable.img_rate_bad);
        imgGood.setImageResource(R.drawable.img_rate_good);
        imgExcellent.setImageResource(R.drawable.img_rate_excellent_selected);
        selectedRating = 2;
        txtTitle1.setText(R.string.title_rate_excellent);
        txtTitle2.setText(R.string.content_rate_excellent);
        txtTitle1.setTextColor(Color.parseColor("#31cd00"));
        imgFeedback.setImageResource(R.drawable.ic_rate_feedback);
        txtFeedback.setText(R.string.rate_us);
        layoutFeedback.setBackground(context.getResources().getDrawable(R.drawable.img_bg_feedback_excellent));
    }

    @OnClick
     public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_no_thanks:
                Analytics.logEvent("RateDlg_NoThanks_Clicked");
                dismiss();
                break;
            case R.id.layout_feedback:
                // Bad and good both send feedback and differ only in preference key and event
                // name. Any other value, such as 2 for excellent, opens the store page for this
                // app's package.
                if (selectedRating == 0) {
                    feedbackHelper.sendFeedback();
                    prefs.sharedPreferences.edit().putBoolean("PREFS_RATE_BAD", true).apply();
                    Analytics.logEvent("RateDlg_EmailUs_Clicked");
                } else if (selectedRating == 1) {
                    feedbackHelper.sendFeedback();
                    prefs.sharedPreferences.edit().putBoolean("PREFS_RATE_GOOD", true).apply();
                    Analytics.logEvent("RateDlg_FeedBack_Clicked");
                } else {
                    prefs.sharedPreferences.edit().putBoolean("PREFS_RATE_EXCELLENT", true).apply();
                    storeLauncher.openStorePage(context.getPackageName());
                    Analytics.logEvent("RateDlg_RateUs_Clicked");
                }
                // Every feedback path closes the dialog after acting.
                dismiss();
                break;
            case R.id.layout_excellent:
                // Reuses the constructor's default state.
                selectExcellentRating();
                Analytics.logEvent("RateDlg_Wonderful_Clicked");
                break;
            case R.id.layout_good:
                Analytics.logEvent("RateDlg_Great_Clicked");
                txtTitle1.setVisibility(View.VISIBLE);
                txtTitle2.setVisibility(View.VISIBLE);
                layoutFeedback.setVisibility(View.VISIBLE);
                imgBad.setImageResource(R.drawable.img_rate_bad);
                imgGood.setImageResource(R.drawable.img_rate_good_selected);
                imgExcellent.setImageResource(R.drawable.img_rate_excellent);
                // Choosing a face only updates selectedRating and the look; nothing is stored
                // until the feedback button is tapped.
                selectedRating = 1;
                txtTitle1.setText(R.string.title_rate_good);
                txtTitle2.setText(R.string.content_rate_good);
                txtTitle1.setTextColor(Color.parseColor("#4065b4"));
                imgFeedback.setImageResource(R.drawable.ic_help_feedback);
                txtFeedback.setText(R.string.feedback);
                layoutFeedback.setBackground(context.getResources().getDrawable(R.drawable.img_bg_feedback_good));
                break;
            case R.id.layout_bad:
                Analytics.logEvent("RateDlg_Terrible_Clicked");
                txtTitle1.setVisibility(View.VISIBLE);
                txtTitle2.setVisibility(View.VISIBLE);
                layoutFeedback.setVisibility(View.VISIBLE);
                imgBad.setImageResource(R.drawable.img_rate_bad_selected);
                imgGood.setImageResource(R.drawable.img_rate_good);
                imgExcellent.setImageResource(R.drawable.img_rate_excellent);
                // Bad uses the same layout as good but with a red title and the email-us caption.
                selectedRating = 0;
                txtTitle1.setText(R.string.title_rate_bad);
                txtTitle1.setTextColor(Color.parseColor("#e81e3e"));
                txtTitle2.setText(R.string.content_rate_bad);
                imgFeedback.setImageResource(R.drawable.ic_help_feedback);
                txtFeedback.setText(R.string.email_us);
                layoutFeedback.setBackground(context.getResources().getDrawable(R.drawable.img_bg_feedback_bad));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rate_in_app;
    }
}
