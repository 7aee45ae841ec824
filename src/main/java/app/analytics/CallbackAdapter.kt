/*
 * Bundles several callback interfaces into one class whose kind value selects behaviour. Only the
 * window-insets callback does real work, turning system insets into view padding. The
 * task-continuation callbacks return fixed values, and the statistics and completion callbacks do
 * nothing.
 */
package app.analytics

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.antonkarpenko.ffmpegkit.Statistics
import com.antonkarpenko.ffmpegkit.StatisticsCallback
import com.obrinex.ads.appopen.EcoAppOpenAdActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class CallbackAdapter(
    val kind: Int
) :
    Continuation<Any, Any>, SuccessContinuation<Any, Any>, OnApplyWindowInsetsListener, StatisticsCallback,
    OnCompleteListener<Any> {

    /**
     * The source argument is discarded; only kind is kept.
     */
    constructor(source: Any, kind: Int) : this(kind)

    override fun then(task: Task<Any>): Any = -1

    /**
     * Both branches yield an already completed task holding null, so kind makes no difference
     * here.
     */
    override fun then(result: Any): Task<Any> = when (kind) {
        5 -> Tasks.forResult(null)
        else -> Tasks.forResult(null)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            // Kind 11 pads every side except the bottom, so content can extend under the bottom
            // inset; insets of left 0, top 63, right 0 and bottom 126 give padding (0, 63, 0, 0).
            11 -> {
                val values = insets.getInsets(519)
                view.setPadding(values.left, values.top, values.right, 0)
                // The same insets object is returned, so it is passed on unchanged.
                insets
            }
            else -> {
                EcoAppOpenAdActivity.INITIAL_STATE
                val values = insets.getInsets(519)
                // Every other kind pads all four sides by the inset values.
                view.setPadding(values.left, values.top, values.right, values.bottom)
                insets
            }
        }
    }

    override fun apply(statistics: Statistics) {}

    override fun onComplete(task: Task<Any>) {
    }
}
