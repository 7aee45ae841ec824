/*
 * Turns the platform MeasurementManager's callback calls into suspend functions. Each method
 * suspends in suspendCancellableCoroutine and hands the manager a CounterState in the executor
 * position and a ResultCallback that wraps the continuation. The coroutine resumes only when that
 * continuation is resumed, so every call waits for the manager's outcome. The three methods that
 * take web or app requests call no manager method at all.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresPermission
import androidx.privacysandbox.ads.adservices.common.ExperimentalFeatures
import app.common.CounterState
import app.compat.ResultCallback
import com.google.common.util.concurrent.D_2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Every forwarding method uses the one manager passed at construction.
 */
internal abstract class MeasurementHelper(
    private val mMeasurementManager: MeasurementManager,
) : D_2() {

    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun n(): Int {
        // The Int returned is the value the continuation is resumed with, the status the manager
        // reports.
        return suspendCancellableCoroutine { cont ->
            mMeasurementManager.getMeasurementApiStatus(
                CounterState(3),
                ResultCallback(cont),
            )
        }
    }

    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun x(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    ) {
        // The resumed value is discarded, so x returns Unit once the manager has finished with the
        // source.
        suspendCancellableCoroutine<Any> { cont ->
            mMeasurementManager.registerSource(
                attributionSource,
                inputEvent,
                CounterState(3),
                ResultCallback(cont),
            )
        }
    }

    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun y(trigger: Uri) {
        // The trigger Uri goes straight to the manager, with no input event.
        suspendCancellableCoroutine<Any> { cont ->
            mMeasurementManager.registerTrigger(
                trigger,
                CounterState(3),
                ResultCallback(cont),
            )
        }
    }

    @DoNotInline
    open suspend fun registerWebSource(
        registerSourceRequest: BaseActivity,
    ) {
        suspendCancellableCoroutine<Any> {
            // The request is never forwarded; the call always fails.
            throw NullPointerException()
        }
    }

    @ExperimentalFeatures.RegisterSourceOptIn
    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    open suspend fun registerSourceOptIn(
        registerSourceRequest: SupportResult,
    ) {
        // Because coroutineScope waits for its children, this method returns only after the
        // launched registration finishes, and a failure in that child is rethrown to the caller.
        coroutineScope {
            launch {
                // The request and inputEvent are taken from the SupportResult, so this is the same
                // platform call that x makes.
                suspendCancellableCoroutine<Any> { cont ->
                    mMeasurementManager.registerSource(
                        registerSourceRequest.request,
                        registerSourceRequest.inputEvent,
                        CounterState(3),
                        ResultCallback(cont),
                    )
                }
            }
        }
    }

    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    open suspend fun registerWebTrigger(
        registrationRequest: WebTriggerRequest,
    ) {
        suspendCancellableCoroutine<Any> {
            // The request is never forwarded; the call always fails.
            throw NullPointerException()
        }
    }

    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    open suspend fun registerAppSource(
        registrationRequest: PurchaseOfferRunnable,
    ) {
        suspendCancellableCoroutine<Any> {
            // The request is never forwarded; the call always fails.
            throw NullPointerException()
        }
    }
}
