package app.evvenia;

import A2.i0_2;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ThumbLayoutManager extends LinearLayoutManager {

    public ThumbLayoutManager(int orientation) {
        super(orientation);
    }

    @Override
    public final boolean f(i0_2 layoutParams) {
        // Each child gets a sixth of n, truncated; for example n = 720 gives 120.
        layoutParams.width = (int) (n / 6.0f);
        return true;
    }
}
