/*
 * A Binder that carries a reference to the recorder service, so an in-process client holding it
 * can reach the service object directly.
 */
package app.recorder2;

import android.os.Binder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

public final class RecorderBinder extends Binder {

    public final RecorderService service;


    public RecorderBinder(RecorderService service) {
        this.service = service;
    }
}
