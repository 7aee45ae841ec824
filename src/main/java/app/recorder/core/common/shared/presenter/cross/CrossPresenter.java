package app.recorder.core.common.shared.presenter.cross;

/** Holds the screen that LoadCrossAppsTask reports to. */
public class CrossPresenter {
  public CrossView view;
}
