/*
 * Drives the main video list screen. refreshScreen shows a loading state, then either loads videos
 * from the save folder or shows a permission prompt, and fills a storage bar with used and total
 * GB. onVideoLoaded appends videos to the adapter one at a time. onVideoListUpdated switches to
 * the empty state when the adapter's c() reports no items and MainActivity shows page 0. Three
 * quick buttons take their icons from stored preferences and current permissions, and A0 refreshes
 * all three. refreshScreen makes this fragment the presenter's view before loading starts.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.a.e.c_2;
import b.a.e.g_2;
import b.a.e.h.d_2;

import butterknife.BindView;

import com.recorder.app.core.common.base.ui.BaseFragment;
import utils.FileHelper;
import com.recorder.app.core.common.data.model.Video;
import com.recorder.app.core.common.screen.main.fragment.AirCircleClickListener;
import com.recorder.app.core.common.screen.main.fragment.LoadVideosListener;
import com.recorder.app.core.common.screen.main.fragment.LoadVideosObserver;
import com.recorder.app.core.common.screen.main.fragment.LoadVideosSource;
import com.recorder.app.core.common.screen.main.fragment.OverlayResultCallback;
import com.recorder.app.core.common.screen.main.fragment.QuickAudioClickListener;
import com.recorder.app.core.common.screen.main.fragment.QuickCameraClickListener;
import com.recorder.app.core.common.screen.main.fragment.ScreenResultCallback;
import com.recorder.app.core.common.screen.main.fragment.VideoItemListener;
import com.recorder.app.core.common.screen.main.fragment.VideoListPresenter;
import com.recorder.app.core.common.screen.main.fragment.VideoListView;
import com.recorder.app.core.common.utils.ImageLoader;
import com.recorder.app.core.common.utils.PermissionHelper;
import com.recorder.app.core.common.utils.StorageUtils;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.RecorderApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.adapter.ListVideoAdapter;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.dialog.DialogConfigAppearOnTop;

import f.a.m.b_2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements VideoListView, VideoItemListener {

    @BindView(R.id.ll_progress)
    public LinearLayout llProgressLoading;
    @BindView(R.id.rcv_list_video)
    public RecyclerView rcvListVideos;
    @BindView(R.id.ll_request_permission)
    public LinearLayout llRequestPermission;
    @BindView(R.id.img_request)
    public ImageView imgRequest;
    @BindView(R.id.txt_no_video)
    public TextView txNoVideo;
    @BindView(R.id.txt_storage)
    public TextView txtStorage;
    @BindView(R.id.progress_storage)
    public ProgressBar progressBar;
    @BindView(R.id.img_quick_camera)
    public AppCompatImageView imgQuickCamera;
    @BindView(R.id.img_quick_audio)
    public AppCompatImageView imgQuickAudio;
    @BindView(R.id.img_quick_air_circle)
    public AppCompatImageView imgAirCircle;
    /**
     * Created lazily and cleared on every load; the adapter receives it at construction, while
     * onVideoLoaded adds to videoAdapter.videos instead.
     */
    public List<Video> videoList;
    public ListVideoAdapter videoAdapter;
    public VideoListPresenter videoPresenter;
    public ImageLoader imageLoader;
    public FileHelper fileHelper;
    public StorageUtils storageInfo;

    public PermissionHelper permissionHelper;
    public boolean pendingReload;

    public DialogConfigAppearOnTop configDialog;

    /**
     * Both launchers are created as fields, with callbacks bound to this fragment, so they exist
     * before loadVideos hands them to the adapter.
     */
    public final c_2<g_2> screenResultLauncher = K0(new d_2(), new ScreenResultCallback(this));

    public final c_2<g_2> overlayResultLauncher = K0(new d_2(), new OverlayResultCallback(this));

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initView(View view) {
        // refreshScreen runs before the click listeners are attached, so the first storage figures
        // and loading state appear during initView itself.
        refreshScreen();

        imgQuickCamera.setOnClickListener(new QuickCameraClickListener(this));

        imgQuickAudio.setOnClickListener(new QuickAudioClickListener(this));

        imgAirCircle.setOnClickListener(new AirCircleClickListener(this));

        Y.a(configDialog);
    }

    /**
     * The result is accepted only when grantResults is non-empty and its first entry is 0, the
     * platform's granted value. Only that first permission's result decides; MainActivity is told
     * of the grant, and any exception from the cast or the call is printed and swallowed.
     */
    @Override
    public void z0(int requestCode, String[] permissions, int[] grantResults) {
        // 1001 is the storage request sent by the allow button
        if (requestCode != 1001) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == 0 && s() != null) {
            try {
                ((MainActivity) s()).onStoragePermissionGranted();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the recording flag kept on RecorderApplication; it answers false whenever s() is null.
     */
    public final boolean isRecording() {
        if (s() != null) {
            return ((RecorderApplication) s().getApplication()).isRecording;
        }
        return false;
    }

    public final boolean isCameraShowing() {
        return prefs.preferences.getBoolean("PREFS_IS_SHOWING_CAMERA", false);
    }

    /**
     * Repeats refreshScreen's steps after showing a toast and making MainActivity's imgPro
     * visible. Unlike refreshScreen, it does nothing at all when s() is null and leaves the
     * presenter's view unchanged.
     */
    public void onVideoDeleted() {
        if (s() != null) {
            Toast.makeText(context, R.string.video_deleted, Toast.LENGTH_SHORT)
                    .show();
            showLoading();
            ((MainActivity) s()).onReloadVideos();
            ((MainActivity) s()).imgPro.setVisibility(View.VISIBLE);
            if (permissionHelper.hasStoragePermission()) {
                loadVideos();
            } else {
                llRequestPermission.setVisibility(View.VISIBLE);
                imageLoader.load(imgRequest, R.drawable.img_permission);
            }
            // Used space is total minus free. For example, 12.3 free of 64 total gives 51.7 used,
            // text "51.7GB/64GB" (the ##.# pattern drops a zero decimal), bar max 64 and progress
            // 52 after rounding.
            float availableSpace = storageInfo.getFreeSpaceGb();
            float totalSpace = storageInfo.getTotalSpaceGb();
            float usedSpace = totalSpace - availableSpace;
            txtStorage.setText(new DecimalFormat("##.#").format(usedSpace) + "GB" + "/" + new DecimalFormat("##.#").format(totalSpace) + "GB");
            progressBar.setMax(Math.round(totalSpace));
            progressBar.setProgress(Math.round(usedSpace));
        }
    }

    /**
     * Sets the presenter's view first, so results from the load started below reach this fragment.
     * Unlike onVideoDeleted, it still runs when s() is null; loadVideos then only clears the list.
     */
    public void refreshScreen() {
        videoPresenter.view = this;
        showLoading();
        if (s() != null) {
            ((MainActivity) s()).onReloadVideos();
        }
        if (permissionHelper.hasStoragePermission()) {
            loadVideos();
        } else {
            llRequestPermission.setVisibility(View.VISIBLE);
            imageLoader.load(imgRequest, R.drawable.img_permission);
        }
        float availableSpace = storageInfo.getFreeSpaceGb();
        float totalSpace = storageInfo.getTotalSpaceGb();
        float usedSpace = totalSpace - availableSpace;
        txtStorage.setText(new DecimalFormat("##.#").format(usedSpace) + "GB" + "/" + new DecimalFormat("##.#").format(totalSpace) + "GB");
        progressBar.setMax(Math.round(totalSpace));
        progressBar.setProgress(Math.round(usedSpace));
    }

    /**
     * Sets N and rebuilds all three quick-button icons from current permissions and preferences,
     * so changes made while the screen was away show up.
     */
    @Override
    public void A0() {
        N = true;
        updateAudioIcon();
        updateCameraIcon();
        updateFloatingIcon();
    }

    /**
     * Has no effect until the adapter exists, and it does not exist before the first loadVideos
     * call with s() non-null.
     */
    public void setSelectionMode(boolean mode) {
        if (videoAdapter != null) {
            videoAdapter.selectionMode = mode;
        }
    }

    @Override
    public void onVideoListUpdated() {
        // When c() returns a positive value nothing changes here, because onVideoLoaded already
        // hid the loader. MainActivity hears of an empty list only while it shows page 0.
        if (videoAdapter.c() <= 0) {
            txNoVideo.setVisibility(View.VISIBLE);
            rcvListVideos.setVisibility(View.GONE);
            llProgressLoading.setVisibility(View.GONE);
            if (s() != null && ((MainActivity) s()).getCurrentPage() == 0) {
                ((MainActivity) s()).onNoVideos();
            }
        }
    }

    /**
     * Unlike onVideoListUpdated, it leaves the loading view's visibility as it is.
     */
    public void showNoVideo() {
        rcvListVideos.setVisibility(View.GONE);
        txNoVideo.setVisibility(View.VISIBLE);
        if (s() != null) {
            if (((MainActivity) s()).getCurrentPage() == 0) {
                ((MainActivity) s()).onNoVideos();
            }
        }
    }

    public void showLoading() {
        rcvListVideos.setVisibility(View.GONE);
        llProgressLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoLoaded(Video video) {
        rcvListVideos.setVisibility(View.VISIBLE);
        rcvListVideos.setVisibility(View.VISIBLE);
        llProgressLoading.setVisibility(View.GONE);
        txNoVideo.setVisibility(View.GONE);
        videoList.size();
        videoAdapter.videos.add(video);
        videoAdapter.g(videoAdapter.videos.size() - 1);
    }

    /**
     * A missing overlay or camera permission also resets PREFS_IS_SHOWING_CAMERA to false, so the
     * on icon appears only when both permissions are held and that preference is true. Only the
     * off branch null-checks the view.
     */
    public final void updateCameraIcon() {
        if (s() != null) {
            if (!permissionHelper.hasOverlayPermission() || !permissionHelper.hasCameraPermission(s())) {
                prefs.preferences.edit().putBoolean("PREFS_IS_SHOWING_CAMERA", false).apply();
                if (imgQuickCamera != null) {
                    imageLoader.load(imgQuickCamera, R.drawable.ic_quick_btn_camera_off);
                }
            } else if (isCameraShowing()) {
                imageLoader.load(imgQuickCamera, R.drawable.ic_quick_btn_camera_on);
            } else {
                imageLoader.load(imgQuickCamera, R.drawable.ic_quick_btn_camera_off);
            }
        }
    }

    public final void updateAudioIcon() {
        if (s() != null) {
            boolean isEnableRecordAudio = prefs.preferences.getBoolean("PREFS_ENABLE_RECORD_AUDIO", false);
            if (isEnableRecordAudio) {
                imageLoader.load(imgQuickAudio, R.drawable.ic_quick_btn_audio_on);
            } else {
                imageLoader.load(imgQuickAudio, R.drawable.ic_quick_btn_audio_off);
            }
        }
    }

    /**
     * Off when overlay permission is missing or PREFS_SW_FLOATING_MNU is false. Otherwise the icon
     * is on when not recording. While recording it is on only if isFloatingMenuShowing is true.
     */
    public final void updateFloatingIcon() {
        if (s() != null) {
            boolean isShowFloatingBtn = prefs.preferences.getBoolean("PREFS_SW_FLOATING_MNU", false);
            if (!permissionHelper.hasOverlayPermission() || !isShowFloatingBtn) {
                imageLoader.load(imgAirCircle, R.drawable.ic_quick_btn_floating_off);
            } else if (!isRecording()) {
                imageLoader.load(imgAirCircle, R.drawable.ic_quick_btn_floating_on);
            } else if (isFloatingMenuShowing()) {
                imageLoader.load(imgAirCircle, R.drawable.ic_quick_btn_floating_on);
            } else {
                imageLoader.load(imgAirCircle, R.drawable.ic_quick_btn_floating_off);
            }
        }
    }

    /**
     * The first call made with s() non-null builds the adapter and a vertical, non-reversed layout
     * manager. Later calls reuse the adapter and reset its videos, selected videos, allSelected
     * and selectionMode. Either way videoAdapter.a.b() runs before new videos arrive.
     */
    public final void loadVideos() {
        // Create list videos
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        videoList.clear();

        if (s() != null) {
            if (videoAdapter == null) {
                videoAdapter = new ListVideoAdapter(s(), videoList, this, (MainActivity) s(), prefs,
                        screenResultLauncher, overlayResultLauncher
                );
                s();
                LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL,
                        false);
                rcvListVideos.setAdapter(videoAdapter);
                rcvListVideos.setLayoutManager(layoutManager);
                videoAdapter.a.b();
            } else {
                videoAdapter.videos.clear();
                videoAdapter.selectedVideos.clear();
                videoAdapter.allSelected = false;
                videoAdapter.selectionMode = false;
                videoAdapter.a.b();
            }
            // Stream the videos of the save folder to the presenter
            VideoListPresenter presenter = videoPresenter;
            String folderPath = fileHelper.getVideoFolderPath(s());
            LoadVideosSource source = new LoadVideosSource(presenter, folderPath);
            // The chain wraps a LoadVideosSource for the presenter and the save folder path, and
            // attaches a listener and an observer bound to the same presenter. The handle it
            // returns is stored in presenter.disposables.
            b_2 disposable = new f.a.p.e.a.b_2<>(source, f.a.a_2.BUFFER)
                    .f(f.a.q.a_2.b)
                    .b(f.a.l.a.a_2.a())
                    .a(new LoadVideosListener(presenter))
                    .c(new LoadVideosObserver(presenter));
            presenter.disposables.c(disposable);
            // The permission prompt is hidden only on this path, so it stays visible when s() is
            // null.
            llRequestPermission.setVisibility(View.GONE);
        }
    }
}
