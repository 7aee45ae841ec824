/*
 * Lists the device's screenshot images in a paged grid and keeps the permission prompt, the empty
 * message and the main menu actions in step with the result. A load starts from
 * loadScreenshotsIfReady, which posts work onto the RecyclerView, or directly from
 * onScreenshotsDeleted. LoadScreenshotsTask queries MediaStore in the background for images under
 * the screenshot folder. On Android 9 and older, if the query returns no rows, it lists the
 * folder's files instead. It sorts the items into screenshots, then on the UI thread moves the
 * first 30 into firstPageItems and rebuilds the adapter and grid. EventBus is registered in
 * initView and unregistered in Z, and isViewCreated stops finished tasks from touching views that
 * are gone.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.remoteconfig.BaseFragment;

import butterknife.BindView;

import clicks.FragmentClickListener;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.CustomGridLayout;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.adapter.ListScreenShotAdapter;

import data.ScreenshotFolder;

import events.RequestPermissionEvent;
import events.ScreenshotEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listeners.ScreenshotCallback;
import listeners.ScreenshotRunnable;
import listeners.ScreenshotScanListener;
import listeners.ScreenshotSpanSizeLookup;

import model.ScreenshotItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import results.ResultCallback;

import sorting.ItemComparator;

import utils.FileHelper;
import utils.GridItemBuilder;
import utils.MediaScanCallback;

public class ScreenshotFragment extends BaseFragment implements ScreenshotCallback {

    public static final int FIRST_POSITION = 0;
    @BindView(R.id.rcv_list_screenshot)
    RecyclerView rcvScreenShot;
    @BindView(R.id.ll_progress)
    LinearLayout llProgressLoading;
    @BindView(R.id.ll_request_permission)
    LinearLayout llRequestPermission;
    @BindView(R.id.img_request)
    ImageView imgRequest;
    @BindView(R.id.txt_no_screenshot)
    TextView txtNoScreenshot;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_screenshot)
    RelativeLayout rlLayoutScreenshot;
    @BindView(R.id.txt_allow)
    AppCompatTextView txtAllowStorage;
    @BindView(R.id.txt_content)
    TextView txtContentStorage;
    /**
     * Reset to 0 by every load whose query returns a cursor.
     */
    public int loadOffset = 0;
    /**
     * Holds the sorted results of the latest load with a cursor; once onPostExecute has run, it
     * keeps only the items beyond the first page.
     */
    public List<ScreenshotItem> screenshots = null;
    public ListScreenShotAdapter adapter;
    /**
     * The items shown on the first page, at most 30; onPostExecute clears it first, and
     * updateEmptyState uses its size to decide the menu actions.
     */
    public final ArrayList firstPageItems = new ArrayList();
    /**
     * Null until the first non-empty load; it is then rebuilt from firstPageItems and can end with
     * one extra marker item.
     */
    public ArrayList gridItems;
    /**
     * Set to true when a load task starts; eventListenerRequestPermission reads it to skip a
     * reload while a populated grid is loading.
     */
    public boolean isLoadingScreenshots = false;
    /**
     * True from onViewCreated until a0; it keeps loads and task callbacks away from views that are
     * not bound.
     */
    public boolean isViewCreated = false;
    /**
     * Any callbacks still queued on it are removed in Z, before the fragment tears down.
     */
    public Handler handler;
    /**
     * Kept so that each reload can detach the previous listener before adding a new one, which
     * leaves exactly one attached.
     */
    private RecyclerView.OnScrollListener scrollListener;
    public boolean isDataPending;
    /**
     * Built once with the fragment and passed to every new ListScreenShotAdapter.
     */
    public final q_2 permissionLauncher = (q_2) w0(new ResultCallback(this, 26), new j.e_2());

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_screenshot;
    }

    @Override
    public final void initView() {
        // Both subscriptions are sticky, so the last posted RequestPermissionEvent or
        // ScreenshotEvent reaches this fragment as soon as it registers; Z undoes this
        // registration.
        EventBus.getDefault().register(this);

        updatePermissionState();
        clickHelper.setOnClick(txtAllowStorage, new FragmentClickListener(this, 4));
    }

    /**
     * Runs the item's UI work on the main thread; if the fragment has no activity, the item is
     * dropped.
     */
    public final void addScreenshotItem(ScreenshotItem screenShot) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ScreenshotUiRunnable(this, screenShot, 3));
        }

    }

    /**
     * Returns early once the views are unbound, which leaves txtNoScreenshot null; otherwise the
     * menu actions are shown only when the first page has at least one item.
     */
    public final void updateEmptyState() {
        if (txtNoScreenshot == null) {
            return;
        }
        if (firstPageItems == null || firstPageItems.size() == 0) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).hideMenuActions();
            }
        } else {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showMenuActions();
            }
        }
    }

    /**
     * Clears the grid and starts a fresh load when storage permission is held; without permission
     * it shows the request panel and its image.
     */
    public final void onScreenshotsDeleted() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.image_deleted, Toast.LENGTH_SHORT).show();
            ((MainActivity) getActivity()).refreshMenu();
            gridItems.clear();
            if (permissionHelper.hasStoragePermission()) {
                new LoadScreenshotsTask().execute();
                llRequestPermission.setVisibility(View.GONE);
            } else {
                llRequestPermission.setVisibility(View.VISIBLE);
                imageLoader.load(imgRequest, R.drawable.img_permission);
            }
        }
    }

    /**
     * Turns off swipe refresh, refreshes the menu and shows the request panel only when storage
     * permission is missing. From API 33 (Android 13) on, the explanation uses a different string.
     */
    public final void updatePermissionState() {
        if (getActivity() != null) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(false);
            }
            ((MainActivity) getActivity()).refreshMenu();
            if (permissionHelper.hasStoragePermission()) {
                llRequestPermission.setVisibility(View.GONE);
            } else {
                llRequestPermission.setVisibility(View.VISIBLE);
                imageLoader.load(imgRequest, R.drawable.img_permission);
            }
            if (Build.VERSION.SDK_INT >= 33) {
                txtContentStorage.setText(R.string.no_permission_1_2);
            } else {
                txtContentStorage.setText(R.string.no_permission_1);
            }
        }
    }

    public final void showLoadingState() {
        rcvScreenShot.setVisibility(View.GONE);
        llProgressLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing before onViewCreated or after a0. Posting onto the RecyclerView runs the work
     * on the UI thread after pending layout.
     */
    public final void loadScreenshotsIfReady() {
        if (isViewCreated) {
            rcvScreenShot.post(new ScreenshotRunnable(this, 0));
        }
    }

    @Override
    public final void Z() {
        // Unregisters from EventBus and drops queued handler work before the superclass runs, so
        // no event or callback reaches the fragment afterwards.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.Z();
    }

    @Override
    public final void a0() {
        super.a0();
        // Clearing the flag makes a task that finishes later return before it touches any view.
        isViewCreated = false;
    }

    @Subscribe(sticky = true)
    public void eventListenerRequestPermission(RequestPermissionEvent request) {
        // Example: with 30 grid items and isLoadingScreenshots true, nothing happens; with an
        // empty or null grid, a reload is requested whatever the flag says.
        boolean hasGridItems = gridItems != null && gridItems.size() > 0;
        // Reload unless items are already shown while a load has been started
        if (!hasGridItems || !isLoadingScreenshots) {
            loadScreenshotsIfReady();
        }
    }

    @Override
    public final void h0() {
        super.h0();
        updateEmptyState();
        // A request panel that is still visible while permission now holds means that permission
        // was granted since the panel appeared, so the list is loaded.
        boolean isPermissionEnabled = llRequestPermission.getVisibility() == View.VISIBLE;
        if (isPermissionEnabled && permissionHelper.hasStoragePermission()) {
            loadScreenshotsIfReady();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    @Subscribe(sticky = true)
    public void subscribeScreenShotEvent(ScreenshotEvent data) {
        // Has the media scanner index the path carried by the event; ScreenshotScanListener
        // receives both the event and the scan result.
        MediaScannerConnection.scanFile(context, new String[]{data.path}, null, new ScreenshotScanListener(this, data));
    }

    /**
     * AsyncTask runs doInBackground on a worker thread and onPreExecute and onPostExecute on the
     * main thread. The background step only swaps the screenshots list, and all view work stays in
     * the UI callbacks.
     */
    public final class LoadScreenshotsTask extends AsyncTask<Void, Void, Void> {

        public static final int START_POSITION = 0;

        @Override
        public final Void doInBackground(Void... voids) {
            if (getActivity() != null) {
                FileHelper helper = fileHelper;
                String folderPath = new ScreenshotFolder().getPath(getActivity());
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The loop reads only indexes 0, 1 and 4 (name, path and id); the size and date
                // columns are requested but not read.
                String[] projection = {"_display_name", "_data", "_size", "date_added", "_id"};
                Context helperContext = helper.context;
                // Images inside the screenshot folder
                Cursor cursor = helperContext.getContentResolver()
                        .query(uri, projection, "_data LIKE ?", new String[]{folderPath + "/%"}, "date_modified DESC");
                ArrayList<ScreenshotItem> tempScreenshots = new ArrayList<>();
                if (cursor != null) {
                    try {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            ScreenshotItem item = new ScreenshotItem();
                            String name = cursor.getString(cursor.getColumnIndex(projection[0]));
                            String path = cursor.getString(cursor.getColumnIndex(projection[1]));
                            long id = cursor.getLong(cursor.getColumnIndex(projection[4]));
                            File file = new File(path);
                            FileHelper.checkFile(file);
                            // Rows whose file is no longer on disk are skipped, so stale
                            // MediaStore entries do not show.
                            if (!file.exists()) {
                                continue;
                            }
                            item.name = name;
                            item.path = path;
                            // Builds a content URI from the row's _id, while the fallback branch
                            // below uses a file URI.
                            item.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                            // Stored as the file's modification time in epoch milliseconds,
                            // converted to a string.
                            item.dateModified = String.valueOf(file.lastModified());
                            MediaScannerConnection.scanFile(helperContext, new String[]{path}, new String[]{"image/*"},
                                    new MediaScanCallback(1));
                            tempScreenshots.add(item);
                        }
                    } else if (Build.VERSION.SDK_INT < 29) {
                        // Below Android 10, list the folder's files directly
                        ArrayList<String> paths = new ArrayList<>();
                        File folder = new File(folderPath);
                        FileHelper.checkFile(folder);
                        File[] files = folder.listFiles();
                        if (files != null) {
                            int length = files.length;
                            for (int i = 0; i < length; i++) {
                                // Only files whose names end with the extension_screenshot string
                                // are kept.
                                if (files[i].getName()
                                        .endsWith(helperContext.getString(R.string.extension_screenshot))) {
                                    paths.add(files[i].getAbsolutePath());
                                }
                            }
                        } else {
                            // listFiles returns null when the path is not a readable directory;
                            // nothing is added then, and the result stays an empty list rather
                            // than null.
                            paths = null;
                        }
                        if (paths != null) {
                            for (String path : paths) {
                                ScreenshotItem item = new ScreenshotItem();
                                File file = new File(path);
                                FileHelper.checkFile(file);
                                if (!file.exists()) {
                                    continue;
                                }
                                item.name = file.getName();
                                item.path = path;
                                item.uri = Uri.fromFile(file);
                                item.dateModified = String.valueOf(file.lastModified());
                                MediaScannerConnection.scanFile(helperContext, new String[]{path}, new String[]{"image/*"},
                                        new MediaScanCallback(2));
                                tempScreenshots.add(item);
                            }
                        }
                    }
                    } finally {
                        // Closing in finally releases the cursor even if processing a row throws.
                        cursor.close();
                    }
                } else {
                    // A null cursor leaves screenshots and loadOffset as they were, because the
                    // replacement below is skipped.
                    tempScreenshots = null;
                }

                // An empty result also replaces the previous screenshots value.
                if (tempScreenshots != null) {
                    // Sorted with ItemComparator(5) after both branches, so the query and the
                    // folder listing produce the same order.
                    Collections.sort(tempScreenshots, new ItemComparator(5));
                    if (screenshots != null) {
                        screenshots.clear();
                    }
                    // Paging starts again from the beginning of the new list.
                    loadOffset = START_POSITION;
                    screenshots = tempScreenshots;
                }
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            isLoadingScreenshots = true;
            // The loading state is shown only if the views are still bound.
            if (isViewCreated && rcvScreenShot != null) {
                showLoadingState();
                llRequestPermission.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onPostExecute(Void s) {
            super.onPostExecute(s);
            if (!isViewCreated || rcvScreenShot == null) {
                return;
            }

            // Hides the progress bar before either the empty result or the list is shown.
            showContentState();
            if (screenshots == null || screenshots.size() == 0) {
                // An empty result also empties the first page, so updateEmptyState will hide the
                // menu actions.
                firstPageItems.clear();
                showEmptyState();
                return;
            }

            if (getActivity() != null) {
                if (firstPageItems != null) {
                    firstPageItems.clear();
                }

                // Initial load - first 30 items
                if (screenshots.size() > 30) {
                    // Has more items
                    for (int i = 0; i < 30; i++) {
                        firstPageItems.add(screenshots.get(i));
                    }

                    for (int i = 0; i < 30; i++) {
                        screenshots.remove(START_POSITION);
                    }
                } else {
                    // Last page
                    firstPageItems.addAll(screenshots);
                    screenshots.clear();
                }

                // Convert to grid items
                if (gridItems != null) {
                    gridItems.clear();
                }
                gridItems = GridItemBuilder.buildGridItems(context, firstPageItems);

                // Append a marker item while more screenshots remain
                boolean hasMoreItems = firstPageItems.size() == 30 && screenshots.size() > 0;
                if (hasMoreItems) {
                    gridItems.add(new ScreenshotItem(0));
                }

                // Setup adapter and layout manager
                adapter = new ListScreenShotAdapter(
                        getActivity(), firstPageItems, gridItems, ScreenshotFragment.this,
                        (MainActivity) getActivity(), permissionLauncher, preferences
                );

                CustomGridLayout layoutManager = new CustomGridLayout();
                layoutManager.setSpanSizeLookup(new ScreenshotSpanSizeLookup(ScreenshotFragment.this));

                rcvScreenShot.setLayoutManager(layoutManager);
                rcvScreenShot.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // Without this removal, each reload would add one more scroll listener to the same
                // RecyclerView.
                if (scrollListener != null) {
                    rcvScreenShot.removeOnScrollListener(scrollListener);
                }
                scrollListener = new ScreenshotScrollListener(ScreenshotFragment.this);
                rcvScreenShot.addOnScrollListener(scrollListener);
            }

            // Update UI state
            txtNoScreenshot.setVisibility(View.GONE);
            // The menu actions are touched only when the activity's current tab is 1.
            if (getActivity() != null && ((MainActivity) getActivity()).getCurrentTab() == 1) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showMenuActions();
                }
            }
        }

        private void showContentState() {
            rcvScreenShot.setVisibility(View.VISIBLE);
            llProgressLoading.setVisibility(View.GONE);
        }

        private void showEmptyState() {
            txtNoScreenshot.setVisibility(View.VISIBLE);
            rcvScreenShot.setVisibility(View.GONE);
            // As in onPostExecute, the menu is changed only while tab 1 is current.
            if (getActivity() != null && ((MainActivity) getActivity()).getCurrentTab() == 1) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).hideMenuActions();
                }
            }
        }
    }
}
