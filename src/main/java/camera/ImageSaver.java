/*
 * Copies each still frame into the screen's photoFile: the newest image is taken from the reader,
 * its first plane is read out whole and written, and the image is released on every path.
 */
package camera;

import android.media.Image;
import android.media.ImageReader;
import android.util.Log;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Writes each JPEG the still-capture reader delivers to the screen's photoFile. */
public class ImageSaver implements ImageReader.OnImageAvailableListener {
    public final MainActivity2 activity;

    public ImageSaver(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // No image may be waiting, in which case nothing is written.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(activity.photoFile)) {
            // For JPEG the whole compressed file is in plane 0, so its remaining bytes are written
            // unchanged.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            out.write(bytes);
        } catch (IOException e) {
            Log.e("TAG", "save photo: " + e);
        } finally {
            // Closing returns the buffer to the reader; without it the reader runs out of images
            // to hand out.
            image.close();
        }
    }
}
