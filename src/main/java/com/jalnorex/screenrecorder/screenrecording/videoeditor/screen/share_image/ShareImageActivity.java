package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.share_image;

import app.providers.BaseActivity;

import android.net.Uri;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;


import java.io.File;

public class ShareImageActivity extends BaseActivity {


    @Override
    public final int getLayoutId() {
        return R.layout.fragment_none;
    }

    @Override
    public final void initViews() {
        String path = getIntent().getStringExtra("EXTRA_IMAGE_SHARE");
        if (path == null) {
            finish();
            return;
        }

        File file = new File(path);
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared in the manifest; getUriForFile throws IllegalArgumentException for a file
        // outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        new ShareCompat.IntentBuilder(this)
                .setStream(uri)
                .setType("image/*")
                .setChooserTitle(getResources().getString(R.string.text_share_image))
                .startChooser();
    }


    @Override
    public final void onShown() {

    }

    @Override
    public final void onAdDismissed() {

    }

    @Override
    public final void onHidden() {

    }
}
