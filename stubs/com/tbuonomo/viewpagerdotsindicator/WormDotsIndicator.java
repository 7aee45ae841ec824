package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the library's worm-style indicator: drawn like DotsIndicator. */
public class WormDotsIndicator extends DotsIndicator {

    public WormDotsIndicator(Context context) {
        super(context);
    }

    public WormDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
