/*
 * Cuts a millisecond range out of an audio file by building an FFmpeg argument list and running it
 * on a new thread. Input that already ends in one of five audio extensions is stream-copied into
 * the app files directory as music_cut_1 or music_cut_2 with the same extension. The name chosen
 * is whichever one the current music path does not use. Any other input is first converted to the
 * cut-audio path by a separate runnable that carries the range along. The activity field must be
 * set before startCut, because every branch reads its languageHelper.
 */
package app.evvenia;

import app.holder.Host;

import app.util5.VideoFileHelper;
import app.util5.VideoFileHelperKt;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity;

import app.tasks3.TaskRunnable;

import java.io.File;
import java.util.ArrayList;

public final class AudioCutter extends Host {
    /**
     * Must be assigned before startCut is called; it supplies the helper that gives the output
     * paths.
     */
    public EvveNiaActivity activity;

    public AudioCutter(int i, boolean z) {
        super(i, z);
    }

    /**
     * start and end are milliseconds and are divided by 1000.0 into seconds. For example, start
     * 1500 and end 4000 become the arguments 1.5 and 4.0.
     */
    public final void startCut(int start, int end, String inputPath, String musicPath) {
        String path;
        // The test lowercases and trims first, so " Song.MP3 " counts as mp3. Every other
        // extension goes to the conversion branch at the end.
        if (inputPath.toLowerCase().trim().endsWith(".aac") || inputPath.toLowerCase().trim().endsWith(".mp3") || inputPath.toLowerCase().trim().endsWith(".opus") || inputPath.toLowerCase().trim().endsWith(".wav") || inputPath.toLowerCase().trim().endsWith(".m4a")) {
            // Alternate between the two cut file names so the current music file is not overwritten
            if (!musicPath.isEmpty() && !VideoFileHelperKt.getFileNameWithoutExtension(musicPath).equals("music_cut_1")) {
                VideoFileHelper videoFileHelper2 = activity.languageHelper;
                // The output keeps the input's extension because "-c copy" writes the original
                // streams without re-encoding.
                path = inputPath.toLowerCase().trim();
                if (path != null && !path.isEmpty()) {
                    if (path.endsWith(".aac")) {
                        path = videoFileHelper2.getAppFilesDirPath() + "music_cut_1.aac";
                    } else if (path.endsWith(".mp3")) {
                        path = videoFileHelper2.getAppFilesDirPath() + "music_cut_1.mp3";
                    } else if (path.endsWith(".wav")) {
                        path = videoFileHelper2.getAppFilesDirPath() + "music_cut_1.wav";
                    } else if (path.endsWith(".opus")) {
                        path = videoFileHelper2.getAppFilesDirPath() + "music_cut_1.opus";
                    } else if (path.endsWith(".m4a")) {
                        path = videoFileHelper2.getAppFilesDirPath() + "music_cut_1.m4a";
                    } else {
                        path = videoFileHelper2.getAppFilesDirPath() + "music_cut_1.aac";
                    }
                } else {
                    path = videoFileHelper2.getAppFilesDirPath() + "music_cut_b_1.mp3";
                }
                // Any earlier cut with this name is removed before the new one is written.
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                ArrayList arrayList = new ArrayList();
                arrayList.add("-i");
                arrayList.add("\"" + inputPath + "\"");
                arrayList.add("-ss");
                arrayList.add("" + (((double) start) / 1000.0d));
                arrayList.add("-to");
                arrayList.add("" + (((double) end) / 1000.0d));
                arrayList.add("-c");
                arrayList.add("copy");
                arrayList.add("\"" + path + "\"");
                // Because the command runs on its own thread, startCut returns before the cut file
                // exists. TaskRunnable also receives the output and input paths.
                new Thread(new TaskRunnable(4, this, arrayList, path, inputPath)).start();
                return;
            }
            // Reached when musicPath is empty or already names music_cut_1. For example, an mp3
            // input with music path ending in music_cut_1.mp3 writes music_cut_2.mp3.
            VideoFileHelper videoFileHelper3 = activity.languageHelper;
            path = inputPath.toLowerCase().trim();
            if (path != null && !path.isEmpty()) {
                if (path.endsWith(".aac")) {
                    path = videoFileHelper3.getAppFilesDirPath() + "music_cut_2.aac";
                } else if (path.endsWith(".mp3")) {
                    path = videoFileHelper3.getAppFilesDirPath() + "music_cut_2.mp3";
                } else if (path.endsWith(".wav")) {
                    path = videoFileHelper3.getAppFilesDirPath() + "music_cut_2.wav";
                } else if (path.endsWith(".opus")) {
                    path = videoFileHelper3.getAppFilesDirPath() + "music_cut_2.opus";
                } else if (path.endsWith(".m4a")) {
                    path = videoFileHelper3.getAppFilesDirPath() + "music_cut_2.m4a";
                } else {
                    path = videoFileHelper3.getAppFilesDirPath() + "music_cut_2.aac";
                }
            } else {
                path = videoFileHelper3.getAppFilesDirPath() + "music_cut_b_2.mp3";
            }
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            ArrayList arrayList = new ArrayList();
            arrayList.add("-i");
            arrayList.add("\"" + inputPath + "\"");
            arrayList.add("-ss");
            arrayList.add("" + (((double) start) / 1000.0d));
            arrayList.add("-to");
            arrayList.add("" + (((double) end) / 1000.0d));
            arrayList.add("-c");
            arrayList.add("copy");
            arrayList.add("\"" + path + "\"");
            new Thread(new TaskRunnable(4, this, arrayList, path, inputPath)).start();
        } else {
            // Unsupported audio format: convert it first, then cut the converted file
            if (new File(activity.languageHelper.getCutAudioPath()).exists()) {
                new File(activity.languageHelper.getCutAudioPath()).delete();
            }
            // Only an input and an output are given, so FFmpeg picks the output format from the
            // cut-audio path's extension.
            ArrayList arrayList = new ArrayList();
            arrayList.add("-i");
            arrayList.add("\"" + inputPath + "\"");
            arrayList.add(activity.languageHelper.getCutAudioPath());
            // The range is passed unchanged to ActivityResultRunnable; no cut is made in this
            // call.
            new Thread(new ActivityResultRunnable(this, arrayList, start, end)).start();
        }
    }
}
