package app.recorder.core.common.shared.presenter.cross;

import android.content.Context;
import android.os.AsyncTask;

import app.recorder.core.common.shared.model.CrossAppInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the cross-promotion list (assets/cross_apps.json, an array of objects with packageName,
 * title, description and iconName) off the main thread, then hands it to the presenter's screen
 * and ends its loading state. A missing or unreadable list shows no rows.
 */
public class LoadCrossAppsTask extends AsyncTask<Void, Void, List<CrossAppInfo>> {
  public final CrossPresenter presenter;
  private final Context context;

  public LoadCrossAppsTask(CrossPresenter presenter) {
    this.presenter = presenter;
    this.context = ((Context) presenter.view).getApplicationContext();
  }

  @Override
  protected List<CrossAppInfo> doInBackground(Void... voids) {
    List<CrossAppInfo> apps = new ArrayList<>();
    try (BufferedReader in = new BufferedReader(
        new InputStreamReader(context.getAssets().open("cross_apps.json"), StandardCharsets.UTF_8))) {
      StringBuilder text = new StringBuilder();
      for (String line; (line = in.readLine()) != null; ) {
        text.append(line);
      }
      JSONArray array = new JSONArray(text.toString());
      for (int i = 0; i < array.length(); i++) {
        JSONObject item = array.getJSONObject(i);
        CrossAppInfo app = new CrossAppInfo();
        app.packageName = item.getString("packageName");
        app.title = item.optString("title");
        app.description = item.optString("description");
        app.iconName = item.optString("iconName");
        apps.add(app);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return apps;
  }

  @Override
  protected void onPostExecute(List<CrossAppInfo> apps) {
    CrossView view = presenter.view;
    if (view != null) {
      view.showCrossApps(apps);
      view.hideLoading();
    }
  }
}
