/*
 * FrameLayout base for editor panels that keeps a reference to the hosting activity and gives
 * subclasses a typed view of it.
 */
package editor;

import android.content.Context;
import android.widget.FrameLayout;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;

import app.providers.BaseActivity;

public abstract class BaseEditorView extends FrameLayout {
    public BaseActivity appCompatActivity;

    public BaseEditorView(Context context) {
        super(context);
    }

    /**
     * Casts the stored activity: it throws if the activity is some other BaseActivity type, and
     * returns null if none was set.
     */
    public EditScreenShotActivity getEditUpdateActivity(){
        return ((EditScreenShotActivity)appCompatActivity);
    }

    public void setAppCompatActivity(BaseActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
    }

    public  void setCallBackEditor(BaseFrameView baseFrameView){

    }
}
