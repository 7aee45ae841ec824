/*
 * Pre-draw listener with two modes, picked by a case number. Case 0 gives a photo editor view, its
 * source image and its brush layer one shared width that keeps the image's aspect ratio at the
 * measured height, then stops listening. Any other case asks a coordinator layout for a new layout
 * before each draw.
 */
package editor;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.CatFacePhotoEditorView;

public final class ViewSizeSyncListener implements ViewTreeObserver.OnPreDrawListener {
    public final int switching_field;

    public ViewSizeSyncListener(ViewGroup viewGroup, int i) {
        this.switching_field = i;
        this.group = viewGroup;
    }


    public final ViewGroup group;

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // The group must be a CatFacePhotoEditorView for case 0 and a CoordinatorLayout otherwise;
        // the wrong type throws ClassCastException.
        switch (this.switching_field) {
            case 0:
                CatFacePhotoEditorView catFacePhotoEditorView = (CatFacePhotoEditorView) this.group;
                View view = catFacePhotoEditorView.sourceView;
                // Without a source view, the draw pass is cancelled and the listener stays
                // registered, so it tries again on the next pre-draw.
                if (view == null) {
                    return false;
                }
                // Removed first, so the sizing runs only once; a missing drawable or brush view
                // then leaves the sizes as they are.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                ImageView sourceView = catFacePhotoEditorView.sourceView;
                if (sourceView != null && catFacePhotoEditorView.brushView != null && sourceView.getDrawable() != null) {
                    int iMeasuredHeight = catFacePhotoEditorView.sourceView.getMeasuredHeight();
                    int iMeasuredWidth = catFacePhotoEditorView.sourceView.getMeasuredWidth();
                    int iIntrinsicHeight = catFacePhotoEditorView.sourceView.getDrawable().getIntrinsicHeight();
                    int iIntrinsicWidth = catFacePhotoEditorView.sourceView.getDrawable().getIntrinsicWidth();
                    // Guards the divisions below; drawables without an intrinsic size report
                    // values below one.
                    if (iIntrinsicHeight > 0 && iIntrinsicWidth > 0) {
                        // width that keeps the image's aspect ratio at the measured height
                        int i2 = iMeasuredHeight * iIntrinsicWidth / iIntrinsicHeight;
                        int i3 = iIntrinsicHeight * iMeasuredWidth / iIntrinsicWidth;
                        ViewGroup.LayoutParams layoutParams = catFacePhotoEditorView.getLayoutParams();
                        // Example: a measured height of 1000 and a 600x1200 image give
                        // 1000*600/1200 = 500. That width goes to all three views, so the brush
                        // layer lines up with the image.
                        layoutParams.width = i2;
                        catFacePhotoEditorView.setLayoutParams(layoutParams);
                        ViewGroup.LayoutParams layoutParams2 = catFacePhotoEditorView.sourceView.getLayoutParams();
                        layoutParams2.width = i2;
                        catFacePhotoEditorView.sourceView.setLayoutParams(layoutParams2);
                        ViewGroup.LayoutParams layoutParams3 = catFacePhotoEditorView.brushView.getLayoutParams();
                        layoutParams3.width = i2;
                        catFacePhotoEditorView.brushView.setLayoutParams(layoutParams3);
                    }
                }
                break;
            // Returning true lets the draw go ahead. This mode never removes itself, so a new
            // layout is requested before every draw.
            default:
                ((CoordinatorLayout) this.group).requestLayout();
                break;
        }
        return true;
    }
}
