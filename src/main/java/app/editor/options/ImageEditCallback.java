package app.editor.options;

import android.view.View;

/**
 * Receives the option panel that a bottom-bar tab opens.
 */
public interface ImageEditCallback {
    void onAddViewOption(View view);
}
