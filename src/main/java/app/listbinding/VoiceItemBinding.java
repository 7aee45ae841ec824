/*
 * Wraps an inflated item_voice row and looks up its five child views by id once, when it is built,
 * so adapters reach them without searching the tree again; inflate is the only way to create one.
 */
package app.listbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/** The views of item_voice, one cell of the voice lists: its background, icon, titles and PRO badge. */
public final class VoiceItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayoutCompat container;
    public final AppCompatImageView voiceIcon;
    public final AppCompatTextView title;
    public final AppCompatTextView firstTitle;
    public final AppCompatImageView badgeIcon;

    /**
     * findViewById returns null for an id absent from this layout, so a missing id leaves that
     * field null instead of failing here.
     */
    private VoiceItemBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.container = rootView.findViewById(R.id.voice_container);
        this.voiceIcon = rootView.findViewById(R.id.voice_icon);
        this.title = rootView.findViewById(R.id.voice_title);
        this.firstTitle = rootView.findViewById(R.id.voice_first_title);
        this.badgeIcon = rootView.findViewById(R.id.voice_badge_icon);
    }

    public static VoiceItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller attaches
        // the row; the cast needs item_voice's root to be a FrameLayout.
        return new VoiceItemBinding((FrameLayout) inflater.inflate(R.layout.item_voice, parent, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
