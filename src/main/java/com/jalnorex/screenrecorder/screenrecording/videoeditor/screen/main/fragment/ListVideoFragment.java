/*
 * Drives the recorded-video list screen. It checks storage permission, asks VideoListPresenter to
 * scan the video folders, and grows the RecyclerView one VideoInfo at a time through onVideoLoaded
 * until onLoadFinished settles the empty or filled state. Deletion goes through MediaStore delete
 * requests on API 30 and up; a delete asked for during a scan is queued and replayed when the scan
 * ends. The fragment also keeps the quick camera, audio and floating-button icons in step with
 * permissions and preferences, and listens on EventBus for saved videos, status changes and
 * permission events. The flags loadingVideos, deleteQueued and videosLoaded carry the state shared
 * between these paths.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video.CompressVideoActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.adapter.ListVideoAdapter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.remoteconfig.BaseFragment;
import app.view.ViewUtils;

import callback.FragmentClickCallback;

import dialog.PermissionDialog;
import dialog.StorageDialog;

import event.RequestPermissionEvent;
import event.SaveVideoEvent;

import model.VideoInfo;

import permission.PermissionHelper;

import storage.StorageHelper;

import ui.VideoStatusEvent;

import videolist.LauncherResultCallback;
import videolist.VideoItemCallback;
import videolist.VideoListPresenter;
import videolist.VideoLoadCallback;

/**
 * Registered in initView as the presenter's callback and as the swipe listener, so scan results
 * and refresh gestures both arrive at this instance.
 */
public class ListVideoFragment extends BaseFragment implements VideoItemCallback, VideoLoadCallback, SwipeRefreshLayout.OnRefreshListener {
    @BindView
    LinearLayout llProgressLoading;
    @BindView
    RecyclerView rcvListVideos;
    @BindView
    RelativeLayout layoutLoading;
    @BindView
    LinearLayout llRequestPermission;
    @BindView
    ConstraintLayout clLayoutVideo;
    @BindView
    ImageView imgRequest;
    @BindView
    TextView txNoVideo;
    @BindView
    TextView txtStorage;
    @BindView
    ProgressBar progressBar;
    @BindView
    AppCompatImageView imgQuickCamera;
    @BindView
    AppCompatImageView imgQuickAudio;
    @BindView
    AppCompatImageView imgAirCircle;
    @BindView
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView
    AppCompatTextView txtAllowStorage;
    @BindView
    TextView txtContentStorage;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds the delayed refresh scheduled by refreshSaveNewSVideo; a0 removes its pending
     * messages.
     */
    public Handler refreshHandler;
    /**
     * Created by the first loadVideos that has an activity and reused afterwards; several methods
     * treat null as no list yet.
     */
    public ListVideoAdapter adapter;
    /**
     * Set to true whenever deleteSelectedVideos gets past its guard, whether or not a request was
     * actually issued.
     */
    public boolean deletePendingDone;
    public VideoListMarker marker;

    public VideoListPresenter presenter;
    /**
     * Backing list handed to the adapter when it is created; cleared at the start of every
     * loadVideos.
     */
    public ArrayList videoList;
    /**
     * Extra items whose URIs join the delete set in select-all mode; emptied at every loadVideos.
     */
    public final ArrayList pendingVideos = new ArrayList<>();
    /**
     * Becomes true after the first loadVideos that had an activity, so a later
     * RequestPermissionEvent does not start another scan.
     */
    public boolean videosLoaded = false;
    /**
     * True from loadVideos until onLoadFinished; while set, deleteSelectedVideos defers instead of
     * deleting.
     */
    public boolean loadingVideos = false;
    /**
     * Marks a delete asked for during a scan; onLoadFinished clears it and retries.
     */
    public boolean deleteQueued = false;
    /**
     * Dismissed in h0 once isPermissionGranted reports true.
     */
    public PermissionDialog storageDialog;

    /**
     * Hides the video menu only when MainActivity is on page 0, so a menu belonging to another
     * page is left alone.
     */
    public final void showEmptyState() {
        rcvListVideos.setVisibility(View.GONE);
        txNoVideo.setVisibility(View.VISIBLE);
        if (getActivity() != null && ((MainActivity) getActivity()).getCurrentPage() == 0) {
            ((MainActivity) getActivity()).hideVideoMenu();
        }
    }

    /**
     * Both launchers are created here, at construction, and later passed into the adapter; each
     * LauncherResultCallback gets this fragment and an index, 0 for the delete-request launcher
     * and 1 for the intent launcher.
     */
    public ListVideoFragment() {
        j.e_2 deleteOptions = new j.e_2();
        deleteRequestLauncher = (q_2) w0(new LauncherResultCallback(this, 0), deleteOptions);

        j.e_2 intentOptions = new j.e_2();
        intentLauncher = (q_2) w0(new LauncherResultCallback(this, 1), intentOptions);
    }

    public final q_2 deleteRequestLauncher;
    public final q_2 intentLauncher;

    public interface VideoListMarker {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public final void initView() {
        // Returns early when detached, which leaves presenter null.
        if (getActivity() == null)
            return;
        presenter = new VideoListPresenter((MainActivity) getActivity(), prefs, storageHelper);
        // The callback must be set before updatePermissionState, because that may call loadVideos,
        // and the presenter then reports through onVideoLoaded and onLoadFinished.
        presenter.callback = this;
        updatePermissionState();
        // Registering after the first load means that sticky events delivered on registration,
        // such as a VideoStatusEvent, already find the adapter when permission was held.
        EventBus.getDefault().register(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The index tells the listener which quick button it serves
        imgQuickCamera.setOnTouchListener(new QuickButtonTouchListener(this, 0));
        imgQuickAudio.setOnTouchListener(new QuickButtonTouchListener(this, 1));
        imgAirCircle.setOnTouchListener(new QuickButtonTouchListener(this, 2));

        ClickUtils.setOnClick(txtAllowStorage, new FragmentClickCallback(this, 3));
    }

    /**
     * Loads anim_distouch_view from mContext on each call and plays it once on the given view.
     */
    public final void playTouchAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_distouch_view);
        view.startAnimation(animation);
    }

    public final void updateMainActivityState(boolean isDeleteVideo) {
        if (getActivity() == null) {
            return;
        }
        // Shows the menu when the adapter holds at least one item, and hides it when there is no
        // adapter or it is empty.
        if (adapter == null || adapter.getItemCount() <= 0) {
            ((MainActivity) getActivity()).hideVideoMenu();
        } else {
            ((MainActivity) getActivity()).showVideoMenu();
        }
    }

    /**
     * Collects content URIs, keeping only videos whose file still exists on disk: in select-all
     * mode every adapter item plus pendingVideos, otherwise only the selected items that have a
     * non-null URI. On API 30 and above the list becomes a MediaStore delete request, whose
     * IntentSender is wrapped in an IntentSenderRequest and passed to the adapter's
     * deleteLauncher. When the adapter or activity is missing, or a scan is running, it shows the
     * loading overlay and sets deleteQueued instead.
     */
    public final void deleteSelectedVideos() {
        if (adapter != null && getActivity() != null && !loadingVideos) {
            Context context = adapter.context;
            ContentResolver contentResolver = context.getContentResolver();
            ArrayList<Uri> uris = new ArrayList<>();
            if (adapter.selectAll) {
                for (VideoInfo videoInfo : adapter.videos) {
                    if (new File(videoInfo.path).exists()) {
                        uris.add(videoInfo.uri);
                    }
                }
                for (VideoInfo videoInfo : (ArrayList<VideoInfo>) pendingVideos) {
                    if (new File(videoInfo.path).exists()) {
                        uris.add(videoInfo.uri);
                    }
                }
            } else {
                for (VideoInfo videoInfo : (ArrayList<VideoInfo>) adapter.selectedVideos) {
                    if (new File(videoInfo.path).exists()) {
                        Uri uri = videoInfo.uri;
                        if (uri != null) {
                            uris.add(uri);
                        }
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    // createDeleteRequest needs API 30 and returns a PendingIntent for the system
                    // confirmation that performs the deletion, so no file is removed in this
                    // method itself.
                    PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver, uris);
                    if (pendingIntent != null) {
                        IntentSender intentSender = pendingIntent.getIntentSender();
                        IntentSenderRequest request = new IntentSenderRequest(intentSender, null, 0, 0);
                        adapter.deleteLauncher.a(request);
                    } else {
                        Toast.makeText(context, R.string.delete_video_failed, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any failure while building the request shows a toast, logs the stack trace,
                    // reports to Crashlytics and redraws every row.
                    Toast.makeText(context, R.string.delete_video_failed, Toast.LENGTH_SHORT).show();
                    Log.e("TAG", "arrangeScreenshotList: " + Log.getStackTraceString(e));
                    FirebaseCrashlytics.getInstance().recordException(e);
                    adapter.notifyDataSetChanged();
                }
            }
            deletePendingDone = true;
        } else {
            // Runs again once loading has finished
            deleteQueued = true;
            layoutLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after a delete: it toasts, shows the loader, leaves select mode and updates the count.
     * It then rescans if storage permission is still held or shows the permission prompt; the
     * storage figures are refreshed either way.
     */
    public final void onVideoDeleted() {
        if (getActivity() == null)
            return;

        Toast.makeText(mContext, R.string.video_deleted, Toast.LENGTH_SHORT).show();
        showLoadingState();
        ((MainActivity) getActivity()).resetSelectMode();
        ((MainActivity) getActivity()).updateVideoCount();
        if (permissionHelper.hasStoragePermission()) {
            loadVideos();
        } else {
            llRequestPermission.setVisibility(View.VISIBLE);
            ViewUtils.loadDrawable(imgRequest, R.drawable.img_permission);
        }

        updateStorageInfo();
    }

    public final void updatePermissionState() {
        if (getActivity() == null) {
            return;
        }
        // Shows the loader, styles the progress bar and refresh spinner and leaves select mode
        // before deciding between a scan and the permission prompt.
        showLoadingState();
        progressBar.setProgressDrawable(getActivity().getDrawable(R.drawable.progress_drawable_storge));
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_FF4E00));
        ((MainActivity) getActivity()).resetSelectMode();

        if (permissionHelper.hasStoragePermission()) {
            loadVideos();
        } else {
            llRequestPermission.setVisibility(View.VISIBLE);
            ViewUtils.loadDrawable(imgRequest, R.drawable.img_permission);
            if (getActivity() != null && ((MainActivity) getActivity()).getCurrentPage() == 0) {
                ((MainActivity) getActivity()).hideVideoMenu();
            }
        }
        updateStorageInfo();

        // TIRAMISU is API 33; from that level on a different permission explanation string is
        // shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            txtContentStorage.setText(R.string.no_permission_1_2);
        } else {
            txtContentStorage.setText(R.string.no_permission_1);
        }
    }

    public final boolean isOverlayEnabled() {
        if (getActivity() != null) {
            // Reads the overlayEnabled flag from the application object; the method returns false
            // when the fragment has no activity.
            return ((ERecordApplication) getActivity().getApplication()).overlayEnabled;
        } else {
            return false;
        }
    }

    public final void openCompressVideo(VideoInfo videoInfo) {
        if (mContext == null) {
            return;
        }

        // The AAC file is copied only on the first call: the flag is set after the copy, so later
        // calls skip it.
        if (!prefs.getBoolean("PREFS_COPY_AAC_FILE")) {
            storageHelper.copyAacFile();
            prefs.putBoolean("PREFS_COPY_AAC_FILE", true);
        }
        Context context = mContext;
        // The extras carry the chosen video's path, name, duration and size, with the reward flag
        // off; the intent is then passed to G0.
        Intent intent = new Intent(context, CompressVideoActivity.class);
        intent.putExtra("EXTRA_IS_SHOW_REWARD", false);
        intent.putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", videoInfo.path);
        intent.putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", videoInfo.name);
        intent.putExtra("EXTRA_VIDEO_DURATION", videoInfo.duration);
        intent.putExtra("EXTRA_VIDEO_SIZE_GOTO_COMPRESS", videoInfo.size);
        G0(intent);
    }

    public final void showLoadingState() {
        // Each view is null-checked, so a view that is not bound is skipped.
        if (rcvListVideos != null) {
            rcvListVideos.setVisibility(View.GONE);
        }
        if (llProgressLoading != null) {
            llProgressLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows free space over total, both in GB with at most one decimal, and fills the bar with the
     * free share. For example, used 40.3 and total 64.0 give remain 23.7 and the text
     * "23.7GB/64GB", because "##.#" drops a trailing zero; the bar gets max 64 and progress 24
     * after rounding.
     */
    public final void updateStorageInfo() {
        float used = StorageHelper.getUsedStorage();
        float totalStorage = StorageHelper.getTotalStorage();
        float remain = totalStorage - used;
        if (txtStorage != null) {
            txtStorage.setText(new DecimalFormat("##.#").format(remain) + "GB" + "/" + new DecimalFormat("##.#").format(totalStorage) + "GB");
        }
        if (progressBar != null) {
            progressBar.setMax(Math.round(totalStorage));
            progressBar.setProgress(Math.round(remain));
        }
    }

    /**
     * The camera icon can be on only when both overlay and camera permission are held. Otherwise
     * PREFS_IS_SHOWING_CAMERA is forced to false, so the preference cannot stay on without
     * permission.
     */
    public final void updateCameraButton() {
        if (getActivity() == null) {
            return;
        }
        if (permissionHelper.hasOverlayPermission() && PermissionHelper.hasCameraPermission(getActivity())) {
            if (prefs.getBoolean("PREFS_IS_SHOWING_CAMERA")) {
                ViewUtils.setDrawable(
                        imgQuickCamera, R.drawable.ic_quick_btn_camera_on);
            } else {
                ViewUtils.setDrawable(
                        imgQuickCamera, R.drawable.ic_quick_btn_camera_off);
            }
        } else {
            prefs.putBoolean("PREFS_IS_SHOWING_CAMERA", false);
            if (imgQuickCamera != null) {
                ViewUtils.setDrawable(imgQuickCamera, R.drawable.ic_quick_btn_camera_off);
            }
        }
    }

    /**
     * The floating icon is on only when isRecord is true, the floating button is enabled and
     * overlay permission is held. Any exception is reported to Crashlytics and swallowed.
     */
    public final void updateAirCircleButton(boolean isRecord) {
        try {
            if (getActivity() != null && !permissionHelper.hasOverlayPermission()) {
                ViewUtils.loadDrawable(imgAirCircle, R.drawable.ic_quick_btn_floating_off);
                return;
            }
            if (isRecord && isFloatingButtonEnabled() && permissionHelper.hasOverlayPermission()) {
                ViewUtils.loadDrawable(imgAirCircle, R.drawable.ic_quick_btn_floating_on);
            } else {
                ViewUtils.loadDrawable(imgAirCircle, R.drawable.ic_quick_btn_floating_off);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * With overlay permission and the floating button enabled, the icon is on. When the
     * application's overlayEnabled flag is set, though, it is on only while the record service
     * runs; every other case shows it off.
     */
    public final void updateFloatingButton() {
        if (getActivity() == null) {
            return;
        }
        if (permissionHelper.hasOverlayPermission() && isFloatingButtonEnabled()) {
            if (!isOverlayEnabled()) {
                ViewUtils.setDrawable(imgAirCircle, R.drawable.ic_quick_btn_floating_on);
            } else {
                if (isRecordServiceRunning() && permissionHelper.hasOverlayPermission()) {
                    ViewUtils.setDrawable(imgAirCircle, R.drawable.ic_quick_btn_floating_on);
                } else {
                    ViewUtils.setDrawable(imgAirCircle, R.drawable.ic_quick_btn_floating_off);
                }
            }
        } else {
            ViewUtils.setDrawable(imgAirCircle, R.drawable.ic_quick_btn_floating_off);
        }
    }

    public final void updateAudioButton() {
        if (getActivity() == null) {
            return;
        }
        // Mirrors the PREFS_ENABLE_RECORD_AUDIO preference into the audio icon.
        if (prefs.getBoolean("PREFS_ENABLE_RECORD_AUDIO")) {
            ViewUtils.setDrawable(imgQuickAudio, R.drawable.ic_quick_btn_audio_on);
        } else {
            ViewUtils.setDrawable(imgQuickAudio, R.drawable.ic_quick_btn_audio_off);
        }
    }

    @Override
    public final void onVideoLoaded(VideoInfo videoInfo) {
        // Called by the presenter for each video found: it appends the item and notifies only the
        // new last position.
        List<VideoInfo> list = adapter.videos;
        list.add(videoInfo);
        adapter.notifyItemInserted(list.size() - 1);

        // Only the first arrival, seen as the list still being GONE, swaps the loader and the
        // empty text for the list and refreshes the activity menu; later arrivals skip this block.
        if (this.rcvListVideos.getVisibility() == View.GONE) {
            this.rcvListVideos.setVisibility(View.VISIBLE);
            if (rcvListVideos != null) {
                rcvListVideos.setVisibility(View.VISIBLE);
            }
            if (llProgressLoading != null) {
                llProgressLoading.setVisibility(View.GONE);
            }
            txNoVideo.setVisibility(View.GONE);
            updateMainActivityState(false);
        }
    }

    @Override
    public final void onLoadFinished() {
        // Ends a scan. With nothing found it shows the empty text and hides the menu; otherwise it
        // shows the menu. In both cases the menu changes only on page 0.
        loadingVideos = false;
        layoutLoading.setVisibility(View.GONE);
        if (adapter.getItemCount() <= 0) {
            txNoVideo.setVisibility(View.VISIBLE);
            this.rcvListVideos.setVisibility(View.GONE);
            if (rcvListVideos != null) {
                rcvListVideos.setVisibility(View.GONE);
            }
            if (llProgressLoading != null) {
                llProgressLoading.setVisibility(View.GONE);
            }

            if (getActivity() != null && ((MainActivity) getActivity()).getCurrentPage() == 0) {
                ((MainActivity) getActivity()).hideVideoMenu();
            }
        } else if (getActivity() != null && ((MainActivity) getActivity()).getCurrentPage() == 0) {
            ((MainActivity) getActivity()).showVideoMenu();
        }

        // deleteQueued is cleared before the retry, and loadingVideos is already false, so the
        // retry proceeds instead of queuing again.
        if (deleteQueued) {
            deleteQueued = false;
            deleteSelectedVideos();
        }
    }

    /**
     * Resets everything before a fresh scan: the backing list, the adapter's items, its selection
     * and select-all state, and pendingVideos. It then starts the presenter over the folders from
     * VideoFolderUtils. Without an activity, only the backing list is cleared.
     */
    public final void loadVideos() {
        if (videoList == null) {
            videoList = new ArrayList();
        }
        videoList.clear();
        if (getActivity() != null) {
            if (adapter == null) {
                adapter = new ListVideoAdapter(getActivity(), videoList, this, (MainActivity) getActivity(), prefs,
                        deleteRequestLauncher, intentLauncher);
                adapter.notifyDataSetChanged();
            } else {
                adapter.videos.clear();
                adapter.selectedVideos.clear();
                adapter.selectMode = false;
                adapter.selectAll = false;
                adapter.notifyDataSetChanged();
            }

            rcvListVideos.setAdapter(adapter);
            pendingVideos.clear();
            // Set before the scan starts, so a presenter that finishes synchronously still leaves
            // it false through onLoadFinished.
            loadingVideos = true;
            presenter.loadVideos(VideoFolderUtils.getVideoFolders(getActivity()));
            llRequestPermission.setVisibility(View.GONE);
            videosLoaded = true;
        }
    }


    @Override
    public final void Z() {
        // Unregisters from EventBus, pairing with the register call in initView, before calling
        // super.
        EventBus.getDefault().unregister(this);
        super.Z();
    }

    @Override
    public final void a0() {
        super.a0();
        // Drops the pending delayed refresh so that it cannot run after this point.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void h0() {
        super.h0();
        // Staggered deferred tasks, picked by index
        new Handler().postDelayed(new ListVideoRunnable(this, 0), 100);

        new Handler().postDelayed(new ListVideoRunnable(this, 1), 130);

        new Handler().postDelayed(new ListVideoRunnable(this, 2), 160);

        new Handler().postDelayed(new ListVideoRunnable(this, 3), 190);
        // If the permission prompt is still showing but storage permission is now held, the screen
        // reloads through updatePermissionState.
        if (llRequestPermission.getVisibility() == View.VISIBLE) {
            if (permissionHelper.hasStoragePermission()) {
                updatePermissionState();
            }
        }
        if (isPermissionGranted()) {
            if (storageDialog != null && storageDialog.isShowing()) {
                storageDialog.dismiss();
            }
        }
    }

    /**
     * Sticky and delivered on the main thread. It redraws the first row whose path equals the
     * event path, and does nothing without an adapter or activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeStatusVideoNew(VideoStatusEvent event) {
        if (adapter == null) {
            return;
        }

        for (VideoInfo item : adapter.videos) {
            if (item.path.equals(event.path) && getActivity() != null) {
                int position = adapter.videos.indexOf(item);
                adapter.notifyItemChanged(position);
                break;
            }
        }

    }

    /**
     * Reached through StorageClickListener. isDoubleClick drops rapid repeats, and only ll_storage
     * is handled, by opening a new StorageDialog.
     */
    @OnClick
    public void onClick(View v) {
        if (ViewUtils.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ll_storage:
                if (getActivity() != null) {
                    StorageDialog storageDialog = new StorageDialog(getActivity());
                    storageDialog.show();
                }
                break;
        }
    }

    /**
     * Debounces saves: each event cancels any pending refresh and schedules ListVideoRunnable
     * index 4 one second later. A burst of events therefore yields one run, one second after the
     * last event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshSaveNewSVideo(SaveVideoEvent event) {
        if (getActivity() == null)
            return;

        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
        if (refreshHandler == null) {
            refreshHandler = new Handler();
            refreshHandler.postDelayed(new ListVideoRunnable(this, 4), 1000);
        }
    }

    /**
     * Sticky with EventBus's default thread mode, so it runs on the posting thread; it starts a
     * scan only if none has run yet.
     */
    @Subscribe(sticky = true)
    public void eventListenerRequestPermission(RequestPermissionEvent event) {
        if (!videosLoaded && getActivity() != null) {
            loadVideos();
        }
    }

}
