package app.repair;

public final class RepairResult {
    public final String path;
    public final MediaStoreUtils result;
    public final long durationMs;

    /**
     * Argument order is result, path, durationMs, differing from field declaration order.
     */
    public RepairResult(MediaStoreUtils mediaStoreUtils, String str, long j) {
        this.result = mediaStoreUtils;
        this.path = str;
        this.durationMs = j;
    }
}
