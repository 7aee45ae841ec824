/*
 * Runnable posted for the screenshot editor. Types 0 and 1 show the same toast. Any other type
 * ends the loading state: it hides the progress bar, shows the editor view, restores the brush
 * mode while brush editing is on, and posts further work to the editor's source view.
 */
package app.editor.tasks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.dispatch.ActionRunnable;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.CatFacePhotoEditorView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.bottom_navigation.BottomNavigationEditor;

public final class ProgressUpdater implements Runnable {

    public final int type;
    public final EditScreenShotActivity activity;

    @Override
    public final void run() {
        int i = this.type;
        EditScreenShotActivity editScreenShotActivity = (EditScreenShotActivity) activity;
        switch (i) {
            // Types 0 and 1 behave the same; a duration of 0 is Toast.LENGTH_SHORT.
            case 0:
                int i2 = EditScreenShotActivity.NO_FLAGS;
                editScreenShotActivity.getClass();
                Toast.makeText(editScreenShotActivity, 2131951942, 0).show();
                return;
            case 1:
                int i3 = EditScreenShotActivity.NO_FLAGS;
                editScreenShotActivity.getClass();
                Toast.makeText(editScreenShotActivity, 2131951942, 0).show();
                return;
            // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the spinner gives way to the
            // editor view.
            default:
                ((ProgressBar) editScreenShotActivity.binding.progressBar).setVisibility(8);
                ((View) editScreenShotActivity.binding.photoEditorView).setVisibility(0);
                // The brush tools are reselected only while the brush model is in edit mode, and
                // the eraser flag decides which of the two modes is restored.
                if (((BottomNavigationEditor) editScreenShotActivity.binding.bottomNavigationEditor).getBrushEditor().getBrushModel().isEdit) {

                    if (((BottomNavigationEditor) editScreenShotActivity.binding.bottomNavigationEditor).getBrushEditor().isEraserActive) {
                        ((BottomNavigationEditor) editScreenShotActivity.binding.bottomNavigationEditor).getBrushEditor().selectEraserMode();
                    } else {
                        ((BottomNavigationEditor) editScreenShotActivity.binding.bottomNavigationEditor).getBrushEditor().selectColorMode();
                    }
                }
                CatFacePhotoEditorView catFacePhotoEditorView = (CatFacePhotoEditorView) editScreenShotActivity.binding.photoEditorView;
                // The ActionRunnable is posted to sourceView rather than run here, so it runs on a
                // later pass of that view's message queue.
                catFacePhotoEditorView.sourceView.post(new ActionRunnable(catFacePhotoEditorView, 9));
        }
    }

    public ProgressUpdater(EditScreenShotActivity editScreenShotActivity, int type) {
        this.type=type;
        this.activity=editScreenShotActivity;
    }

}
