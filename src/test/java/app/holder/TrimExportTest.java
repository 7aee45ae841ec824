/*
 * Makes a ten-second test video with the system ffmpeg and builds trim and cut-middle requests
 * with the handles at 2 s and 5 s. Each command runs through FFmpegKit and ffprobe measures the
 * output. The video is made once per class and shared by both tests.
 */
package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.http.Request;
import app.http.TrimRequest;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.ReturnCode;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Trim keeps the span between the handles; cut-middle drops it and joins the sides. */
@RunWith(RobolectricTestRunner.class)
public class TrimExportTest {
    static File video;

    @BeforeClass
    public static void makeVideo() throws Exception {
        video = File.createTempFile("ten", ".mp4");
        // A 320x240, 30 fps test pattern with a sine tone, each ten seconds long; -shortest ends
        // the file when the first stream stops, so it lasts 10 s.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=duration=10:size=320x240:rate=30", "-f", "lavfi",
                "-i", "sine=duration=10", "-c:v", "libx264", "-c:a", "aac", "-shortest", video.getPath());
    }

    static String run(String... cmd) throws Exception {
        // Merging stderr into stdout lets one read drain both before waitFor, so the process
        // cannot stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        // The collected output becomes the failure message when the exit code is not 0.
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    static double duration(String path) throws Exception {
        // ffprobe prints only the container duration in seconds, such as 10.000000, which parses
        // straight to a double.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", path));
    }

    /** As TrimVideoActivity.trimVideo builds it: handles at 2 s and 5 s. */
    static Request request(boolean cutMiddle) {
        Context context = RuntimeEnvironment.getApplication();
        ExportBuilder builder = new ExportBuilder(16);
        // The builder's value is the TrimRequest it later turns into a command, so its input path
        // and listener are set on it directly.
        TrimRequest request = (TrimRequest) builder.value;
        request.inputPath = video.getPath();
        request.listener = context;
        // Handle times are in milliseconds: 2000 and 5000 mark 2 s and 5 s, and both calls get the
        // same cut-middle flag.
        builder.setStart(2000, cutMiddle);
        builder.setEnd(5000, cutMiddle);
        return builder.build();
    }

    static FFmpegSession execute(String command) throws Exception {
        CompletableFuture<FFmpegSession> done = new CompletableFuture<>();
        // The completion callback fills the future, turning the asynchronous run into a blocking
        // wait of at most 60 s, after which get throws a TimeoutException.
        FFmpegKit.executeAsync(command, done::complete, null, null);
        return done.get(60, TimeUnit.SECONDS);
    }

    @Test
    public void trimKeepsTheSpan() throws Exception {
        Request request = request(false);
        assertTrue(ReturnCode.isSuccess(execute(request.getCommand()).getReturnCode()));
        // Trim keeps 5 − 2 = 3 s of the 10 s clip, within 0.1 s.
        assertEquals(3.0, duration((String) request.outputPath), 0.1);
    }

    @Test
    public void cutMiddleKeepsTheSides() throws Exception {
        Request request = request(true);
        // Cut-middle runs the flagged command, not the plain one.
        assertTrue(ReturnCode.isSuccess(execute(request.getFlaggedCommand()).getReturnCode()));
        // Dropping the 3 s span leaves 2 s before it plus 5 s after it, so 7 s, within 0.1 s.
        assertEquals(7.0, duration((String) request.outputPath), 0.1);
    }
}
