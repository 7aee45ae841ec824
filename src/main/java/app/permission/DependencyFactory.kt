/*
 * Maps each integer factoryId to one value when invoked, so a single class can serve as many
 * no-argument suppliers. Most ids build a fresh object on every call. Some return shared
 * instances, Koin lookups or singleton objects, and any id without a case gets a Handler on the
 * main looper.
 */
package app.permission

import android.media.MediaCodec
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.capture3.CaptureState
import app.capture3.MicrosClock
import app.model.FloatingButtonValue
import app.onboarding.OnBoardingHelper
import app.prefs.AppPreferences
import app.recording.ScreenCaptureSession
import app.recording.StoragePaths
import app.registry.InstanceRegistry
import app.registry.ServiceRegistry
import app.util5.ScreenshotUtilsKt
import billing.BillingManager
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.context.GlobalContext
import java.util.Random

// Shared initializer that builds the value selected by factoryId.
class DependencyFactory(val factoryId: Int) : () -> Any? {

    /**
     * Ids 14 and 15 fetch their value from the global Koin container, which throws if Koin has not
     * been started.
     */
    override fun invoke(): Any? = when (factoryId) {
        0 -> Build.VERSION.SDK_INT < 33
        1 -> FloatingButtonValue().apply {
            size = 100
            opacity = 100
            imagePath = ""
            style = 0
        }
        2 -> Unit
        3, 10, 11, 12 -> ArrayList<Any?>()
        4, 20 -> ScreenshotUtilsKt()
        5 -> ArrayList<Any?>()
        6 -> InstanceRegistry<Any>()
        // nextInt of Integer.MAX_VALUE - 65535 yields 0 to 2147418111, so the sum runs from 65536
        // up to exactly Integer.MAX_VALUE without overflow.
        7 -> kotlin.random.Random.nextInt(Integer.MAX_VALUE - 65535) + 65536
        // Returns ScreenCaptureSession.instance rather than building a new object.
        8, 21, 28 -> ScreenCaptureSession.instance
        // Yields a value from 0 through 999999999.
        9 -> Random().nextInt(1000000000)
        13 -> ArrayList<Any?>()
        14 -> GlobalContext.get().get<BillingManager>()
        15 -> GlobalContext.get().get<AppPreferences>()
        16, 19 -> StoragePaths
        17 -> MutableLiveData<Any?>()
        18 -> ServiceRegistry()
        22 -> Any()
        23 -> OnBoardingHelper()
        24 -> MutableStateFlow(CaptureState.INITIAL)
        25, 26 -> MediaCodec.BufferInfo()
        27 -> MicrosClock()
        else -> Handler(Looper.getMainLooper())
    }
}
