package listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqDetailFragment;

/**
 * The back icon of a FAQ answer: goes back to the list as the system back button does.
 */
public final class DetailBackListener implements View.OnClickListener {
    public final FaqDetailFragment fragment;

    public DetailBackListener(FaqDetailFragment fragment) {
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
