/*
 * Renders each CrossAppInfo as a row with an icon, a title, a description and one button whose
 * action depends on whether the app is installed. The icon is found by looking up a drawable
 * resource field whose name equals iconName, and Glide loads it. If the package manager returns a
 * launch intent for the package, the button starts that app. Otherwise it opens the store details
 * page for the package. The list is held by reference, so changes made by its owner appear after a
 * notify call.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.cross;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import app.recorder.core.common.shared.model.CrossAppInfo;

import java.lang.reflect.Field;
import java.util.List;

public class CrossAdapter extends RecyclerView.Adapter {

  /**
   * The same list instance the activity appends to; it is not copied.
   */
  public final List<CrossAppInfo> items;

  public CrossAdapter(List<CrossAppInfo> items) {
    this.items = items;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View adView = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.item_cross, parent, false);
    return new CrossViewHolder(adView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final CrossViewHolder crossViewHolder = (CrossViewHolder) holder;
    final CrossAppInfo crossApp = items.get(position);
    final Context context = crossViewHolder.imgAppIcon.getContext();
    RequestManager requestManager = Glide.with(context);
    int iconId;
    // Resolve the icon resource id from the field with the icon's name
    try {
      // If no drawable field matches iconName, or iconName is null, the catch sets iconId to -1
      // and the rest of the row is still filled.
      Field f = R.drawable.class.getDeclaredField(crossApp.iconName);
      iconId = f.getInt(f);
    } catch (Exception e) {
      e.printStackTrace();
      iconId = -1;
    }
    requestManager.load(Integer.valueOf(iconId)).into(crossViewHolder.imgAppIcon);
    crossViewHolder.tvTitle.setText(crossApp.title);
    crossViewHolder.tvDescription.setText(crossApp.description);
    // A non-null launch intent serves as the installed check. A package with a launchable activity
    // gets "Open"; an absent package yields null and gets "Install".
    final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(crossApp.packageName);
    if (launchIntent != null) {
      // Both branches set the background, the text and the listener, because a recycled holder
      // keeps whatever a previous row assigned.
      crossViewHolder.btnOpen.setBackgroundResource(R.drawable.bg_btn_open);
      crossViewHolder.btnOpen.setText("Open");
      crossViewHolder.btnOpen.setOnClickListener(v -> CrossViewHolder.openApp(context, launchIntent, v));
    } else {
      crossViewHolder.btnOpen.setBackgroundResource(R.drawable.bg_btn_install);
      crossViewHolder.btnOpen.setText("Install");
      crossViewHolder.btnOpen.setOnClickListener(v -> CrossViewHolder.openStore(crossApp, context, v));
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static class CrossViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_app_icon) public ImageView imgAppIcon;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.tv_description) public TextView tvDescription;
    @BindView(R.id.btn_open) public TextView btnOpen;

    public CrossViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public static void openApp(Context context, Intent launchIntent, View v) {
      context.startActivity(launchIntent);
    }

    /**
     * Appends the package name to the store details URL without escaping and hands the URL to
     * ACTION_VIEW.
     */
    public static void openStore(CrossAppInfo crossApp, Context context, View v) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" +
          crossApp.packageName));
      context.startActivity(intent);
    }
  }


}
