/*
 * Shows a selectable list of recorded videos. Once one is picked, its path and name go to either
 * the trim screen or the add-music screen, depending on an intent flag. LoadVideosTask does the
 * loading: its background step scans the video folder, reads each file's metadata and keeps the
 * playable videos, and its post step shows either the list or the empty-state view. Without
 * storage permission a request panel is shown instead, and loading starts after a granted result
 * or a DeleteEvent. The task, the adapter callback and startNextScreen share the videos and
 * selectedVideo fields.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.RecorderApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.AddMusicActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity;

import app.recorder.core.common.shared.base.BaseActivity;
import app.recorder.core.common.shared.model.video.DeleteEvent;
import app.recorder.core.common.shared.model.video.VideoInfo;
import app.recorder.core.common.shared.util.AdPolicy;
import app.recorder.core.common.shared.util.MediaHelper;

import j.a.a.c_2;
import j.a.a.m;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class ListVideoActivity extends BaseActivity implements ListVideoAdapter.VideoSelectListener {
    /**
     * Supplies the folder path, the file checks, the context, the preferences and the AAC copy
     * used below. It is never assigned in this class, so it must be set before a load or a
     * next-screen call.
     */
    public MediaHelper videoRepository;
    /**
     * Written by LoadVideosTask in the background and read in onPostExecute. It is null when the
     * folder could not be listed.
     */
    public List<VideoInfo> videos;
    /**
     * Set only by onVideoSelected; startNextScreen reads its path and name.
     */
    public VideoInfo selectedVideo;
    @BindView(R.id.rcv_list_video)
    public RecyclerView rcvListVideos;

    @BindView(R.id.ll_request_permission)
    public LinearLayout llRequestPermission;
    @BindView(R.id.img_request)
    public ImageView imgRequest;
    @BindView(R.id.ll_progress)
    public LinearLayout llProgressLoading;
    @BindView(R.id.txt_next)
    public TextView txtNext;
    @BindView(R.id.layout_contain_all_ads)
    public RelativeLayout rlContainAllAds;
    @BindView(R.id.layout_ads)
    public LinearLayout layoutAds;
    @BindView(R.id.ads_cross_banner)
    public ViewAdsCrossBanner adsCrossBanner;
    @BindView(R.id.img_guide_record)
    public ImageView imgGuide;
    @BindView(R.id.cl_no_video)
    public ConstraintLayout clNoVideo;

    /**
     * Read from EXTRA_TRIM_VIDEO with false as the default. When true, the chosen video goes to
     * the trim screen instead of add-music.
     */
    public boolean isTrimMode;

    public AdPolicy permissionHelper;

    public ListVideoAdapter adapter;

    @Override
    public void initViews() {
        Analytics.logEvent("LibraryScr_Show");
        // With permission the scan starts at once. Without it the list stays empty until a
        // permission result or a DeleteEvent starts a load.
        if (permissionHelper.isPermissionGranted(this)) {
            LoadVideosTask loadVideosTask = new LoadVideosTask();
            loadVideosTask.execute();
            llRequestPermission.setVisibility(View.GONE);
            clNoVideo.setVisibility(View.GONE);
        } else {
            txtNext.setVisibility(View.GONE);
            llRequestPermission.setVisibility(View.VISIBLE);
            imageLoader.load(imgRequest, R.drawable.img_permission);
        }
        imageLoader.load(imgGuide, R.drawable.img_guide_record);

        // This is read after the task is started, but only startNextScreen uses it, and that needs
        // a later user action.
        isTrimMode = getIntent().getBooleanExtra("EXTRA_TRIM_VIDEO", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_video;
    }

    public final void startNextScreen() {
        Intent addMusicIntent;
        if (isTrimMode) {
            addMusicIntent = new Intent(ListVideoActivity.this, TrimVideoActivity.class);
        } else {
            // The AAC file is copied only while this stored flag is false, and the flag is set
            // right after the copy, so later calls skip it.
            boolean isCopied = spUtils.preferences.getBoolean("PREFS_COPY_AAC_FILE", false);
            if (!isCopied) {
                videoRepository.copyAacFile();
                spUtils.preferences.edit().putBoolean("PREFS_COPY_AAC_FILE", true).apply();
            }
            addMusicIntent = new Intent(ListVideoActivity.this, AddMusicActivity.class);
        }
        // Both target screens receive the same two extras, whose keys carry the trim name even for
        // add-music.
        addMusicIntent.putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", selectedVideo.path);
        addMusicIntent.putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", selectedVideo.name);
        startActivity(addMusicIntent);
    }

    @Override
    public void onVideoSelected(VideoInfo videoInfo) {
        selectedVideo = videoInfo;
        // The next button stays hidden until a video is chosen. The first selection reveals it,
        // and later selections only replace selectedVideo.
        if (txtNext.getVisibility() == View.GONE) {
            txtNext.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({
            R.id.img_back,
            R.id.txt_next,
            R.id.txt_allow
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_allow:
                // Below API 23 nothing is requested, since runtime permission requests do not
                // exist there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                break;
            case R.id.txt_next:
                Analytics.logEvent("LibraryScr_NextButton_Clicked");
                if (permissionHelper.isPermissionGranted(this)) {
                    startNextScreen();
                } else {
                    permissionHelper.requestPermission(this, 1005);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics.logEvent("LibraryScr_BackButton_Clicked");
    }

    @m(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DeleteEvent event) {
        LoadVideosTask loadVideosTask = new LoadVideosTask();
        loadVideosTask.execute();
        llRequestPermission.setVisibility(View.GONE);
        clNoVideo.setVisibility(View.GONE);
    }

    public class LoadVideosTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the scan. The list is hidden and the progress panel
            // shown until onPostExecute reverses both.
            rcvListVideos.setVisibility(View.GONE);
            llProgressLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            // listFiles returns null if the folder is missing or unreadable, and that null carries
            // through to a null videos list.
            String folderPath = videoRepository.storageHelper.getVideoFolderPath(videoRepository.context);
            ArrayList<String> paths = new ArrayList<>();
            File folder = new File(folderPath);
            videoRepository.checkFile(folder);
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    // A first filter on the configured video extension; the loop below also
                    // requires a .mp4 ending.
                    if (file.getName().endsWith(videoRepository.context.getString(R.string.extension_video))) {
                        paths.add(file.getAbsolutePath());
                    }
                }
            } else {
                paths = null;
            }
            List<VideoInfo> result;
            if (paths != null) {
                result = new ArrayList<>();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                MediaMetadataRetriever retriever = null;
                for (String path : paths) {
                    if (!path.endsWith(".mp4")) {
                        continue;
                    }
                    File videoFile = new File(path);
                    videoRepository.checkFile(videoFile);
                    // Skip the file saved as the one currently being recorded
                    if (videoFile.getName().equals(videoRepository.sharedPrefs.preferences.getString("PREFS_FILE_NAME_RECORDING", ""))) {
                        continue;
                    }
                    // Size in whole kilobytes, truncated. For example, a 1,536,000-byte file gives
                    // 1500.
                    int sizeKb = Integer.parseInt(String.valueOf(videoFile.length() / 1024L));
                    String name = videoFile.getName();
                    Date date = new Date(videoFile.lastModified());
                    format.format(date);
                    // With these defaults, a file whose metadata cannot be read has duration -1
                    // and size 0, so the filter below drops it.
                    long duration = -1L;
                    int height = 0;
                    int width = 0;
                    if (videoFile.exists()) {
                        // Values that fail to be read keep their defaults
                        FileInputStream inputStream = null;
                        try {
                            retriever = new MediaMetadataRetriever();
                            inputStream = new FileInputStream(path);
                            retriever.setDataSource(inputStream.getFD());
                            // If extractMetadata returns null, parseInt throws. Height is read
                            // first, so a failure here leaves width, height and duration at their
                            // defaults.
                            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            duration = Long.parseLong(durationText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (retriever != null) {
                                    retriever.release();
                                }
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Only list videos longer than 0.8 seconds with a valid size
                    if (duration / 1000.0F > 0.8 && width > 0 && height > 0) {
                        // Inserting at index 0 shows the videos in the reverse of the directory
                        // listing order.
                        result.add(0, new VideoInfo(path, name, format.format(date), sizeKb, duration));
                    }
                }
                if (retriever != null) {
                    retriever.release();
                }
            } else {
                result = null;
            }
            // Assigned on the background thread; onPostExecute reads it after the task finishes,
            // on the main thread.
            videos = result;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            rcvListVideos.setVisibility(View.VISIBLE);
            llProgressLoading.setVisibility(View.GONE);
            // A null result, from a folder that could not be listed, and an empty result both show
            // the empty-state view.
            if (videos == null || videos.size() == 0) {
                clNoVideo.setVisibility(View.VISIBLE);
                Analytics.logEvent("NoVideoScr_Show");
            } else {
                // Each load builds a new adapter, so a reload after a DeleteEvent replaces the old
                // rows rather than adding to them.
                adapter = new ListVideoAdapter(ListVideoActivity.this, videos, ListVideoActivity.this);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ListVideoActivity.this, LinearLayoutManager.VERTICAL, false);
                rcvListVideos.setAdapter(adapter);
                rcvListVideos.setLayoutManager(linearLayoutManager);
                adapter.notifyDataSetChanged();
                clNoVideo.setVisibility(View.GONE);
            }
        }
    }

    // 1000: storage permission asked from the allow button, 1005: permission asked from the next button
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1000, and only when granted, triggers the move and the reload. An empty
        // grantResults array does nothing.
        if (requestCode == 1000 && grantResults.length > 0) {
            int grantResult = grantResults[0];
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                ((RecorderApplication) getApplication()).moveRecordingsToDcim();

                // The reload is posted to run one second later through a Handler created on this
                // thread, rather than right away.
                new Handler().postDelayed(() -> {
                    LoadVideosTask loadVideosTask = new LoadVideosTask();
                    loadVideosTask.execute();
                    llRequestPermission.setVisibility(View.GONE);
                    clNoVideo.setVisibility(View.GONE);
                }, 1000);
            }
        } else if (requestCode == 1005) {
            // For request 1005 the next screen opens whatever the grant result was.
            startNextScreen();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called with this activity in onStart and mirrored by e(this) in onStop, so the two calls
        // stay balanced over the visible lifetime.
        c_2.c().d(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        c_2.c().e(this);
    }
}
