/*
 * Shows recorded videos in a RecyclerView with a single row type. Each row has a thumbnail, date,
 * cleaned-up name, duration, size, a new tag and action icons. onBindViewHolder fills a
 * VideoHolder from the shared videos list and attaches fresh share, more, edit, click and
 * long-click listeners. Rows switch between a normal look and a selection look driven by
 * selectionMode and allSelected, and clearSelection resets the flags and selectedItems.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;

import settings.SettingsStore;
import timeformat.TimeUtils;
import model.VideoItem;
import video.VideoSource;
import utils.FileHelper;
import utils.MediaStoreHelper;
import utils.SelectionHelper;
import utils.TimeFormatter;
import utils.ViewHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class ListVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final VideoSource videoSource;
    public final androidx.activity.result.c_2<androidx.activity.result.j_2> activityLauncher;
    public final androidx.activity.result.c_2<androidx.activity.result.j_2> permissionLauncher;
    public final MainActivity activity;
    public final FileHelper fileHelper;
    public final SettingsStore settings;
    public final SelectionHelper selectionHelper;
    public final ViewHelper viewHelper;
    public final FragmentActivity context;
    public final MediaStoreHelper mediaHelper;
    /**
     * Stored date strings are parsed with dateTimeFormat and shown with dateFormat, so the label
     * drops the time of day. Both use the default locale and time zone.
     */
    public final SimpleDateFormat dateTimeFormat;
    public final SimpleDateFormat dateFormat;
    public final TimeFormatter timeFormatter;
    /**
     * selectionMode and allSelected pick the row look in onBindViewHolder.
     */
    public boolean selectionMode;
    public boolean allSelected;
    public final ArrayList selectedItems;
    /**
     * Rows index straight into this list; a null list gives zero rows.
     */
    public final List<VideoItem> videos;
    public long lastClickTime;

    public String lastQuery;

    public int viewMode;

    public int sortMode;

    public ListVideoAdapter(
            final FragmentActivity context,
            final ArrayList videoList,
            final VideoSource videoSource,
            final MainActivity activity,
            final SettingsStore settings,
            final androidx.activity.result.c_2 activityLauncher,
            final androidx.activity.result.c_2 permissionLauncher) {
        this.selectionMode = false;
        this.allSelected = false;
        this.selectedItems = new ArrayList<>();
        this.lastClickTime = 0L;
        this.context = context;
        this.videoSource = videoSource;
        this.activity = activity;
        this.videos = videoList;
        this.fileHelper = new FileHelper(context);
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.settings = settings;
        this.viewHelper = new ViewHelper(context);
        this.timeFormatter = new TimeFormatter();
        this.selectionHelper = new SelectionHelper();
        this.mediaHelper = new MediaStoreHelper(context);
        this.activityLauncher = activityLauncher;
        this.permissionLauncher = permissionLauncher;
    }

    @Override
    public final int getItemCount() {
        if (this.videos != null) {
            return this.videos.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int n) {
        // The cast always holds, since onCreateViewHolder creates only VideoHolder rows.
        final VideoHolder videoHolder = (VideoHolder) holder;
        final List<VideoItem> videos = this.videos;
        final ViewHelper viewHelper = this.viewHelper;
        final VideoItem videoItem = videos.get(n);
        final FragmentActivity context = this.context;
        // override asks Glide for a 248 by 154 pixel target instead of the view's own size.
        Glide.with(context).load(videoItem.path).override(248, 154).into(videoHolder.imgThumbnail);
        try {
            // If parsing fails, the exception is reported and binding goes on. The date text is
            // cleared, so a recycled row does not keep its old date.
            final Date parse = this.dateTimeFormat.parse(videoItem.dateTime);
            videoHolder.txtVideoDate.setText(this.dateFormat.format(parse));
        } catch (ParseException ex) {
            videoHolder.txtVideoDate.setText("");
            w6.g_2.a().b(ex);
        }
        final String fileName = videoItem.fileName;
        if (fileName != null) {
            // Example: a file name of eRecord_item_clip.mp4 shows as clip. A null name leaves
            // whatever text the recycled row already had.
            videoHolder.txtVideoName.setText(fileName.replace(".mp4", "").replace("eRecord_item_", ""));
        }
        videoHolder.txtTimeVideo.setText(TimeUtils.formatDuration(videoItem.duration + 500L, 1000L, this.timeFormatter));
        final TextView txtSize = videoHolder.txtSize;
        final int size = videoItem.size;
        // Removing spaces turns a result such as 2.5 MB into 2.5MB.
        txtSize.setText(FileHelper.formatSize(size).replace(" ", ""));
        // New listener objects replace the row's old ones on every bind. All but the edit listener
        // receive n, the position at bind time.
        videoHolder.imgShareVideo.setOnClickListener(new VideoShareClickListener(videoHolder, n));
        videoHolder.imgMore.setOnClickListener(new VideoMoreClickListener(videoHolder, n));
        videoHolder.imgEdit.setOnClickListener(new VideoEditClickListener(videoHolder));
        videoHolder.llItem.setOnClickListener(new VideoItemClickListener(videoHolder, n));
        videoHolder.llItem.setOnLongClickListener(new VideoItemLongClickListener(videoHolder, n));

        // The new tag shows while the settings flag under this file key is true.
        // ListScreenShotAdapter writes false under the same kind of key when a screenshot is
        // opened.
        String path = FileHelper.getFileKey(context, videoItem.path);

        if (settings.getBoolean(path)) {
            viewHelper.loadImage(videoHolder.imgTagNew, 2131231663);
            videoHolder.imgTagNew.setVisibility(View.VISIBLE);
        } else {
            videoHolder.imgTagNew.setVisibility(View.GONE);
        }

        // While allSelected is on, binding any row flags every video as selected. Both selection
        // branches hide share and edit with GONE but make more INVISIBLE, so its space is kept.
        if (this.allSelected) {
            final Iterator<VideoItem> iterator = videos.iterator();
            while (iterator.hasNext()) {
                iterator.next().selected = true;
            }
            videoHolder.imgMore.setVisibility(View.INVISIBLE);
            videoHolder.imgShareVideo.setVisibility(View.GONE);
            videoHolder.imgTickItem.setVisibility(View.VISIBLE);
            videoHolder.imgEdit.setVisibility(View.GONE);
            viewHelper.loadImage(videoHolder.imgTickItem, 2131231640);
        } else if (this.selectionMode) {
            videoHolder.imgMore.setVisibility(View.INVISIBLE);
            videoHolder.imgShareVideo.setVisibility(View.GONE);
            videoHolder.imgTickItem.setVisibility(View.VISIBLE);
            videoHolder.imgEdit.setVisibility(View.GONE);
            if (videoItem.selected) {
                viewHelper.loadImage(videoHolder.imgTickItem, 2131231640);
            } else {
                viewHelper.loadImage(videoHolder.imgTickItem, 2131231664);
            }
        } else {
            videoHolder.imgMore.setVisibility(View.VISIBLE);
            videoHolder.imgShareVideo.setVisibility(View.VISIBLE);
            videoHolder.imgEdit.setVisibility(View.VISIBLE);
            videoHolder.imgTickItem.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int n) {
        // Every view type gets this same layout.
        View inflate = LayoutInflater.from(this.context).inflate(2131558605, viewGroup, false);
        return new VideoHolder(inflate);
    }

    /**
     * Same reset as in ListScreenShotAdapter: selectionMode stays on, and no rebind is requested.
     */
    public final void clearSelection() {
        this.allSelected = false;
        final Iterator<VideoItem> iterator = this.videos.iterator();
        while (iterator.hasNext()) {
            iterator.next().selected = false;
        }
        this.selectedItems.clear();
    }

    /**
     * ListVideoAdapter$VideoHolder_ViewBinding fills these fields by the same ids. The adapter
     * sets all listeners and visibility in onBindViewHolder.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;
        @BindView(2131362564)
        RoundedImageView imgThumbnail;
        @BindView(2131362632)
        ImageView imgShareVideo;
        @BindView(2131362636)
        AppCompatImageView imgTagNew;
        @BindView(2131362627)
        AppCompatImageView imgTickItem;
        @BindView(2131363654)
        TextView txtTimeVideo;
        @BindView(2131362607)
        ImageView imgMore;
        @BindView(2131362587)
        ImageView imgEdit;
        @BindView(2131363627)
        AppCompatTextView txtSize;
        @BindView(2131363651)
        AppCompatTextView txtVideoName;
        @BindView(2131363650)
        TextView txtVideoDate;
        @BindView(2131362873)
        RelativeLayout llItem;

        public VideoHolder(View view) {
            super(view);
            ButterKnife.a(view, this);
        }
    }

}
