package app.editor.tasks;

import app.holder.Host;

import app.util5.MediaScanListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageSaver extends Host {




    /**
     * Writes the bitmap as JPEG at quality 100 to DCIM/<folder>/<subfolder>/str, replacing any
     * file of that name, then asks the media scanner to index it.
     */
    public static String saveToGallery(Bitmap bitmap, Context context, String str) {
        String sb = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + context.getResources().getString(2131951723) + "/" + context.getResources().getString(2131952894);
        File file = new File(sb);

        // If the folders cannot be created, opening the stream below throws and the error is
        // recorded.
        file.mkdirs();
        File file2 = new File(file, str);

        if (file2.exists()) {
            file2.delete();
        }

        // A write failure is recorded and then thrown, so no scan runs and no path is returned.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new RuntimeException(e);
        }
        MediaScannerConnection.scanFile(context, new String[]{file2.getAbsolutePath()}, null, new MediaScanListener());
        return file2.getAbsolutePath();
    }

    public void saveAsync(Bitmap bitmap, Context context, String fileName) {
        // The save runs on the io pool and its result arrives on the main thread: the editor
        // closes with the saved path, or with the error message. The subscription is kept in
        // disposables.
        Disposable observer = Single.fromCallable(() -> saveToGallery(bitmap, context, fileName))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> ((EditScreenShotActivity) hostActivity).saveAndFinish(path),
                        error -> ((EditScreenShotActivity) hostActivity).showErrorAndFinish());
        disposables.add(observer);

    }

    public ImageSaver(int i, boolean z)
    {
        super(i,z);
    }

}
