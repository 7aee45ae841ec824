/*
 * Screenshots tab: checks storage permission, then lists files with the screenshot extension from
 * a folder under DCIM on a background thread and shows them in a four-column grid grouped under
 * date headings. refreshScreenshots is the entry point from initView and from the permission
 * result; it notifies the host first, then either starts LoadScreenshotsTask or shows the
 * permission prompt. The task's background step writes the screenshots field, and its post step
 * reads that field, builds the headed list and a new adapter, and reports loaded or empty to the
 * host only when tab 1 is current. setSelectionMode acts on whichever adapter the last non-empty
 * load created.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.RecorderApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.adapter.ListScreenShotAdapter;

import core.recorder.app.common.shared.base.fragment.BaseFragment;
import core.recorder.app.common.shared.data.model.ScreenshotItem;
import core.recorder.app.common.shared.screen.main.screenshot.PermissionResultListener;
import core.recorder.app.common.shared.screen.main.screenshot.ScreenshotSpanLookup;
import core.recorder.app.common.shared.util.MediaHelper;
import core.recorder.app.common.shared.util.AdPolicy;
import core.recorder.app.common.shared.util.TimeFormatter;
import core.recorder.app.common.shared.util.IconLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 截屏视图
 */

public class ScreenshotFragment extends BaseFragment implements PermissionResultListener {

	@BindView
	public RecyclerView rcvScreenShot;
	@BindView
	public ImageView imgRequest;
	@BindView
	public LinearLayout llProgressLoading;
	@BindView
	public LinearLayout llRequestPermission;
	@BindView
	public TextView txtNoScreenshot;

	public AdPolicy permissionHelper;
	public MediaHelper fileHelper;
	public IconLoader imageLoader;

	/**
	 * Written by the background step and read by onPostExecute; null when the folder cannot be
	 * listed, empty when no file matches, and left unchanged when j() is null during the
	 * background step.
	 */
	public List<ScreenshotItem> screenshots;

	/**
	 * Replaced on every non-empty load and null before the first one, which is why
	 * setSelectionMode checks it.
	 */
	public ListScreenShotAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_screenshot;
	}

	/**
	 * UI初始化，已获取权限时加载截屏列表
	 */
	@Override
	public void initView(View v) {
		refreshScreenshots();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 1000 matches the request made from the allow button in
		// ScreenshotFragment_ViewBinding.
		switch (requestCode) {
			case 1000:
				// An empty results array, which Android delivers when the request is interrupted,
				// or a denial does nothing, so the permission prompt stays visible.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (j() != null) {
						((RecorderApplication) (((MainActivity) j())
								.getApplication())).onStoragePermissionGranted();
						// Both tabs reload after the grant; any exception, such as from the cast
						// or a fragment field still null, is printed and otherwise ignored.
						try {
							MainActivity activity = (MainActivity) j();
							activity.videoFragment.refreshVideos();
							activity.screenshotFragment.refreshScreenshots();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
	 * worker, so view changes stay in the outer two steps and the worker passes its result only
	 * through the screenshots field.
	 */
	public class LoadScreenshotsTask extends AsyncTask<Void, Void, Void> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			rcvScreenShot.setVisibility(View.GONE);
			llProgressLoading.setVisibility(View.VISIBLE);
		}

		@Override
		public Void doInBackground(Void... voids) {
			// j() is checked first because its resources supply the app name and folder name for
			// the path.
			if (j() != null) {
				MediaHelper helper = fileHelper;
				Context context = ScreenshotFragment.this.j();
				String screenshotStoredPath = Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_DCIM) + "/" + context.getResources().getString(R.string.app_name)
						+ "/" + context.getResources().getString(R.string.screenshot_folder_new);
				// 收集文件夹中截屏扩展名的文件路径
				ArrayList<String> paths = new ArrayList<>();
				File folder = new File(screenshotStoredPath);
				helper.checkFile(folder);
				File[] files = folder.listFiles();
				// listFiles returns null when the folder is missing or unreadable; that becomes a
				// null list, which onPostExecute treats like an empty one.
				if (files != null) {
					for (File file : files) {
						// Only names ending in the extension_screenshot string are kept, and the
						// match is case-sensitive.
						if (file.getName().endsWith(helper.context.getString(R.string.extension_screenshot))) {
							paths.add(file.getAbsolutePath());
						}
					}
				} else {
					paths = null;
				}
				ArrayList<ScreenshotItem> items;
				if (paths != null) {
					items = new ArrayList<>();
					for (String path : paths) {
						File file = new File(path);
						helper.checkFile(file);
						// file.length() is in bytes and the division truncates, so a 2,560-byte
						// file records 2 KB and anything under 1,024 bytes records 0.
						int sizeKb = Integer.parseInt(String.valueOf(file.length() / 1024L));
						String name = file.getName();
						String lastModified = String.valueOf(file.lastModified());
						// Inserting at index 0 reverses the listing order, though onPostExecute
						// sorts the list again before display.
						items.add(0, new ScreenshotItem(path, name, sizeKb, lastModified));
					}
				} else {
					items = null;
				}
				screenshots = items;
			}
			return null;
		}

		@Override
		public void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			rcvScreenShot.setVisibility(View.VISIBLE);
			llProgressLoading.setVisibility(View.GONE);
			// A null or empty list shows the empty message instead of the grid; the loading
			// indicator was already hidden just above.
			if (screenshots != null && screenshots.size() != 0) {
				ArrayList<ScreenshotItem> listNewTitles = new ArrayList<>();
				if (j() != null) {
					List<ScreenshotItem> listItems = screenshots;
					Context context = ScreenshotFragment.this.context;
					// Sorting must come before grouping: an item whose date was already seen is
					// appended wherever the list currently ends, so unsorted input could put it
					// under another date's heading.
					Collections.sort(listItems, TimeFormatter::compareByDate);

					// 按日期分组，每组前插入一个日期标题项
					for (ScreenshotItem item : listItems) {
						try {
							// Example: items a and b from one day and c from the next give
							// [heading day1, a, b, heading day2, c]; an item whose dateModified
							// does not parse is dropped by the catch below.
							String titleDate = TimeFormatter.formatDate(context, Long.parseLong(item.dateModified));
							boolean isCheckAlready = false;
							for (ScreenshotItem added : listNewTitles) {
								if (added.name.equals(titleDate)) {
									isCheckAlready = true;
									break;
								}
							}
							if (isCheckAlready) {
								listNewTitles.add(item);
							} else {
								// A heading has a null path, size -1 and null date, and carries
								// the formatted date in name, which is what the duplicate check
								// above compares.
								listNewTitles.add(new ScreenshotItem(null, titleDate, -1, null));
								listNewTitles.add(item);
							}

						} catch (Exception ex) {
							// 日期无法解析的截屏不显示
						}
					}

					// The adapter receives both the raw screenshots and the headed list, plus this
					// fragment and the value of j() cast to MainActivity.
					adapter = new ListScreenShotAdapter(ScreenshotFragment.this.j(),
							screenshots, listNewTitles, ScreenshotFragment.this, (MainActivity) j());
					GridLayoutManager gridLayoutManager = new GridLayoutManager(ScreenshotFragment.this.j(),
							4);
					// The span lookup gets the same headed list the adapter shows, so the
					// positions it is asked about line up with the adapter's items.
					gridLayoutManager.setSpanSizeLookup(new ScreenshotSpanLookup(ScreenshotFragment.this, listNewTitles));
					rcvScreenShot.setAdapter(adapter);
					rcvScreenShot.setLayoutManager(gridLayoutManager);
					adapter.notifyDataSetChanged();
				}
				txtNoScreenshot.setVisibility(View.GONE);
				// The host is told only when tab 1 is current; the inner check repeats the outer
				// j() test.
				if(j() != null && ((MainActivity)j()).getCurrentTab() == 1) {
					if(ScreenshotFragment.this.j() != null) {
						((MainActivity)ScreenshotFragment.this.j()).onScreenshotsLoaded();
					}
				}
			} else {
				txtNoScreenshot.setVisibility(View.VISIBLE);
				rcvScreenShot.setVisibility(View.GONE);
				if(j() != null && ((MainActivity)j()).getCurrentTab() == 1) {
					((MainActivity)j()).onScreenshotsEmpty();
				}
			}
		}
	}

	public void setSelectionMode(boolean selectionMode) {
		if (adapter != null) {
			adapter.selectionMode = selectionMode;
		}
	}

	/**
	 * The host is notified before the permission check, so it hears of every refresh, including
	 * one that ends on the permission prompt.
	 */
	public void refreshScreenshots() {
		if (j() != null) {
			((MainActivity) j()).onScreenshotsRefresh();
			if (permissionHelper.hasStoragePermission(j())) {
				LoadScreenshotsTask loadScreenshotsTask = new LoadScreenshotsTask();
				// The prompt is hidden as soon as the task starts, while loading continues in the
				// background.
				loadScreenshotsTask.execute();
				llRequestPermission.setVisibility(View.GONE);
			} else {
				llRequestPermission.setVisibility(View.VISIBLE);
				imageLoader.loadImage(imgRequest, R.drawable.img_permission);
			}
		}
	}
}
