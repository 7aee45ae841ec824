/*
 * Holds the floating camera layout's views as final fields, set once by the constructor, so
 * callers reach each view without a lookup. getRoot hands back the outer RelativeLayout, which is
 * the view to attach or detach as one piece.
 */
package views;

import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

/** The views of float_camera_layout that CameraOverlayView binds; its root is the camera container. */
public final class CameraOverlayBT implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView imvClose;
    public final AppCompatImageView imvFlip;
    public final AppCompatImageView imvResize;
    public final PreviewView previewView;
    /**
     * A container separate from rootView, so sizing or moving the camera area can differ from the
     * outer layout.
     */
    public final RelativeLayout cameraContainer;
    /**
     * Both a PreviewView and a TextureView are kept, so either surface is reachable for showing
     * frames.
     */
    public final TextureView cameraTextureView;

    /**
     * Nothing is checked for null here, so the caller must pass the views that the layout actually
     * holds.
     */
    public CameraOverlayBT(RelativeLayout rootView, AppCompatImageView imvClose, AppCompatImageView imvFlip,
                           AppCompatImageView imvResize, PreviewView previewView, RelativeLayout cameraContainer,
                           TextureView cameraTextureView) {
        this.rootView = rootView;
        this.imvClose = imvClose;
        this.imvFlip = imvFlip;
        this.imvResize = imvResize;
        this.previewView = previewView;
        this.cameraContainer = cameraContainer;
        this.cameraTextureView = cameraTextureView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
