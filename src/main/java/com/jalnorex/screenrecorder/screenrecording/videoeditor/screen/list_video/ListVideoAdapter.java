/*
 * Backs a RecyclerView of recorded videos grouped under day headers, and lets the user pick one of
 * them. The constructor sorts the given videos and builds a flat list in which a header item comes
 * before the videos of each day label. getItemViewType tells headers from videos by a null path,
 * and onCreateViewHolder and onBindViewHolder inflate and fill the matching holder. Taps on a
 * video row reach VideoHolder.onClick, which moves the selected flag using selectedPosition and
 * reports the choice through VideoSelectListener.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recorder.core.shared.common.data.model.VideoInfo;
import app.recorder.core.shared.common.util.TimeFormatter;

import app.analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ListVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<VideoInfo> videos;
    public VideoSelectListener listener;
    public Context context;
    /**
     * Adapter position of the item this adapter last marked as selected; -1 means none has been
     * picked here yet.
     */
    public int selectedPosition = -1;
    /**
     * Used while binding: a stored date-time string is parsed with this pattern and shown with the
     * day-only one below, so the row shows just the day.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public ListVideoAdapter(Context context, List<VideoInfo> videos, VideoSelectListener listener) {
        this.context = context;

        List<VideoInfo> newList = new ArrayList<>();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Sorts the caller's own list in place before grouping. The order comes from
        // TimeFormatter.compareByDate, using the full date-time pattern.
        Collections.sort(videos, (videoInfo, videoInfo2) -> TimeFormatter.compareByDate(sdf, videoInfo, videoInfo2));

        // Group the videos by day: a header item is inserted before the first video of each date
        for (VideoInfo each : videos) {
            try {
                // The day-only pattern parses just the leading day part of the stored string and
                // ignores any time after it. The resulting millis become a display label. Any
                // failure here lands in the empty catch, so that video is left out of the list.
                String date = TimeFormatter.formatDateLabel(context, new SimpleDateFormat("yyyy-MM-dd").parse(each.date).getTime());
                boolean foundDate = false;
                // Scans every item added so far for one whose name equals the label; a match means
                // this day already has a header. For example, videos A and B on one day and C on
                // another give header, A, B, header, C.
                for (VideoInfo inserted : newList) {
                    if (date.equals(inserted.name)) {
                        foundDate = true;
                        break;
                    }
                }
                if (foundDate) {
                    newList.add(each);
                } else {
                    // The header item has a null path, which getItemViewType maps to type 3, and
                    // carries the label that the header row displays and the check above matches.
                    newList.add(new VideoInfo(null, date, null, -1, -1L));
                    newList.add(each);
                }
            } catch (Exception e) {
            }
        }

        // Only the grouped copy is kept. Positions used by the holders and by selectedPosition
        // index into it, headers included.
        this.videos = newList;
        this.listener = listener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_edit, parent, false);
                holder = new VideoHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_date, parent, false);
                holder = new DateHeaderHolder(view);
                break;
        }
        return holder;
    }

    // 1: video item, 3: date header (no path), 2: missing item
    @Override
    public int getItemViewType(int position) {
        if (videos.get(position) != null) {
            if (videos.get(position).path != null) {
                return 1;
            }
            return 3;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 1:
                VideoHolder videoHolder = (VideoHolder) holder;
                // Records the bound position on the holder. onClick uses it as this row's index,
                // so it is only as current as the last bind.
                videoHolder.position = position;
                VideoInfo videoInfo = this.videos.get(position);

                d.e.a.i_2<Bitmap> requestBuilder = d.e.a.b_2.b(context).b();
                requestBuilder.a(this.videos.get(position).path);
                requestBuilder.b(0.01f);
                requestBuilder.a(videoHolder.imgThumbnail);

                try {
                    // On a parse failure the date text is set to empty, so a recycled row never
                    // keeps another video's date.
                    Date date = dateTimeFormat.parse(videoInfo.date);
                    videoHolder.txtVideoDate.setText(dateFormat.format(date));
                } catch (ParseException p) {
                    videoHolder.txtVideoDate.setText("");
                }

                // The name is shown without its .mp4 suffix; a null name skips the update.
                if (videoInfo.name != null) {
                    videoHolder.txtVideoName.setText(videoInfo.name.replace(".mp4", ""));
                }

                // Values under 1000 are shown as they are with a KB suffix; larger ones are
                // divided by 1000 as a float. So 999 shows as 999 KB and 2500 as 2.5 MB.
                if (videoInfo.size < 1000) {
                    videoHolder.txtVideoSize.setText(videoInfo.size + " KB");
                } else {
                    videoHolder.txtVideoSize.setText((float) videoInfo.size / 1000f + " MB");
                }

                // Integer division turns milliseconds into whole seconds before formatting, so
                // 65400 becomes 65 and the leftover 400 is dropped.
                videoHolder.txtTimeVideo.setText(TimeFormatter.formatDuration(videoInfo.duration / 1000L));

                // The selected flag drives both the tick icon and the border colour, so the row's
                // look follows the data after each notifyItemChanged.
                if (videoInfo.selected) {
                    videoHolder.imgChooseVideo.setImageResource(R.drawable.ic_tick);
                    videoHolder.llBorder.setBackgroundResource(R.color.colorPrimary);
                } else {
                    videoHolder.imgChooseVideo.setImageResource(R.drawable.ic_non_tick);
                    videoHolder.llBorder.setBackgroundResource(R.color.toolbar_dark);
                }
                break;
            case 3:
                DateHeaderHolder dateHeaderHolder = (DateHeaderHolder) holder;
                ((TextView) dateHeaderHolder.itemView.findViewById(R.id.tv_date)).setText(this.videos.get(position).name);
                break;
        }
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_video_name)
        public TextView txtVideoName;
        @BindView(R.id.img_thumbnail_for_trim)
        public ImageView imgThumbnail;
        @BindView(R.id.txt_video_size)
        public TextView txtVideoSize;
        @BindView(R.id.txt_video_date)
        public TextView txtVideoDate;
        @BindView(R.id.txt_video_time)
        public TextView txtTimeVideo;
        @BindView(R.id.img_choose_video)
        public ImageView imgChooseVideo;
        @BindView(R.id.ll_border)
        public LinearLayout llBorder;
        /**
         * Adapter position set by onBindViewHolder for the row this holder currently shows.
         */
        public int position;

        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
          public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_item:
                case R.id.img_choose_video:
                    Analytics.logEvent("LibraryScr_ClickVideo_Clicked");
                    // Tapping the row that is already selected does nothing, and the listener is
                    // not called again.
                    if (selectedPosition != position) {
                        // The previously selected item is unflagged and redrawn, so the tick moves
                        // to the newly tapped row.
                        if (selectedPosition != -1 && selectedPosition != position) {
                            videos.get(selectedPosition).selected = false;
                            notifyItemChanged(selectedPosition);
                        }
                        selectedPosition = position;
                        // Flags the tapped item and redraws just that one position before the
                        // listener hears of it.
                        if (!videos.get(position).selected) {
                            videos.get(position).selected = true;
                            notifyItemRangeChanged(position, 1);
                        }
                        // listener comes from the constructor and receives the item at the
                        // holder's recorded position.
                        listener.onVideoSelected(videos.get(position));
                    }
                    break;
            }
        }
    }

    public class DateHeaderHolder extends RecyclerView.ViewHolder {

        public DateHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public interface VideoSelectListener {
        void onVideoSelected(VideoInfo videoInfo);
    }
}
