/*
 * Shows one FAQ question with its answer and a back icon. setupViews reads both strings from the
 * fragment arguments under the keys Question and Answer and hooks up the back icon, and
 * onViewCreated puts the strings into their text views.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.remoteconfig.BaseFragment;
import butterknife.BindView;
import butterknife.ButterKnife;
import listener.DetailBackListener;

public class FaqDetailFragment extends BaseFragment {

    @BindView(2131362471)
    ImageView icBack;

    @BindView(2131363596)
    TextView tvAnswer;

    @BindView(2131363602)
    TextView tvQuestion;
    public String question;
    public String answer;

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.tvQuestion.setText(this.question);
        this.tvAnswer.setText(this.answer);
    }

    @Override
    public final int getLayoutResId() {
        return 2131558568;
    }

    @Override
    public final void setupViews() {
        // getArguments() must not be null, so the fragment has to be created with a Bundle holding
        // these keys, and a missing key gives null.
        this.question = getArguments().getString("Question");
        this.answer = getArguments().getString("Answer");
        this.icBack.setOnClickListener(new DetailBackListener(this));
    }

    /** The layout has no data binding: it is inflated as is and ButterKnife binds its views. */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
