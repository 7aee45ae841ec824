/*
 * Feeds a RecyclerView with screenshot entries, where some entries stand for loading or ad rows
 * instead of files, and lets the user open a screenshot or pick several. getItemViewType maps each
 * entry to one of four types, onCreateViewHolder inflates the matching row, and onBindViewHolder
 * fills screenshot rows from the shared screenShots list. The adapter and its ScreenShotHolder
 * rows share the selection state: a long press turns on selectionMode, and later clicks toggle
 * items in selectedItems. The SelectionListener hears when selection starts, becomes complete, or
 * loses an item.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity;

import settings.SettingsStore;
import cache.ScreenShotCache;
import ads.ScreenShotAdsHelper;
import model.ScreenShotItem;
import app.analytics.Analytics;
import utils.FileHelper;
import utils.SelectionHelper;
import utils.ViewHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListScreenShotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed with selectedItems to SelectionHelper.isAllSelected; the rows themselves are drawn
     * from screenShots.
     */
    public final List<ScreenShotItem> allItems;
    public final SelectionHelper selectionHelper;

    public final Context context;

    public final FileHelper fileHelper;

    /**
     * Every position index used by the adapter points into this list; a null list gives zero rows.
     */
    public final List<ScreenShotItem> screenShots;
    public final androidx.activity.result.c_2<androidx.activity.result.j_2> activityLauncher;
    public final ViewHelper viewHelper;
    /**
     * selectionMode turns on at the first long press. allSelected makes every bind flag all
     * entries as selected. selectedItems never holds duplicates, because each add is guarded by
     * contains.
     */
    public boolean selectionMode = false;
    public boolean allSelected = false;
    public final ArrayList selectedItems = new ArrayList<>();
    public final SettingsStore settings;
    public final ScreenShotAdsHelper adsHelper;
    public final ScreenShotCache cache;
    /**
     * The constructor assigns a MainActivity here, so MainActivity has to implement
     * SelectionListener for this to compile.
     */
    public final SelectionListener listener;

    /**
     * onSelectionStarted follows a long press that enters selection mode. onAllSelected follows a
     * click that makes isAllSelected true. onSelectionCleared follows a click that removes an item
     * from selectedItems.
     */
    public interface SelectionListener {
        void onAllSelected();

        void onSelectionStarted();

        void onSelectionCleared();
    }

    public ListScreenShotAdapter(
            final FragmentActivity context,
            final List allItems,
            final ArrayList screenShots,
            final ScreenShotAdsHelper adsHelper,
            final MainActivity listener,
            final androidx.activity.result.c_2 activityLauncher,
            final SettingsStore settings) {
        this.context = context;
        this.adsHelper = adsHelper;
        this.allItems = allItems;
        this.screenShots = screenShots;
        this.listener = listener;
        this.cache = new ScreenShotCache();
        this.fileHelper = new FileHelper(context);
        this.activityLauncher = activityLauncher;
        this.viewHelper = new ViewHelper(context);
        this.selectionHelper = new SelectionHelper();
        this.settings = settings;
    }

    @Override
    public final int getItemCount() {
        if (screenShots != null) {
            return screenShots.size();
        }
        return 0;
    }

    /**
     * The path checks run in order: TYPE_LOADING gives 4, TYPE_ADS gives 2, and any other path
     * gives 1. A null entry or a null path gives 3. For example, an entry with a null path but a
     * title yields 3 and is bound as a titled ad-layout row.
     */
    @Override
    public final int getItemViewType(final int n) {
        final ScreenShotItem screenShotItem = screenShots.get(n);
        if (screenShotItem != null) {
            final String path = screenShotItem.path;
            if (path != null) {
                if (path.equals("TYPE_LOADING")) {
                    return 4;
                }
                if (!screenShotItem.path.equals("TYPE_ADS")) {
                    return 1;
                }
                return 2;
            }
        }
        return 3;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int n) {
        // Rows of types 2 and 4 get nothing bound here.
        if (this.getItemViewType(n) != 4) {
            if (this.getItemViewType(n) == 1) {
                final ScreenShotHolder screenShotHolder = (ScreenShotHolder) holder;
                // The selection branch of onClick reads the item through this stored position.
                screenShotHolder.position = n;
                final List<ScreenShotItem> screenShots = this.screenShots;
                final ScreenShotItem screenShotItem = screenShots.get(n);
                Glide.with(context).load(screenShotItem.path).apply(new a4.i_2().f(DiskCacheStrategy.b).t()).into(screenShotHolder.imgScreenShot);
                // Binding any row while allSelected is on flags every entry in screenShots, not
                // just this one, and shows the selected icon.
                if (allSelected) {
                    final Iterator<ScreenShotItem> iterator = screenShots.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().selected = true;
                    }
                    screenShotHolder.imgTickItem.setVisibility(View.VISIBLE);
                    screenShotHolder.imgTickItem.setImageResource(2131231640);
                } else if (selectionMode) {
                    screenShotHolder.imgTickItem.setVisibility(View.VISIBLE);
                    if (screenShotItem.selected) {
                        screenShotHolder.imgTickItem.setImageResource(2131231640);
                    } else {
                        screenShotHolder.imgTickItem.setImageResource(2131231664);
                    }
                } else {
                    screenShotHolder.imgTickItem.setVisibility(View.GONE);
                }
                // endsWith is case-sensitive, so only a lowercase .gif suffix shows the GIF tag.
                if (screenShotItem.path.endsWith(".gif")) {
                    this.viewHelper.loadImage(screenShotHolder.imgTagNew, 2131231572);
                    screenShotHolder.imgTagGif.setVisibility(View.VISIBLE);
                } else {
                    screenShotHolder.imgTagGif.setVisibility(View.GONE);
                }
            } else if (this.getItemViewType(n) == 3) {
                ((TextView) ((AdsHolder) holder).itemView.findViewById(2131363461)).setText(screenShots.get(n).title);
            }
        } else {
            final LoadingHolder loadingHolder = (LoadingHolder) holder;
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int n) {
        final LayoutInflater from = LayoutInflater.from(this.context);
        RecyclerView.ViewHolder viewHolder = null;
        // Types 2 and 3 share one layout and AdsHolder. getItemViewType only returns 1 to 4, so
        // each type it returns maps to a holder here.
        switch (n) {
            default:
                break;
            case 4:
                final View inflate = from.inflate(2131558631, viewGroup, false);
                viewHolder = new LoadingHolder(inflate);
                // Only the loading row is bound here. ScreenShotHolder binds itself in its
                // constructor.
                ButterKnife.a(inflate, viewHolder);
                break;
            case 2:
            case 3:
                final View inflate2 = from.inflate(2131558602, viewGroup, false);
                viewHolder = new AdsHolder(inflate2);
                break;
            case 1:
                final View inflate3 = from.inflate(2131558599, viewGroup, false);
                viewHolder = new ScreenShotHolder(inflate3);
                break;
        }
        return viewHolder;
    }

    /**
     * ListScreenShotAdapter$ScreenShotHolder_ViewBinding fills these fields by the same ids and
     * routes the item layout's clicks to the handlers below.
     */
    public class ScreenShotHolder extends RecyclerView.ViewHolder {
        @BindView(2131362636)
        AppCompatImageView imgTagNew;
        @BindView(2131362627)
        AppCompatImageView imgTickItem;
        @BindView(2131362563)
        AppCompatImageView imgTagGif;
        @BindView(2131362625)
        ImageView imgScreenShot;
        public int position;

        public ScreenShotHolder(View view) {
            super(view);
            ButterKnife.a(view, this);
        }

        /**
         * Outside selection mode a click opens the viewer. Inside it, the click toggles the item
         * at the bound position and swaps only this row's icon, without rebinding other rows.
         * Clicks from any view other than the item layout are ignored.
         */
        @OnClick(2131362874)
        public void onClick(View view) {
            ListScreenShotAdapter adapter = ListScreenShotAdapter.this;
            SelectionListener listener = adapter.listener;
            Context context = adapter.context;
            List<ScreenShotItem> screenShots = adapter.screenShots;
            ArrayList selectedItems = adapter.selectedItems;
            ViewHelper viewHelper = adapter.viewHelper;
            // ignore clicks that follow the previous one within 500 ms
            if (SystemClock.elapsedRealtime() - viewHelper.lastClickTime < 500L) {
                return;
            }
            // The time is stamped before the id check, so a click from another view still starts
            // the 500 ms window.
            viewHelper.lastClickTime = SystemClock.elapsedRealtime();
            if (view.getId() != 2131362874) {
                return;
            }
            ScreenShotItem item = screenShots.get(position);
            if (adapter.selectionMode) {
                // Example: an unselected item becomes selected and is added. If isAllSelected then
                // returns true, allSelected turns on, so later binds tick every row.
                boolean selected = item.selected;
                item.selected = !selected;
                if (!selected) {
                    if (!selectedItems.contains(item)) selectedItems.add(item);
                    List<ScreenShotItem> allItems = adapter.allItems;
                    if (SelectionHelper.isAllSelected(selectedItems, allItems)) {
                        listener.onAllSelected();
                        adapter.allSelected = true;
                    }
                    imgTickItem.setImageResource(2131231640);
                } else {
                    // allSelected is dropped, and the listener told, only when the item really was
                    // in selectedItems.
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item);
                        adapter.allSelected = false;
                        listener.onSelectionCleared();
                    }
                    imgTickItem.setImageResource(2131231664);
                }
            } else {
                // Opening a screenshot writes false under its file key, the same kind of key
                // ListVideoAdapter reads to show its new tag. The viewer activity then receives
                // the path and the uri as extras.
                Analytics.logEvent("ScreenShootScr_ViewSS_Clicked");
                ScreenShotItem clickedItem = screenShots.get(c());
                SettingsStore settings = adapter.settings;
                String path = clickedItem.path;
                settings.putBoolean(FileHelper.getFileKey(context, path), false);
                adapter.g(c());
                String imagePath = screenShots.get(c()).path;
                Uri uri = clickedItem.uri;
                Intent intent = new Intent(context, ViewScreenshotActivity.class);
                intent.putExtra("EXTRA_PATH_SCREENSHOT", imagePath);
                intent.putExtra("URI_IMAGE", uri);
                context.startActivity(intent);
            }
        }

        /**
         * A long press only acts outside selection mode. It marks and records the pressed item,
         * tells the listener, and calls notifyDataSetChanged so every row rebinds with its tick.
         * Later long presses do nothing while selectionMode stays true.
         */
        @OnLongClick(2131362874)
        public void onLongClick() {
            ListScreenShotAdapter adapter = ListScreenShotAdapter.this;
            ArrayList selectedItems = adapter.selectedItems;
            if (!adapter.selectionMode) {
                adapter.selectionMode = true;
                ScreenShotItem item = adapter.screenShots.get(c());
                item.selected = true;
                if (!selectedItems.contains(item)) selectedItems.add(item);
                SelectionListener listener = adapter.listener;
                List<ScreenShotItem> allItems = adapter.allItems;
                SelectionHelper.isAllSelected(selectedItems, allItems);
                listener.onSelectionStarted();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Holder for types 2 and 3; binding reaches its views through itemView.
     */
    public final class AdsHolder extends RecyclerView.ViewHolder {
        public AdsHolder(View view) {
            super(view);
        }
    }

    public final class LoadingHolder extends RecyclerView.ViewHolder {
        public LoadingHolder(View view) {
            super(view);
        }
    }

    /**
     * Unmarks every entry, drops allSelected and empties selectedItems. It leaves selectionMode on
     * and does not notify the adapter, so rows redraw only when something rebinds them.
     */
    public final void clearSelection() {
        this.allSelected = false;
        Iterator<ScreenShotItem> iterator = this.screenShots.iterator();
        while (iterator.hasNext()) {
            iterator.next().selected = false;
        }
        this.selectedItems.clear();
    }
}
