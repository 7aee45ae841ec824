/*
 * Shows the videos found in the app's video folder, along with a summary of device storage.
 * loadData wires the presenter to this fragment and shows the loading panel. It then either starts
 * a background scan through loadVideos or, without storage permission, shows a permission panel;
 * in both cases it fills the storage text and bar. The scan passes videos to the presenter, and
 * the VideoView callbacks addVideo and onFinishLoadVideos update the list and the empty state. A
 * granted result for request code 1001 reloads this list and the image list through the activity.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.view;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.RecorderApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.adapter.ListVideoAdapter;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.base.ui.BaseFragment;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.data.StorageHelper;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.data.model.VideoInfo;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.mvp.main.video.VideoListener;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.mvp.main.video.VideoView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.mvp.main.video.VideoPresenter;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.utils.AdPolicy;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.utils.IconLoader;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.utils.MediaHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the presenter's VideoView and as the adapter's VideoListener, since loadVideos
 * passes this to the adapter.
 */
public class VideoFragment extends BaseFragment implements VideoView, VideoListener {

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
    @BindView(R.id.txt_storage_available)
    public TextView txtStorageAvailable;

    /**
     * These helpers are used without null checks, so they must be set before loadData runs.
     */
    public VideoPresenter presenter;
    public StorageHelper storageHelper;
    /**
     * loadData replaces this list each time, but it reaches the adapter only when the adapter is
     * first created.
     */
    public List<VideoInfo> videos;
    public MediaHelper storageInfo;
    public ListVideoAdapter videoAdapter;

    public AdPolicy permissionChecker;
    public IconLoader permissionManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    /**
     * When j() is null the whole body is skipped, including the storage summary.
     */
    public void loadData() {
        // The presenter's view is set first, so presenter calls made during the scan reach this
        // fragment.
        presenter.view = this;
        videos = new ArrayList<>();
        if (j() != null) {
            showLoading();
            ((MainActivity) j()).onLoadingVideos();
            // Without storage permission no scan starts; the permission panel is shown instead,
            // with its image loaded through permissionManager.
            if (permissionChecker.hasStoragePermission(j())) {
                loadVideos();
            } else {
                llRequestPermission.setVisibility(View.VISIBLE);
                permissionManager.loadImage(imgRequest, R.drawable.img_permission);
            }
            float available = storageInfo.getAvailableGb();
            float total = storageInfo.getTotalGb();
            String str = " GB " + x().getString(R.string.available);

            // With available 12.5 and total 64.0, the pattern "##.##" gives "12.5" and "64", so
            // the text reads 12.5, " GB ", the available string, then "  / 64 GB".
            txtStorage.setText(new DecimalFormat("##.##").format(available) + str + "  / " + new DecimalFormat("##.##").format(total) + " GB");
            // ProgressBar takes ints, so the sizes are rounded. Total 64.0 and available 12.5 give
            // a max of 64 and a progress of 64 - 13 = 51, the used share.
            progressBar.setMax(Math.round(total));
            progressBar.setProgress(Math.round(total) - Math.round(available));
        }
    }

    public void showLoading() {
        rcvListVideos.setVisibility(View.GONE);
        llProgressLoading.setVisibility(View.VISIBLE);
    }

    /**
     * This does nothing until loadVideos has created the adapter.
     */
    public void setLoading(boolean isLoading) {
        if (videoAdapter != null) {
            videoAdapter.loading = isLoading;
        }
    }

    @Override
    public void onFinishLoadVideos() {
        // Only an empty list changes the UI here; a non-empty list was already made visible by
        // addVideo.
        if (videoAdapter.getItemCount() <= 0) {
            txNoVideo.setVisibility(View.VISIBLE);
            rcvListVideos.setVisibility(View.GONE);
            llProgressLoading.setVisibility(View.GONE);
            // The activity is told about an empty list only while its current tab is 0.
            if (j() != null && j() != null && ((MainActivity) j()).getCurrentTab() == 0) {
                ((MainActivity) j()).onEmptyVideoList();
            }
        }
    }

    public final void loadVideos() {
        if (j() != null) {
            // The first call creates the adapter and layout manager. Later calls keep the adapter
            // and reset its list, selection, selection mode and loading flag, so a rescan starts
            // from empty.
            if (videoAdapter == null) {
                videoAdapter = new ListVideoAdapter(j(), videos, this, (MainActivity) j(), preferenceHolder);
                LinearLayoutManager layoutManager = new LinearLayoutManager(j(),LinearLayoutManager.VERTICAL,false);
                rcvListVideos.setAdapter(videoAdapter);
                rcvListVideos.setLayoutManager(layoutManager);
                videoAdapter.notifyDataSetChanged();
            } else {
                videoAdapter.videos.clear();
                videoAdapter.selectedVideos.clear();
                videoAdapter.selectionMode = false;
                videoAdapter.loading = false;
                videoAdapter.notifyDataSetChanged();
            }

            // The folder path is resolved on the calling thread before the Flowable is built, and
            // the emitter lambda captures it.
            String path = storageHelper.getVideoFolder(j());
            // Read the videos of the folder asynchronously and pass each one and the end to the presenter
            Disposable disposable = Flowable.<VideoInfo>create(emitter -> presenter.scanVideos(path, emitter), BackpressureStrategy.BUFFER)
                    .b(Schedulers.b).a(AndroidSchedulers.mainThread())
                    .a(() -> presenter.onScanComplete()).a(video -> presenter.onVideoFound(video));
            // The subscription is handed to the presenter's compositeDisposable. BUFFER above
            // queues every scanned video when the consumer falls behind, so none is dropped.
            presenter.compositeDisposable.b(disposable);
            // The permission panel is hidden here because loadVideos is also reached through
            // loadData after a permission grant.
            llRequestPermission.setVisibility(View.GONE);
        }
    }

    @Override
    public void b(View view) {
        loadData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1001 is the code VideoFragment_ViewBinding passes when the allow button is clicked;
        // other codes, empty results and denials are ignored.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (j() != null) {
                    // The application is told first, then the activity's video and image lists are
                    // both reloaded. Exceptions from the reload are printed rather than
                    // propagated.
                    RecorderApplication application = (RecorderApplication) ((MainActivity) j()).getApplication();
                    application.onStoragePermissionGranted();
                    try {
                        if (j() != null) {
                            MainActivity mainActivity = (MainActivity) j();
                            mainActivity.videoFragment.loadData();
                            mainActivity.imageFragment.loadData();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addVideo(VideoInfo video) {
        rcvListVideos.setVisibility(View.VISIBLE);
        rcvListVideos.setVisibility(View.VISIBLE);
        llProgressLoading.setVisibility(View.GONE);
        txNoVideo.setVisibility(View.GONE);
        // contains compares by VideoInfo.equals, so a video already listed is not added twice; a
        // new one is appended at the end.
        if (!videoAdapter.videos.contains(video)) {
            videoAdapter.videos.add(video);
            videoAdapter.d(videoAdapter.videos.size() - 1);
        }
    }
}
