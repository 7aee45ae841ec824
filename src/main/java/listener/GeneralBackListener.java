package listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqGeneralFragment;

/**
 * The back icon of the FAQ list: goes back as the system back button does.
 */
public final class GeneralBackListener implements View.OnClickListener {
    public final FaqGeneralFragment fragment;

    public GeneralBackListener(FaqGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
