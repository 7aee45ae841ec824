package app.evvenia;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ThumbLayoutManager extends LinearLayoutManager {

    public ThumbLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public final boolean checkLayoutParams(RecyclerView.LayoutParams layoutParams) {
        // Each child gets a sixth of the width, truncated; for example a width of 720 gives 120.
        layoutParams.width = (int) (getWidth() / 6.0f);
        return true;
    }
}
