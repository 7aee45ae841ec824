/*
 * Shows a vertical list of CrossAppInfo entries in a RecyclerView, with a progress bar while they
 * load, and handles taps on the close button, the info icon and the ad-choice text. initViews
 * binds the views, gives the presenter this screen as its view, starts a LoadCrossAppsTask with
 * that presenter and attaches an adapter over crossApps. showCrossApps appends to that same list
 * and refreshes the adapter.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.cross;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import app.providers.BaseActivity;
import app.recorder.core.common.shared.model.CrossAppInfo;
import app.recorder.core.common.shared.presenter.cross.CrossPresenter;
import app.recorder.core.common.shared.presenter.cross.CrossView;
import app.recorder.core.common.shared.presenter.cross.LoadCrossAppsTask;

import java.util.ArrayList;
import java.util.List;

public class CrossActivity extends BaseActivity implements CrossView {

  @BindView(R.id.btn_close) public ImageView btnClose;
  @BindView(R.id.rcv_cross) public RecyclerView rcvCross;
  @BindView(R.id.tv_ads_choice) public TextView tvAdsChoice;
  @BindView(R.id.progress_bar) public ProgressBar progressBar;

  public CrossPresenter presenter = new CrossPresenter();

  public CrossAdapter adapter;

  /**
   * Shared by reference with the adapter, so entries added here show up once the adapter is
   * notified.
   */
  public List<CrossAppInfo> crossApps = new ArrayList<>();

  @Override
  public void initViews() {
    // Binding must come first, because showLoading and the RecyclerView setup below dereference
    // bound fields, which stay null until bind runs.
    ButterKnife.bind(this);
    // Attach this screen to the presenter before loading the apps
    presenter.view = this;
    showLoading();
    new LoadCrossAppsTask(presenter).execute();
    rcvCross.setLayoutManager(new LinearLayoutManager(CrossActivity.this, LinearLayoutManager.VERTICAL, false));
    // The adapter keeps this exact list instance, which lets showCrossApps update the rows without
    // building a new adapter.
    adapter = new CrossAdapter(crossApps);
    rcvCross.setAdapter(adapter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_cross;
  }

  @Override
  public void showLoading() {
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void showCrossApps(List<CrossAppInfo> crossAppInfos) {
    // Appends rather than replaces, so a second call with the same apps would list each of them
    // twice.
    crossApps.addAll(crossAppInfos);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void hideLoading() {
    progressBar.setVisibility(View.GONE);
  }

  /**
   * The info icon only reveals the ad-choice text, and tapping that text opens a fixed policy page
   * in whatever app handles ACTION_VIEW.
   */
  @OnClick({ R.id.btn_close, R.id.ic_info, R.id.tv_ads_choice})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_close:
        finish();
        break;
      case R.id.ic_info:
        tvAdsChoice.setVisibility(View.VISIBLE);
        break;
      case R.id.tv_ads_choice:
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://policy.app-publisher.example/inhouse-ads"));
        startActivity(intent);
        break;
    }
  }
}
