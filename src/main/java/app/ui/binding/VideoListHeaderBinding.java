package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * View binding of a header row of the video list (VideoListAdapter, view type 3): a FrameLayout
 * holding the header's text.
 */
public final class VideoListHeaderBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView headerText;

    public VideoListHeaderBinding(FrameLayout root, TextView headerText) {
        this.root = root;
        this.headerText = headerText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates the row into parent's layout params without attaching it. */
    public static VideoListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_video_list_header, parent, false);
        TextView headerText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_header);
        if (headerText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_header)));
        }
        return new VideoListHeaderBinding((FrameLayout) view, headerText);
    }
}
