package app.analytics;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The retry that MediaQueryTask.then runs when a start was refused (result 402). Nothing in the
 * app builds that continuation, so this stays in its plainest form: a completed task.
 */
public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    public static Task<Object> dispatch(Context context, Intent intent, boolean flag) {
        return Tasks.forResult(null);
    }
}
