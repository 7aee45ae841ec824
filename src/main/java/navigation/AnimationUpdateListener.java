package navigation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sets the view's width to each value of the animation, so a tab grows or shrinks with it.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    public AnimationUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (Integer) animation.getAnimatedValue();
        view.setLayoutParams(params);
    }
}
