/*
 * A plain holder of the screenshot viewer's views: the constructor takes each view once and stores
 * it in a public final field, so callers read the views directly and none can be replaced later.
 */
package bindings;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Views of the screenshot viewer (view_screenshot_activity): back, delete, edit, the image, share,
 * the button bar and the title.
 */
public final class OverlayControls {
    /**
     * Only root has its widget type; every other view is a plain View, so a caller needing a
     * specific widget must cast it.
     */
    public final RelativeLayout root;
    public final View backButton;
    public final View deleteButton;
    public final View editButton;
    public final View image;
    public final View shareButton;
    public final View menuLayout;
    public final View titleView;
    /**
     * kind is kept as given; nothing in this class reads it.
     */
    public final int kind;

    public OverlayControls(RelativeLayout root, View backButton, View deleteButton, View editButton, View image,
                           View shareButton, View menuLayout, View titleView, int kind) {
        this.root = root;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.image = image;
        this.shareButton = shareButton;
        this.menuLayout = menuLayout;
        this.titleView = titleView;
        this.kind = kind;
    }
}
