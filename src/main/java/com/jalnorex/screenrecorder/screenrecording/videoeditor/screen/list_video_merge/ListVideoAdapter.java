/*
 * Feeds a RecyclerView from a shared list of VideoInfo entries. Entries with a path become video
 * rows, and entries without one become label rows that show their name. onBindViewHolder turns
 * each entry's fields into the row: a Glide thumbnail, a day-only date, a cleaned name, the size
 * and the duration. The selection look depends on extractMode, either a tick icon and overlay or a
 * numbered choose label. It also stores the row's index in the holder so that VideoHolder.onClick
 * can find the entry again, flag it invalid or not added and re-bind the row, or hand it to
 * host.openVideo.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import time.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import logging.Logger;
import model.VideoInfo;

import util.FileHelper;
import util.TimeFormatter;
import util.UiHelper;

import static app.analytics.Analytics.logEvent;

public final class ListVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ListVideoActivity activity;
    public final ListVideoActivity host;
    /**
     * The caller shares this list. The adapter never adds or removes entries; it only changes the
     * invalid and added flags from onClick.
     */
    public final ArrayList videos;
    /**
     * Chooses one row look for the whole adapter: true shows the tick icon and the not-added
     * overlay, false shows the choose label with its selection number.
     */
    public final boolean extractMode;
    public final FileHelper fileHelper;
    public final store.TagStore newTagStore;
    /**
     * There is one UiHelper per adapter, so its lastClickTime throttles clicks across every row of
     * this list, not per row.
     */
    public final UiHelper uiHelper;
    public final TimeFormatter timeFormatter;
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public ListVideoAdapter(ListVideoActivity activity, ArrayList videos, ListVideoActivity host, store.TagStore newTagStore, boolean extractMode) {
        this.activity = activity;
        this.videos = videos;
        this.host = host;
        this.fileHelper = new FileHelper(activity);
        this.newTagStore = newTagStore;
        this.uiHelper = new UiHelper(activity);
        this.extractMode = extractMode;
        this.timeFormatter = new TimeFormatter();
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

    @Override
    public final int getItemViewType(int position) {
        ArrayList videos = this.videos;
        Object item = videos.get(position);
        if (item != null) {
            // An entry with a path is a video row (1). An entry with a null path is a label row
            // (3), and its name becomes the label text.
            return ((VideoInfo) videos.get(position)).path != null ? 1 : 3;
        }
        return 2;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListVideoActivity activity = this.activity;
        RecyclerView.ViewHolder holder = null;
        // Type 1 inflates the video layout with a VideoHolder, and type 3 inflates the label
        // layout with a plain LabelHolder.
        if (viewType != 1) {
            if (viewType != 3) {
                return null;
            }
            View v = LayoutInflater.from(activity).inflate(R.layout.item_label_2, parent, false);
            holder = new LabelHolder(v);
            return holder;
        }
        View v = LayoutInflater.from(activity).inflate(R.layout.item_1_2, parent, false);
        holder = new VideoHolder(v);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != 1) {
            if (viewType == 3) {
                LabelHolder labelHolder = (LabelHolder) holder;
                // The label view is looked up on each bind because LabelHolder keeps no field for
                // it.
                TextView textLabel = labelHolder.itemView.findViewById(R.id.textLabel);
                textLabel.setText(((VideoInfo) videos.get(position)).name);
            }
            return;
        }

        VideoHolder videoHolder = (VideoHolder) holder;
        // Refreshed on every bind, so a recycled holder always points at the entry it currently
        // shows when onClick reads videos at this index.
        videoHolder.position = position;

        ListVideoAdapter adapter = this;
        ListVideoActivity activity = adapter.activity;
        boolean extractMode = adapter.extractMode;

        VideoInfo videoInfo = (VideoInfo) adapter.videos.get(position);

        // Load thumbnail
        RequestManager requestManager = Glide.with(activity);
        String data = ((VideoInfo) adapter.videos.get(position)).path;
        // Glide loads the thumbnail straight from the file path into the image view, replacing
        // what a recycled holder showed before.
        RequestBuilder<Drawable> request = requestManager.load(data);
        request.into(videoHolder.imgThumbnail);

        // Format lại date
        try {
            // dateText must be in the full "yyyy-MM-dd HH:mm:ss" form, and only the day part is
            // shown. On a ParseException the date view is cleared.
            String originalDate = videoInfo.dateText;
            Date date = adapter.dateTimeFormat.parse(originalDate);
            String formattedDate = adapter.dateFormat.format(date);
            videoHolder.txtVideoDate.setText(formattedDate);
        } catch (ParseException e) {
            videoHolder.txtVideoDate.setText("");
        }

        // Format lại name : remove đuôi mp4 , recorder trong name video
        String name = videoInfo.name;
        if (name != null) {
            // Both strings are removed wherever they occur, not only at the ends; for example
            // "eRecord_item_clip.mp4" is shown as "clip".
            name = name.replace(".mp4", "");
            name = name.replace("eRecord_item_", "");
            videoHolder.txtVideoName.setText(name);
        }

        // Set size
        if (videoInfo.sizeKb < 1000) {
            videoHolder.txtVideoSize.setText((videoInfo.sizeKb + " KB"));
        } else {
            videoHolder.txtVideoSize.setText(videoInfo.sizeKb / 1000.0f + " MB");
        }

        // Set time video
        videoHolder.txtTimeVideo.setText(TimeUtils.formatDuration(videoInfo.duration, 1000L, adapter.timeFormatter));

        // Set icon
        if (extractMode) {
            videoHolder.icTick.setVisibility(View.VISIBLE);
            videoHolder.txtChooseVideo.setVisibility(View.GONE);
            if (videoInfo.added) {
                videoHolder.viewBg.setVisibility(View.GONE);
            } else {
                videoHolder.viewBg.setVisibility(View.VISIBLE);
            }
        } else {
            videoHolder.viewBg.setVisibility(View.GONE);
            videoHolder.icTick.setVisibility(View.GONE);
            videoHolder.txtChooseVideo.setVisibility(View.VISIBLE);
        }

        // Cập nhát với từng item nếu mà click để select video , merge video
        if (videoInfo.selected) {
            if (extractMode) {
                videoHolder.icTick.setImageResource(R.drawable.ic_selected);
            } else {
                videoHolder.txtChooseVideo.setBackgroundResource(R.drawable.ic_merge_choosed);
                // The unselected branch clears this number, so a recycled row never keeps another
                // entry's selectionOrder.
                videoHolder.txtChooseVideo.setText(videoInfo.selectionOrder + "");
            }
            videoHolder.llBorder.setBackgroundResource(R.color.color_selected_video);
        } else {
            if (extractMode) {
                videoHolder.icTick.setImageResource(R.drawable.ic_not_selected);
            } else {
                videoHolder.txtChooseVideo.setBackgroundResource(R.drawable.ic_merge_choose);
                videoHolder.txtChooseVideo.setText("");
            }
            videoHolder.llBorder.setBackgroundResource(R.color.color_border);
        }

        // Error

        if (videoInfo.invalid) {
            // This runs after the mode block, so an invalid item always shows the overlay, and a
            // valid one keeps the mode block's choice.
            videoHolder.viewBg.setVisibility(View.VISIBLE);
        } else {
            videoHolder.viewBg.setVisibility(extractMode && !videoInfo.added ? View.VISIBLE : View.GONE);
        }

        // New tag

        String fileKey = adapter.fileHelper.getFileKey(activity,videoInfo.path);

        // The "new" tag is shown when newTagStore reports the key fileHelper derives from this
        // path. It is hidden otherwise, so recycled rows don't carry it over.
        if(adapter.newTagStore.isNew(fileKey)) {
            adapter.uiHelper.setIcon(videoHolder.imgTagNew,R.drawable.ic_new_tag);
            videoHolder.imgTagNew.setVisibility(View.VISIBLE);
        } else {
            videoHolder.imgTagNew.setVisibility(View.GONE);
        }
    }

    public final class LabelHolder extends RecyclerView.ViewHolder {

        public LabelHolder(View v) {
            super(v);
        }
    }

    /**
     * Holds the row's views and its entry index. As an inner class it reads the adapter's videos,
     * extractMode, uiHelper, fileHelper and host directly in onClick.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgTagNew)
        AppCompatImageView imgTagNew;
        @BindView(R.id.imgThumbnail)
        ImageView imgThumbnail;
        @BindView(R.id.txtVideoName)
        AppCompatTextView txtVideoName;
        @BindView(R.id.txtVideoSize)
        TextView txtVideoSize;
        @BindView(R.id.txtVideoDate)
        TextView txtVideoDate;
        @BindView(R.id.txtTimeVideo)
        TextView txtTimeVideo;

        @BindView(R.id.txtChooseVideo)
        AppCompatTextView txtChooseVideo;
        @BindView(R.id.llBorder)
        RelativeLayout llBorder;
        @BindView(R.id.icTick)
        ImageView icTick;
        @BindView(R.id.viewBg)
        View viewBg;

        public int position;

        public VideoHolder(View v) {
            super(v);
            ButterKnife.a(v, this);
        }

        /**
         * The overlay branch only explains why the row can't be used. The container and choose
         * label share the path check and then open the video.
         */
        @OnClick({R.id.containerView, R.id.txtChooseVideo, R.id.viewBg})
        public void onClick(View view) {
            // Ignore clicks that come within 500 ms of the previous one
            if (SystemClock.elapsedRealtime() - uiHelper.lastClickTime < 500L) {
                return;
            }
            // The timestamp moves only on accepted clicks. For clicks at 0, 300 and 600 ms, the
            // one at 300 is ignored (300 < 500) and the one at 600 is accepted (600 - 0 >= 500).
            uiHelper.lastClickTime = SystemClock.elapsedRealtime();

            int id = view.getId();
            if (id != R.id.viewBg) {
                if (id != R.id.txtChooseVideo && id != R.id.containerView) {
                    return;
                }
            } else {
                // In extract mode the overlay covers entries that are invalid or not added, so the
                // message follows the added flag. In merge mode the overlay covers only invalid
                // entries.
                if (extractMode) {
                    if (((VideoInfo) videos.get(position)).added) {
                        logEvent("LibraryScr_AddVideo_Failed");
                        String message = activity.getString( R.string.video_invalid);
                        Toast.makeText(activity, message, 0).show();
                    } else {
                        String message = activity.getString( (R.string.video_exist_in_extract_folder));
                        Toast.makeText(activity, message, 0).show();
                    }
                    return;
                }

                logEvent("LibraryScr_AddVideo_Failed");
                String message = activity.getString( (R.string.video_invalid));
                Toast.makeText(activity, message, 0).show();
                return;
            }

            logEvent("LibraryScr_ClickVideo_Clicked");

            String path = ((VideoInfo) videos.get(position)).path;

            // A "#" or "%" in the path rejects the video. Flagging it invalid and re-binding shows
            // the overlay, so later clicks on the row land in the overlay branch. The path is
            // non-null because only entries with a path get a VideoHolder.
            if (path.contains("#") || path.contains("%")) {
                String symbol = "";
                // "#" is checked first, so a path holding both, like "a#b%.mp4", logs "#".
                if (path.contains("#")) {
                    symbol = "#";
                } else if (path.contains("%")) {
                    symbol = "%";
                }

                Logger.log(symbol);

                ((VideoInfo) videos.get(position)).invalid = true;
                notifyItemChanged(position);
                logEvent("LibraryScr_AddVideo_Failed");
                String message = activity.getString( (R.string.video_invalid));
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            } else {
                if (extractMode) {
                    logEvent("ExtractLibraryScr_ClickVideo_Clicked");
                    // A file that fails the check is marked not added, and the re-bind then shows
                    // the overlay, because extract mode covers entries that are not added.
                    boolean isInvalid = !fileHelper.isValidFile(((VideoInfo) videos.get(position)).path);
                    if (isInvalid) {
                        ((VideoInfo) videos.get(position)).added = false;
                        notifyItemChanged(position);
                        String message = activity.getString(R.string.video_exist_in_extract_folder);
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

                    } else {
                        // In extract mode the entry and its index reach the host only after the
                        // file check passes.
                        host.openVideo((VideoInfo) videos.get(position), position);
                    }
                } else {
                    host.openVideo((VideoInfo) videos.get(position), position);
                }
            }
        }
    }
}
