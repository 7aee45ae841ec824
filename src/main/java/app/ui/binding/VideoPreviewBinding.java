/*
 * Finds the GIF result screen's views once by id from an already inflated root and keeps them as
 * fields; the binding declares no data variables, so every data-binding hook below does nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * Binding of gif_preview_activity, the GIF result screen: file name, play layout, the GIF itself
 * and the home and share buttons.
 */
public class VideoPreviewBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final LinearLayout layoutPlay;
    public final AppCompatImageView imgPreviewGif;
    public final View llHome;
    public final View imgHomeTitle;
    public final View llShare;

    /**
     * findViewById yields null for an id absent from root, and no check follows, so a final field
     * here can still be null.
     */
    public VideoPreviewBinding(View root) {
        super(null, root, 0);
        titleText = root.findViewById(R.id.txtVideoName);
        layoutPlay = root.findViewById(R.id.layout_play);
        imgPreviewGif = root.findViewById(R.id.imgPreviewGif);
        llHome = root.findViewById(R.id.ll_home);
        imgHomeTitle = root.findViewById(R.id.img_home_title);
        llShare = root.findViewById(R.id.ll_share);
        // Tags root with this binding so data binding's lookup on that view finds it; a later bind
        // on the same root sets the tag again to the newer binding.
        setRootTag(root);
    }

    public static VideoPreviewBinding bind(View root) {
        return new VideoPreviewBinding(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variable ids exist, so every set is reported as unhandled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
