package app.dispatch4;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Kind 6: the view binding of the trim screen's volume row (TrimScreenBinding slot 6): its root,
 * two images and the seek bar. Its other R8 roles (a share intent builder in ShareVideoJob, OkHttp's
 * exchange in ConnectInterceptor) are not written here.
 */
public final class RealExchange implements ViewBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatSeekBar seekBar;

    public RealExchange(int kind, ConstraintLayout root, AppCompatImageView firstImage,
            AppCompatImageView secondImage, AppCompatSeekBar seekBar) {
        this.kind = kind;
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.seekBar = seekBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
