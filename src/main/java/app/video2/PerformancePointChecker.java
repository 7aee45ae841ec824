/*
 * Checks whether a codec's video capabilities list a performance point that covers a given width,
 * height and frame rate.
 */
package app.video2;

import android.media.MediaCodecInfo;
import android.os.Build;

import java.util.Iterator;
import java.util.List;


public final class PerformancePointChecker {
    public final String codecName;
    public final boolean isHardware;
    public final MediaCodecInfo.VideoCapabilities capabilities;

    public PerformancePointChecker(String str, boolean z, MediaCodecInfo.VideoCapabilities videoCapabilities) {
        this.codecName = str;
        this.isHardware = z;
        this.capabilities = videoCapabilities;
    }

    /**
     * Returns null for "unknown": below API 29, with null capabilities, when the query throws, or
     * when no points are listed. Otherwise it returns true or false.
     */
    public final Boolean supportsPerformancePoint(int i, int i2, int i3) {
        // getSupportedPerformancePoints exists only from API 29 on.
        if (Build.VERSION.SDK_INT >= 29) {
            Object videoCapabilities;
            Object obj;
            try {
                MediaCodecInfo.VideoCapabilities videoCapabilities2 = this.capabilities;
                List<MediaCodecInfo.VideoCapabilities.PerformancePoint> videoCapabilities3 = videoCapabilities2 != null ? videoCapabilities2.getSupportedPerformancePoints() : null;
                obj = videoCapabilities3;
            } catch (Throwable th) {
                // Any throwable from the query becomes a failure result, which maps to null.
                videoCapabilities = kotlin.ResultKt.createFailure(th);
                obj = videoCapabilities instanceof kotlin.Result.Failure ? null : videoCapabilities;
            }
            List<MediaCodecInfo.VideoCapabilities.PerformancePoint> list = (List) obj;
            // An empty list is treated as unknown rather than as unsupported.
            if (list == null || list.isEmpty()) {
                return null;
            }
            // Arguments are width, height and frame rate, for example 1920, 1080, 60.
            MediaCodecInfo.VideoCapabilities.PerformancePoint point = new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
            // true if any supported performance point covers the requested one
            boolean covered = false;
            if (!list.isEmpty()) {
                Iterator<MediaCodecInfo.VideoCapabilities.PerformancePoint> iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().covers(point)) {
                        covered = true;
                        break;
                    }
                }
            }
            return Boolean.valueOf(covered);
        }
        return null;
    }
}
