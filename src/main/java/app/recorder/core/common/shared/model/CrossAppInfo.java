package app.recorder.core.common.shared.model;

/** One app of the cross-promotion list: its package, the texts of its row and its icon's drawable name. */
public class CrossAppInfo {
  public String packageName;
  public String title;
  public String description;
  public String iconName;
}
