/*
 * Shows the VideoInfo list in items as RecyclerView rows of video cards and text headers.
 * getItemViewType picks the row kind, onCreateViewHolder builds a CardViewHolder or
 * FrameViewHolder for it, and onBindViewHolder fills the row from the entry at that position,
 * reading it through the holder's adapter reference. Cards load a thumbnail with Glide and
 * reformat the date, size and duration text. They also switch the check icon, order number and
 * overlay by the fixed selectionMode flag and the entry's state. replaceItems swaps the whole list
 * and reports the removal and insertion to the RecyclerView.
 */
package app.listvideo;

import app.compress.dialog.ClickDispatcher;
import androidx.viewbinding.ViewBindings;
import app.holder.BaseViewHolder;
import androidx.recyclerview.widget.RecyclerView;
import app.holder.TimeFormat;
import app.ui.binding.VideoListHeaderBinding;
import app.model.VideoInfo;
import app.prefs.AppPreferences;
import app.util.StringUtils;
import app.ui.binding.ShapeDefaults;
import app.util5.ImageLoader;
import app.util5.TimeFormatter;
import app.util5.VideoFileHelper;
import app.util5.VideoFileHelperKt;
import app.video.VideoThumbnail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Lists VideoInfo rows. An entry with a fileName is a card (type 1), an entry without one is a
 * header (type 3), and a null entry is type 2, which gets an unbound header holder.
 */
public final class VideoListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Used as the context for inflating rows, for Glide requests, and for the thumbnail and image
     * helpers built in the constructor.
     */
    public final ListVideoActivity activity;
    public final AppPreferences fileChecker;
    public final ImageLoader imageLoader;
    /**
     * The live row list: getItemCount and every bind read it directly, and replaceItems mutates it
     * in place, so callers must go through replaceItems to keep the RecyclerView notified.
     */
    public final ArrayList items;
    /**
     * Final, so switching between selection and normal display needs a new adapter instance.
     */
    public final boolean selectionMode;
    /**
     * Passed to TimeFormat.format to build the durationText of each card.
     */
    public final TimeFormatter sizeFormatter;
    public final ListVideoActivity hostActivity;
    public final VideoFileHelper thumbnailLoader;

    /**
     * Output pattern for the card date; timestampFormat parses the stored text, so the time part
     * is dropped and only the day is shown.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public final SimpleDateFormat timestampFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    public VideoListAdapter(ListVideoActivity listVideoActivity, ArrayList arrayList,
            ListVideoActivity listVideoActivity2, AppPreferences appPreferences,
            boolean z) {
        this.activity = listVideoActivity;
        this.items = arrayList;
        this.hostActivity = listVideoActivity2;
        this.thumbnailLoader = new VideoFileHelper(listVideoActivity);
        this.fileChecker = appPreferences;
        this.imageLoader = new ImageLoader(listVideoActivity);
        this.selectionMode = z;
        this.sizeFormatter = new TimeFormatter();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Null entries are type 2. onCreateViewHolder gives them a header holder and
        // onBindViewHolder skips them.
        if (((VideoInfo) this.items.get(i)) == null) {
            return 2;
        }
        // A non-null entry with a fileName becomes a card; one with a null fileName becomes a
        // header showing only its title.
        return ((VideoInfo) this.items.get(i)).fileName != null ? 1 : 3;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int i) {
        // Type 2 returns here without binding, so its header holder keeps whatever text it last
        // showed.
        int itemViewType = getItemViewType(i);
        if (itemViewType != 1) {
            if (itemViewType != 3) {
                return;
            }
            FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
            VideoListHeaderBinding paywallController = frameViewHolder.binding;
            TextView textView = (TextView) paywallController.headerText;
            // The header text is the entry's title; headers use no other field.
            textView.setText(((VideoInfo) frameViewHolder.adapter.items.get(i)).title);
            return;
        }
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        // Stores the bound position on the holder, which is handed to the ClickDispatcher created
        // at the end of this bind.
        cardViewHolder.itemIndex = i;
        ShapeDefaults cropControlsBinding = cardViewHolder.binding;
        VideoInfo videoInfo = (VideoInfo) cardViewHolder.adapter.items.get(i);
        ListVideoActivity activity = cardViewHolder.adapter.activity;
        boolean selecting = cardViewHolder.adapter.selectionMode;
        RequestManager requestManager = Glide.with(activity);
        String path = videoInfo.fileName;
        VideoThumbnail thumbnail = null;
        // A blank fileName is treated like a missing one, so Glide receives null instead of a
        // VideoThumbnail.
        if (path != null) {
            if (StringUtils.isBlank(path)) {
                path = null;
            }
            if (path != null) {
                thumbnail = new VideoThumbnail(path);
            }
        }
        RequestBuilder requestBuilder = requestManager.load(thumbnail);
        ImageView imageView = (ImageView) cropControlsBinding.thumbnailImage;
        // The binding fields were filled in onCreateViewHolder from specific layout ids, so each
        // cast here must match the view type that was stored there.
        View view = (RelativeLayout) cropControlsBinding.layoutRoot;
        TextView textView2 = (TextView) cropControlsBinding.sizeText;
        AppCompatImageView appCompatImageView = (AppCompatImageView) cropControlsBinding.badgeIcon;
        View overlayView = (View) cropControlsBinding.overlay;
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) cropControlsBinding.checkIcon;
        AppCompatTextView appCompatTextView = (AppCompatTextView) cropControlsBinding.orderText;
        requestBuilder.into(imageView);
        // dateText must match "yyyy-MM-dd HH:mm:ss". On ParseException the date is cleared, so a
        // recycled row shows no other row's date.
        try {
            ((AppCompatTextView) cropControlsBinding.dateText).setText(cardViewHolder.adapter.dateFormat
                    .format(cardViewHolder.adapter.timestampFormat.parse(videoInfo.dateText)));
        } catch (ParseException unused) {
            ((AppCompatTextView) cropControlsBinding.dateText).setText("");
        }
        // Every occurrence of both substrings is removed, so a title of eRecord_item_42.mp4 is
        // shown as 42.
        String str = videoInfo.title;
        if (str != null) {
            ((AppCompatTextView) cropControlsBinding.titleText).setText(
                    str.replace(".mp4", "").replace("eRecord_item_", ""));
        }
        // The duration field is shown in sizeText: a value of 999 gives 999 KB, while 2500 is
        // divided by 1000 and gives 2.5 MB.
        if (videoInfo.duration < 1000) {
            textView2.setText(videoInfo.duration + " KB");
        } else {
            textView2.setText((videoInfo.duration / 1000.0f) + " MB");
        }
        ((AppCompatTextView) cropControlsBinding.durationText).setText(TimeFormat.format(videoInfo.timestamp, 1000L, cardViewHolder.adapter.sizeFormatter));
        // Visibility 0 is View.VISIBLE and 8 is View.GONE: selection mode shows the check icon and
        // hides the order number, and normal mode does the reverse. The overlay set here is
        // overridden at the end of this bind.
        if (selecting) {
            appCompatImageView2.setVisibility(0);
            appCompatTextView.setVisibility(8);
            overlayView.setVisibility(videoInfo.isEnabled ? 8 : 0);
        } else {
            overlayView.setVisibility(8);
            appCompatImageView2.setVisibility(8);
            appCompatTextView.setVisibility(0);
        }
        // Selected rows get the text_primary background and, outside selection mode, show their
        // count as the order number. Unselected rows get white and clear the order text, so a
        // recycled row keeps no old number.
        if (videoInfo.isSelected) {
            if (selecting) {
                appCompatImageView2.setImageResource(2131231922);
            } else {
                appCompatTextView.setBackgroundResource(2131231350);
                appCompatTextView.setText("" + videoInfo.count);
            }
            view.setBackgroundResource(R.color.text_primary);
        } else {
            if (selecting) {
                appCompatImageView2.setImageResource(2131231784);
            } else {
                appCompatTextView.setBackgroundResource(2131231393);
                appCompatTextView.setText("");
            }
            view.setBackgroundResource(R.color.white);
        }
        // This last assignment decides the overlay: it is visible when isHidden is true, or when a
        // disabled row is shown in selection mode.
        overlayView.setVisibility(videoInfo.isHidden || (selecting && !videoInfo.isEnabled) ? 0 : 8);
        VideoFileHelper videoFileHelper = cardViewHolder.adapter.thumbnailLoader;
        String str2 = videoInfo.fileName;
        videoFileHelper.getClass();
        // The flag is looked up by the media id derived from the file name, not by the path
        // itself.
        String mediaId = VideoFileHelperKt.getMediaId(activity, str2);
        boolean flag = cardViewHolder.adapter.fileChecker.getFlag(mediaId);
        ImageLoader imageLoader = cardViewHolder.adapter.imageLoader;
        // The badge is hidden explicitly when the flag is off, because the holder may have shown
        // it for a different row.
        if (flag) {
            imageLoader.loadImage(appCompatImageView, 2131232041);
            appCompatImageView.setVisibility(0);
        } else {
            appCompatImageView.setVisibility(8);
        }
        // One dispatcher, built with this holder, serves the content area, the order number and
        // the overlay, so a tap on any of them goes to the same handler.
        ClickDispatcher clickListener = new ClickDispatcher(cardViewHolder, 8);
        ((LinearLayout) cropControlsBinding.contentLayout).setOnClickListener(clickListener);
        appCompatTextView.setOnClickListener(clickListener);
        overlayView.setOnClickListener(clickListener);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Card rows need every listed child; the lookups run in a chain and i2 tracks the id being
        // checked, so a missing view throws an exception naming that id. The ids map to binding
        // fields as stored below, for example bg_layout_corner becomes overlay and iv_tick becomes
        // orderText.
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        switch (i) {
            case 1:
                // attachToRoot is false because RecyclerView attaches the row view itself.
                View inflate = inflater.inflate(R.layout.item_add_surahs_round, viewGroup, false);
                int i2 = R.id.bg_layout_corner;
                View overlay = ViewBindings.findChildViewById(inflate, R.id.bg_layout_corner);
                if (overlay != null) {
                    i2 = R.id.iv_suffix_arabic;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_suffix_arabic);
                    if (appCompatImageView != null) {
                        i2 = R.id.iv_tick;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.iv_tick);
                        if (appCompatTextView != null) {
                            i2 = R.id.iv_try_svg_flag;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_try_svg_flag);
                            if (appCompatImageView2 != null) {
                                i2 = R.id.iv_volume_preview;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_volume_preview);
                                if (imageView != null) {
                                    i2 = R.id.layout_root;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.layout_root);
                                    if (relativeLayout != null) {
                                        i2 = R.id.linear;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.linear);
                                        if (linearLayout != null) {
                                            i2 = R.id.tv_surah_round_title;
                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv_surah_round_title);
                                            if (appCompatTextView2 != null) {
                                                i2 = R.id.tv_surah_title;
                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv_surah_title);
                                                if (appCompatTextView3 != null) {
                                                    i2 = R.id.tv_text;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_text);
                                                    if (textView != null) {
                                                        i2 = R.id.tv_try_svg_arabic;
                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv_try_svg_arabic);
                                                        if (appCompatTextView4 != null) {
                                                            // The layout root must be a CardView, since
                                                            // CardViewHolder casts the binding root to one.
                                                            CardView cardView = (CardView) inflate;
                                                            ShapeDefaults binding = new ShapeDefaults(0);
                                                            binding.root = cardView;
                                                            binding.overlay = overlay;
                                                            binding.checkIcon = appCompatImageView;
                                                            binding.orderText = appCompatTextView;
                                                            binding.badgeIcon = appCompatImageView2;
                                                            binding.thumbnailImage = imageView;
                                                            binding.layoutRoot = relativeLayout;
                                                            binding.contentLayout = linearLayout;
                                                            binding.dateText = appCompatTextView2;
                                                            binding.titleText = appCompatTextView3;
                                                            binding.sizeText = textView;
                                                            binding.durationText = appCompatTextView4;
                                                            return new CardViewHolder(this, binding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            // Types 2 and 3 both fall through to the header holder below.
            case 2:
            case 3:
                break;
            default:
                // Any other view type returns null; getItemViewType only returns 1, 2 or 3.
                return null;
        }
        VideoListHeaderBinding controller = VideoListHeaderBinding.inflate(inflater, viewGroup);
        return new FrameViewHolder(this, controller);
    }

    /**
     * The old size is read before clearing so the removal can be reported. For example, 5 old and
     * 3 new entries give notifyItemRangeRemoved(0, 5) and then notifyItemRangeInserted(0, 3). An
     * empty side sends no notification.
     */
    public final void replaceItems(ArrayList arrayList) {
        int itemCount = this.items.size();
        this.items.clear();
        VideoListAdapter observable = this;
        if (itemCount > 0) {
            observable.notifyItemRangeRemoved(0, itemCount);
        }
        this.items.addAll(arrayList);
        if (arrayList.isEmpty()) {
            return;
        }
        observable.notifyItemRangeInserted(0, arrayList.size());
    }

    /** When the last row click was accepted (elapsedRealtime); quicker clicks are ignored. */
    public long lastClickTime;
}
