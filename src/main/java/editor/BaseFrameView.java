/*
 * Abstract FrameLayout base that only passes the context and XML attributes through.
 */
package editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseFrameView extends FrameLayout {

    public BaseFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
