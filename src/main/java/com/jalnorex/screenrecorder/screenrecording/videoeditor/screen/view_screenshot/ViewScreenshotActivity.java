/*
 * Shows one saved screenshot or GIF full screen, with image views bound as back, share, edit and
 * delete buttons. initViews works on the view the activity already has as content: it binds the
 * required child views by ID into an OverlayControls holder, then reads the file path and URI from
 * the intent. Glide draws the image from the path, the screen turns landscape for wider-than-tall
 * images, the title comes from the file name, and .gif files lose the edit button. All clicks go
 * to one ClickDispatcher, and results of intent-sender requests started through galleryLauncher go
 * to ScreenshotCallback.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot;

import androidx.viewbinding.ViewBindings;

import bindings.OverlayControls;

import app.providers.BaseActivity;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.util5.ImageLoader;

import app.screenshot.ScreenshotCallback;

import app.compress.dialog.ClickDispatcher;

import app.util.AppUtils;

import app.analytics.Analytics;

import java.io.File;

public class ViewScreenshotActivity extends BaseActivity {
    public OverlayControls binding;
    public static final int INITIAL_FLAG = 0;
    /**
     * Set in initViews from the path's extension: true only when the path ends in ".gif".
     */
    public Boolean isGif = false;
    /**
     * Read from the EXTRA_PATH_SCREENSHOT extra; it may be null, and initViews checks for that
     * before using it.
     */
    public String screenshotPath;
    public Uri screenshotUri;
    /**
     * Registered as a field initializer, so the launcher exists before the activity is started,
     * which registerForActivityResult requires.
     */
    public final ActivityResultLauncher<IntentSenderRequest> galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ScreenshotCallback(this));

    @Override
    public final int getLayoutId() {
        return 2131558471;
    }


    @Override
    public final void initViews() {
        // The layout root is the first child of the system content frame, because the layout has
        // already been set as the content view. Later it is cast to RelativeLayout for the holder.
        View inflate = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(INITIAL_FLAG);
        // i always holds the ID being looked up, so the exception at the end names the first
        // required view that is missing.
        int i = 2131362703;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362703);
        if (imageView != null) {
            i = 2131362720;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362720);
            if (imageView2 != null) {
                i = 2131362722;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362722);
                if (imageView3 != null) {
                    i = 2131362760;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362760);
                    if (appCompatImageView != null) {
                        i = 2131362766;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362766);
                        if (imageView4 != null) {
                            i = 2131363099;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131363099);
                            if (linearLayout != null) {
                                i = 2131363935;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131363935);
                                if (textView != null) {
                                    this.binding = new OverlayControls((RelativeLayout) inflate, imageView, imageView2, imageView3, appCompatImageView, imageView4, linearLayout, textView, 2);
                                    Analytics.logEvent("ViewScreenShoot_Show");
                                    AppUtils.applySystemBarStyle(this, this.getWindow().getDecorView().getRootView());
                                    this.screenshotPath = this.getIntent().getStringExtra("EXTRA_PATH_SCREENSHOT");
                                    this.screenshotUri = this.getIntent().getParcelableExtra("URI_IMAGE");
                                    final String screenshotPath = this.screenshotPath;
                                    // A null or empty path skips image loading and the orientation
                                    // check, but the buttons, title and listeners below are still
                                    // set up.
                                    if (screenshotPath != null && !screenshotPath.equals("")) {
                                        ImageLoader presenter = this.presenter;
                                        AppCompatImageView imageView5 = (AppCompatImageView) this.binding.image;
                                        final String screenshotPath2 = this.screenshotPath;
                                        // Glide loads through the application context, with disk
                                        // caching off and no animation, so a file rewritten at the
                                        // same path is read from disk again.
                                        Glide.with(presenter.activity.getApplicationContext()).load(screenshotPath2).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()).into(imageView5);
                                        final String screenshotPath3 = this.screenshotPath;
                                        final BitmapFactory.Options options = new BitmapFactory.Options();
                                        // Reads only the image's width and height into options and
                                        // allocates no pixels.
                                        options.inJustDecodeBounds = true;
                                        BitmapFactory.decodeFile(screenshotPath3, options);
                                        // Example: a 1920x1080 file switches to landscape
                                        // (orientation 0), while 1080x1920 or 1000x1000 stays as
                                        // it is. A failed bounds decode leaves the height at zero
                                        // or below, so nothing changes.
                                        if (options.outHeight > 0 && options.outWidth > options.outHeight) {
                                            this.setRequestedOrientation(0);
                                        }
                                    }
                                    this.presenter.loadImage((ImageView) this.binding.backButton, 2131231671);
                                    this.presenter.loadImage((ImageView) this.binding.shareButton, 2131231674);
                                    this.presenter.loadImage((ImageView) this.binding.editButton, 2131231687);
                                    this.presenter.loadImage((ImageView) this.binding.deleteButton, 2131231581);
                                    // A null path becomes an empty path here, because new
                                    // File(null) would throw.
                                    final File file = new File(this.screenshotPath != null ? this.screenshotPath : "");
                                    ((TextView) this.binding.titleView).setText(file.getName().replace("eRecord_item_", ""));
                                    // GIFs are logged separately and the edit button is hidden, so
                                    // only still images can be edited.
                                    if (this.screenshotPath != null && this.screenshotPath.endsWith(".gif")) {
                                        Analytics.logEvent("GIFView_Show");
                                        ((ImageView) this.binding.editButton).setVisibility(8);
                                        this.isGif = true;
                                    } else {
                                        ((ImageView) this.binding.editButton).setVisibility(0);
                                        this.isGif = false;
                                    }
                                    // One dispatcher instance, built with 9, is shared by the
                                    // image and all four buttons, and it receives whichever view
                                    // was clicked.
                                    final ClickDispatcher clickDispatcher = new ClickDispatcher(this, 9);
                                    ((AppCompatImageView) this.binding.image).setOnClickListener(clickDispatcher);
                                    ((ImageView) this.binding.deleteButton).setOnClickListener(clickDispatcher);
                                    ((ImageView) this.binding.backButton).setOnClickListener(clickDispatcher);
                                    ((ImageView) this.binding.shareButton).setOnClickListener(clickDispatcher);
                                    ((ImageView) this.binding.editButton).setOnClickListener(clickDispatcher);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a findChildViewById lookup returns null; the message gives the
        // resource name of ID i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onAdDismissed() {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onHidden() {
    }

    /** Media scans and file names of the shown screenshot (ScreenshotCallback scans it after an edit). */
    public app.util5.VideoFileHelper languageHelper = new app.util5.VideoFileHelper(this);
}
