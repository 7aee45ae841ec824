package app.recorder.core.common.shared.presenter.cross;

import app.recorder.core.common.shared.model.CrossAppInfo;

import java.util.List;

/** The cross-promotion screen as its presenter drives it. */
public interface CrossView {
  void showLoading();

  void showCrossApps(List<CrossAppInfo> crossAppInfos);

  void hideLoading();
}
