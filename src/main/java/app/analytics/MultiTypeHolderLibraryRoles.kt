/*
 * Bundles several unrelated helper roles into one class: camera capture-node setup and teardown, a
 * notification builder, action-mode wrapping, ViewPager2 page actions, cached permission checks,
 * stream output-size caching and future chaining. The Int kind set by each constructor says which
 * role an instance plays, and all state lives in the four untyped slots. Each method casts those
 * slots back to the types its matching constructor stored, so a method only works on an instance
 * from that constructor. For example, getWrapper and onCreateActionMode need the kind 13
 * constructor, updatePageAccessibility needs kind 5, and release needs kind 2. The companion hands
 * out one shared instance, made on first request.
 */
package app.analytics

import android.app.Notification
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.StreamConfigurationMap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.JsonWriter
import android.util.Log
import android.util.Size
import android.util.SparseArray
import android.view.ActionMode
import androidx.camera.core.I_2
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.viewpager2.widget.ViewPager2
import app.actionmode.ActionModeWrapper
import app.actionmode.BaseActionMode
import app.binding.CallbackHolder
import app.connection.ReferrerClientHolder
import app.binding.ViewLookup
import app.capture2.SwitchingCallback
import navigation.events.InProgress
import app.callbacks.PriorityHandler
import app.callbacks.TransactionState
import app.callbacks.Vector2
import app.camera.capture.CaptureCallbacks
import app.camera.capture.CaptureInput
import app.camera.capture.ReaderCloser
import app.camera.capture.RequestCallback
import app.camera.config.OptionUnpacker
import app.camera.executor.Executors
import app.camera.executor.MainThreadExecutor
import app.camera.futures.FutureUtils
import app.camera.image.ImageHandler
import app.camera.impl.CaptureConfig
import app.camera.impl.Event
import app.camera.impl.ImageOptions
import app.camera.impl.ImageReaderSource
import app.camera.impl.ImageSession
import app.camera.impl.QuirkSet
import app.camera.impl.UseCaseOptions
import app.camera.options.IoOptions
import app.camera.options.TargetOptions
import app.camera.pipeline.ProcessingPipeline
import app.collection.IndexedMap
import app.collection.LongKeyedArray
import app.collection.SimpleMap
import app.common.DisplayValue
import app.contract.ComponentMarker
import app.coroutines.DispatcherFactory
import app.crash.CrashReporter
import app.dispatch.ActionDispatcher
import app.events.EventCallback
import app.holder.CastErrors
import app.holder.MultiTypeWrapper
import app.billing.IncludedLayouts
import app.helpers.ActivityHelpers
import app.menu.MenuImpl
import app.menu.MenuItemWrapper
import app.menu.MenuWrapper
import app.notification.Api29Compat
import app.notification.Api31Compat
import app.notification.Api36Compat
import app.notification.NotificationAction
import app.notification.NotificationData
import app.proxy.MediaUtils
import app.queue.DispatchQueue
import app.database.SerialExecutor
import app.referrer.ContextCallback
import app.dispatch4.BackendFactoryLookup
import app.dispatch4.MultiRoleHandler
import app.dispatch4.ReviewFlowController
import app.support.SupportMenuItem
import app.tasks.TaskQueue
import app.util8.AppUtils
import app.view.DecorViewWrapper
import app.viewcompat.AccessibilityCompat
import app.viewcompat.node.AccessibilityAction
import com.google.android.gms.ads.internal.client.s_2
import com.google.android.gms.ads.internal.util.client.zzl
import com.google.android.gms.internal.measurement.R1_2
import com.google.android.gms.internal.measurement.T1_2
import com.google.android.gms.internal.measurement.zzxa
import com.google.common.collect.H_2
import com.google.common.collect.f0_2
import com.google.common.util.concurrent.AsyncCallable
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.O_2
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

// Not built (listed in build-excludes.txt). The roles R8 merged into MultiTypeHolder from CameraX, core's notification and accessibility compat, appcompat's action modes, ViewPager2, Firebase Messaging and Measurement and Guava,
// moved here unchanged from MultiTypeHolder.kt. They run inside those libraries; nothing in the app calls them.
internal class MultiTypeHolderLibraryRoles {
    /**
     * Role selector: 0 until a constructor sets it, and read by toString, where 7 prints the
     * stored DisplayValue.
     */
    var kind: Int = 0
    /**
     * The four slots have no fixed type; their contents depend on kind, and a cast in a method
     * throws ClassCastException when that method runs on an instance of another role.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null
    var quaternary: Any? = null

    /**
     * Kind 1: keeps the context and two lazy values built from ContextCallback with this holder;
     * neither ContextCallback runs until its lazy is first read.
     */
    constructor(context: Context) {
        kind = 1
        primary = context
        secondary = lazy(ContextCallback(this, 0))
        tertiary = lazy(ContextCallback(this, 1))
    }

    /**
     * Kind 12: work goes through a SerialExecutor wrapping the given service, and secondary is
     * derived from that same serial executor; tertiary is a Handler on the main looper.
     */
    constructor(service: ExecutorService) {
        kind = 12
        tertiary = Handler(Looper.getMainLooper())
        quaternary = MainThreadExecutor(this, 2)
        val serialExecutor = SerialExecutor(service, 1)
        primary = serialExecutor
        secondary = DispatcherFactory.fromExecutor(serialExecutor)
    }

    /**
     * Kind 16: tertiary is the per-format output-size cache read and filled by getOutputSizes2,
     * primary wraps the stream map, and secondary applies size corrections.
     */
    constructor(map: StreamConfigurationMap, controller: ReviewFlowController) {
        kind = 16
        tertiary = HashMap<Any?, Any?>()
        quaternary = HashMap<Any?, Any?>()
        HashMap<Any?, Any?>()
        primary = s_2(map)
        secondary = controller
    }

    /**
     * Kind 14: secondary is the DispatchQueue that registerCallback and
     * registerCallbackWithPriority register into; the set in quaternary lets each callback in only
     * once.
     */
    constructor(a: SwitchingCallback) {
        kind = 14
        primary = a
        secondary = DispatchQueue()
        LinkedHashSet<Any?>()
        tertiary = LinkedHashSet<Any?>()
        quaternary = LinkedHashSet<Any?>()
    }

    /**
     * Kind 15: copies the fields of data and data.notification into a platform
     * Notification.Builder held in secondary, while quaternary gathers a separate extras Bundle;
     * primary holds the context and tertiary the data.
     */
    constructor(data: NotificationData) {
        kind = 15
        quaternary = Bundle()
        tertiary = data
        val context = data.context
        val invisibleActions = data.invisibleActions
        primary = context
        val builder = Notification.Builder(context, data.channelId)
        secondary = builder
        val notification: Notification = data.notification
        // Each flag bit feeds its own setter; e.g. flags 0x12 makes the notification ongoing and
        // auto-cancel but not only-alert-once, and 0x80 passes true as the full-screen setter's
        // flag with a null intent.
        builder.setWhen(notification.`when`)
            .setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView)
            .setTicker(notification.tickerText, null)
            .setVibrate(notification.vibrate).setLights(
                notification.ledARGB,
                notification.ledOnMS,
                notification.ledOffMS
            )
            .setOngoing((notification.flags and 2) != 0).setOnlyAlertOnce((notification.flags and 8) != 0)
            .setAutoCancel((notification.flags and 0x10) != 0).setDefaults(notification.defaults)
            .setContentTitle(data.contentTitle).setContentText(data.contentText)
            .setContentInfo(null)
            .setContentIntent(data.contentIntent)
            .setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(
                null,
                (notification.flags and 0x80) != 0
            ).setNumber(data.number)
            .setProgress(0, 0, false)
        // The icon is converted only when present, so a missing large icon leaves the builder with
        // null.
        val largeIcon = data.largeIcon
        builder.setLargeIcon(if (largeIcon == null) null else largeIcon.toIcon(context))
        builder.setSubText(null)
            .setUsesChronometer(false).setPriority(data.priority)
        // Each visible action becomes a platform action; allowGeneratedReplies goes both to the
        // action builder and into its extras, and the semantic action is always 0.
        for (item in data.actions) {
            val action = item as NotificationAction
            val compat = action.getIconCompat()
            val allowGeneratedReplies: Boolean = action.allowGeneratedReplies
            val extras: Bundle? = action.extras
            val actionBuilder =
                Notification.Action.Builder(
                    if (compat != null) compat.toIcon(null) else null,
                    action.title,
                    action.actionIntent
                )
            // Bundle(extras) makes a shallow copy, so the keys put below do not change the
            // action's own extras.
            val actionExtras =
                if (extras != null) Bundle(extras) else Bundle()
            actionExtras.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
            val sdkInt = Build.VERSION.SDK_INT
            actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies)
            actionExtras.putInt("android.support.action.semanticAction", 0)
            actionBuilder.setSemanticAction(0)
            // The API 29 and 31 defaults are added only on those SDK levels and above; older
            // devices get just the builder calls above.
            if (sdkInt >= 29) {
                Api29Compat.applyActionDefaults(actionBuilder)
            }
            if (sdkInt >= 31) {
                Api31Compat.applyActionDefaults(actionBuilder)
            }
            actionExtras.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface)
            actionBuilder.addExtras(actionExtras)
            (secondary as Notification.Builder).addAction(actionBuilder.build())
        }
        // The notification's own extras are merged into the gathered bundle; with none, quaternary
        // stays empty apart from car extensions added below.
        val dataExtras: Bundle? = data.extras
        if (dataExtras != null) {
            (quaternary as Bundle).putAll(dataExtras)
        }
        (secondary as Notification.Builder).setShowWhen(data.showWhen)
        (secondary as Notification.Builder).setLocalOnly(data.localOnly)
        (secondary as Notification.Builder).setGroup(null)
        (secondary as Notification.Builder).setSortKey(null)
        (secondary as Notification.Builder).setGroupSummary(false)
        (secondary as Notification.Builder).setCategory(null)
        (secondary as Notification.Builder).setColor(data.color)
        (secondary as Notification.Builder).setVisibility(data.visibility)
        (secondary as Notification.Builder).setPublicVersion(null)
        (secondary as Notification.Builder).setSound(notification.sound, notification.audioAttributes)
        // People are added one by one as strings; a null or empty list adds none.
        val people = data.people
        if (people != null && !people.isEmpty()) {
            for (person in people) {
                (secondary as Notification.Builder).addPerson(person as String)
            }
        }
        // Invisible actions go only into car extensions: each becomes a bundle keyed by its index,
        // so two actions give keys "0" and "1" inside "invisible_actions".
        if (invisibleActions.size > 0) {
            // data.extras must exist before the car-extensions bundle can be read from it.
            if (data.extras == null) {
                data.extras = Bundle()
            }
            // An existing car-extensions bundle is reused, otherwise a new one is started.
            val carExtensions =
                data.extras.getBundle("android.car.EXTENSIONS") ?: Bundle()
            // The copy is taken before the actions are added; both then receive the same actions
            // bundle, one stored back into data.extras and one into quaternary.
            val carExtensionsCopy = Bundle(carExtensions)
            val actionsBundle = Bundle()
            for (index in 0 until invisibleActions.size) {
                val key = Integer.toString(index)
                val action = invisibleActions[index] as NotificationAction
                val actionBundle = Bundle()
                val compat = action.getIconCompat()
                val extras: Bundle? = action.extras
                // An action without an icon is stored with resource id 0.
                actionBundle.putInt("icon", if (compat != null) compat.getResId() else 0)
                actionBundle.putCharSequence("title", action.title)
                actionBundle.putParcelable("actionIntent", action.actionIntent)
                val actionExtras =
                    if (extras != null) Bundle(extras) else Bundle()
                actionExtras.putBoolean(
                    "android.support.allowGeneratedReplies",
                    action.allowGeneratedReplies
                )
                actionBundle.putBundle("extras", actionExtras)
                actionBundle.putParcelableArray("remoteInputs", null)
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface)
                actionBundle.putInt("semanticAction", 0)
                actionsBundle.putBundle(key, actionBundle)
            }
            carExtensions.putBundle("invisible_actions", actionsBundle)
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle)
            if (data.extras == null) {
                data.extras = Bundle()
            }
            data.extras.putBundle("android.car.EXTENSIONS", carExtensions)
            (quaternary as Bundle).putBundle("android.car.EXTENSIONS", carExtensionsCopy)
        }
        // The SDK level is read once for the version checks at the end of construction.
        val sdkInt2 = Build.VERSION.SDK_INT
        (secondary as Notification.Builder).setExtras(data.extras)
        (secondary as Notification.Builder).setRemoteInputHistory(null)
        val contentView = data.contentView
        if (contentView != null) {
            (secondary as Notification.Builder).setCustomContentView(contentView)
        }
        val bigContentView = data.bigContentView
        if (bigContentView != null) {
            (secondary as Notification.Builder).setCustomBigContentView(bigContentView)
        }
        (secondary as Notification.Builder).setBadgeIconType(0)
        (secondary as Notification.Builder).setSettingsText(null)
        (secondary as Notification.Builder).setShortcutId(null)
        (secondary as Notification.Builder).setTimeoutAfter(0L)
        (secondary as Notification.Builder).setGroupAlertBehavior(0)
        // With a non-empty channel id the builder's sound, defaults, lights and vibration are
        // cleared, so values copied earlier from the notification do not stay set.
        if (!TextUtils.isEmpty(data.channelId)) {
            (secondary as Notification.Builder).setSound(null as Uri?)
                .setDefaults(0).setLights(0, 0, 0).setVibrate(null)
        }
        // Construction only completes when extraItems is empty; a first element makes it throw the
        // exception CastErrors.fromNext builds from the iterator.
        val iterator = data.extraItems.iterator()
        if (iterator.hasNext()) {
            throw CastErrors.fromNext(iterator)
        }
        // Platform extras are applied at SDK 29 and up, and again at 36 and up, after all other
        // builder fields are set.
        if (sdkInt2 >= 29) {
            Api29Compat.setSystemActions(secondary as Notification.Builder, data.systemActionsAllowed)
            Api29Compat.applyDefaults(secondary as Notification.Builder)
        }
        if (sdkInt2 >= 36) {
            Api36Compat.applyDefaults(secondary as Notification.Builder)
        }
    }

    /**
     * Kind 7: a plain record of four values; toString prints the DisplayValue in quaternary.
     */
    constructor(value: DisplayValue, o1: Any?, o2: Any?, items: Array<Any?>) {
        kind = 7
        quaternary = value
        primary = o1
        secondary = o2
        tertiary = items
    }

    /**
     * Kind 2: builds a capture node with its image readers and surfaces. It must run on the main
     * thread, and the config must carry an option unpacker, or IllegalStateException names the
     * target.
     */
    constructor(config: CaptureConfig, size: Size, characteristics: CameraCharacteristics, isVirtual: Boolean) {
        kind = 2
        AppUtils.checkMainThread()
        primary = config
        val unpacker = config.retrieveOption(UseCaseOptions.OPTION_CAPTURE_UNPACKER, null) as OptionUnpacker?
        if (unpacker == null) {
            val s1 = config.toString()
            val sb = StringBuilder("Implementation is missing option unpacker for ")
            sb.append(config.retrieveOption(TargetOptions.OPTION_TARGET_NAME, s1) as String?)
            throw IllegalStateException(sb.toString())
        }
        val session = ImageSession()
        unpacker.unpack(config, session)
        session.finish()
        // The node kept in secondary is the one release later reads back its config, outputs and
        // surfaces from.
        val node = IncludedLayouts(4, 0.toByte())
        secondary = node
        // The config's IO executor is used when set, otherwise the default IO executor; the
        // pipeline runs on it.
        val defaultExecutor = Executors.ioExecutor()
        val executor = config.retrieveOption(IoOptions.OPTION_IO_EXECUTOR, defaultExecutor) as Executor?
        Objects.requireNonNull(executor)
        val pipeline = ProcessingPipeline(executor, characteristics)
        tertiary = pipeline
        val formats = ArrayList<Int>()
        // Format list: a non-zero output format gives [32, 256], two entries, so a secondary
        // reader is made below. Otherwise the buffer format is used if set, else the input format
        // when it is 4101 or 32, and 256 for anything else.
        if ((config.retrieveOption(ImageOptions.OPTION_OUTPUT_FORMAT, 0) as Int) != 0) {
            formats.add(32)
            formats.add(256)
        } else {
            val bufferFormat = config.retrieveOption(CaptureConfig.OPTION_BUFFER_FORMAT, null) as Int?
            if (bufferFormat != null) {
                formats.add(bufferFormat)
            } else {
                val inputFormat = config.retrieveOption(ImageOptions.OPTION_INPUT_FORMAT, null) as Int?
                formats.add(
                    if (inputFormat != null && inputFormat == 4101) 4101 else if (inputFormat != null && inputFormat == 32) 32 else 256
                )
            }
        }
        // The main reader and both surfaces use config.inputFormat, which is separate from the
        // list built above.
        val format: Int = config.inputFormat
        // Construction goes on only when the config has no reader factory option; with one it
        // throws ClassCastException.
        if (config.retrieveOption(CaptureConfig.OPTION_READER_FACTORY, null) != null) {
            throw ClassCastException()
        }
        val primaryHolder = CallbackHolder()
        val secondaryHolder = CallbackHolder()
        val input = CaptureInput(size, format, formats, isVirtual, primaryHolder, secondaryHolder)
        quaternary = input
        // A node can be configured once; a second setup on the same node fails this check.
        MediaUtils.checkState(
            "CaptureNode does not support recreation yet.",
            node.config == null && node.primaryOutput == null
        )
        node.config = input
        val captureCallbacks = CaptureCallbacks(node, 0)
        val hasSecondary = formats.size > 1
        val reader: ImageReaderSource
        val secondaryReader: I_2?
        val canSetSecondary: Boolean
        val onImage: ImageHandler
        // Non-virtual capture makes readers four images deep: with two formats the main reader
        // uses 256 and the secondary 32 at the same size, else one reader in the config's format.
        // Virtual capture uses a writer-based reader with no secondary.
        if (!isVirtual) {
            val mainReader: I_2
            if (hasSecondary) {
                mainReader = I_2(size.width, size.height, 256, 4)
                reader = mainReader
                com.bumptech.glide.c_2.e(captureCallbacks, mainReader.Y)
                secondaryReader = I_2(size.width, size.height, 32, 4)
                com.bumptech.glide.c_2.e(captureCallbacks, secondaryReader.Y)
            } else {
                mainReader = I_2(size.width, size.height, format, 4)
                reader = mainReader
                com.bumptech.glide.c_2.e(captureCallbacks, mainReader.Y)
                secondaryReader = null
            }
            canSetSecondary = true
            onImage = ImageHandler(node, 1)
        } else {
            canSetSecondary = true
            val writer: ProcessingPipeline = androidx.camera.core.c_2.s(size.width, size.height, format, 4)
            reader = MultiTypeWrapper(writer, 10)
            onImage = ImageHandler(node, 2)
            secondaryReader = null
        }
        // The primary surface may be set once; its reader then reports new images on the main
        // thread.
        val surface = reader.surface
        Objects.requireNonNull(surface)
        MediaUtils.checkState("The surface is already set.", input.primarySurface == null)
        input.primarySurface = Event(surface, size, format)
        node.primaryOutput = ImageSession(reader)
        reader.setListener(ActionDispatcher(node, 9), Executors.mainThreadExecutor())
        // Secondary wiring happens only when two formats were chosen and a secondary reader
        // exists.
        if (hasSecondary && secondaryReader != null) {
            val secondarySurface = secondaryReader.surface
            MediaUtils.checkState(
                "The secondary surface is already set.",
                if (input.secondarySurface != null) false else canSetSecondary
            )
            input.secondarySurface = Event(secondarySurface, size, format)
            node.secondaryOutput = ImageSession(secondaryReader)
            secondaryReader.m(ActionDispatcher(node, 9), Executors.mainThreadExecutor())
        }
        // The holders get their callbacks last, after the readers and surfaces are in place.
        primaryHolder.callback = onImage
        secondaryHolder.callback = RequestCallback(node, 0)
        val quirk = (pipeline.quirks as QuirkSet).get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    }

    /**
     * Kind from the argument: 3 fills all four slots with empty collections, 8 leaves every slot
     * null, and any other value keeps only an empty ArrayDeque in quaternary.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            3 -> {
                primary = IndexedMap(0)
                secondary = SparseArray<Any?>()
                tertiary = LongKeyedArray()
                quaternary = IndexedMap(0)
            }
            8 -> Unit
            else -> {
                primary = null
                secondary = null
                tertiary = null
                quaternary = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Kind 13: wraps a platform ActionMode.Callback; tertiary holds the mode wrappers that
     * getWrapper reuses, and quaternary caches menu wrappers per menu.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        kind = 13
        secondary = context
        primary = callback
        tertiary = ArrayList<Any?>()
        quaternary = SimpleMap(0)
    }

    /**
     * Kind 9: primary is built from source when given, and is f0_2.f0 when source is null.
     */
    constructor(source: f0_2?, handler: MultiRoleHandler, controller: ReviewFlowController, lookup: BackendFactoryLookup) {
        kind = 9
        val list: H_2
        if (source != null) {
            list = H_2.l(source)
        } else {
            H_2.Y
            list = f0_2.f0
        }
        primary = list
        secondary = handler
        tertiary = controller
        quaternary = lookup
    }

    /**
     * Kind 5: quaternary holds the pager, and primary and secondary are the forward and backward
     * actions updatePageAccessibility attaches.
     */
    constructor(pager: ViewPager2) {
        kind = 5
        quaternary = pager
        primary = TimerBinding(this, 16)
        secondary = DecorViewWrapper(this, 16)
    }

    /**
     * Chains the function built from primary, tertiary and quaternary onto the future held in
     * secondary, and returns the resulting future.
     */
    fun call(): ListenableFuture<Any?> {
        val function =
            zzxa.zzc(
                R1_2(
                    1,
                    primary as T1_2,
                    tertiary as com.google.common.util.concurrent.z_2,
                    quaternary as Executor
                )
            )
        @Suppress("UNCHECKED_CAST")
        return O_2.g(
            secondary as ListenableFuture<*>,
            function,
            com.google.common.util.concurrent.F_2.INSTANCE
        ) as ListenableFuture<Any?>
    }

    /**
     * LinkedHashSet.add returns false for a callback already present, so each one is registered
     * with the queue at most once, always with priority -1.
     */
    fun registerCallback(d: Vector2) {
        if ((quaternary as LinkedHashSet<Any?>).add(d)) {
            (secondary as DispatchQueue).register(this, d, -1)
        }
    }

    /**
     * Only priorities 0 and 1 are accepted; a duplicate returns quietly, while e.g. 2 throws
     * IllegalArgumentException with the value added to the message.
     */
    fun registerCallbackWithPriority(g: PriorityHandler, i: Int) {
        if (i == 1 || i == 0) {
            if ((quaternary as LinkedHashSet<Any?>).add(g)) {
                (secondary as DispatchQueue).register(this, g, i)
            }
            return
        }
        val s1 = ActivityHelpers.concatWithInt(i, "Unsupported priority value: ")
        throw IllegalArgumentException(s1.toString())
    }

    /**
     * Tears down the kind 2 capture node on the main thread. Each surface is closed first, and its
     * reader is closed only once that surface's termination future completes, again on the main
     * thread.
     */
    fun release() {
        AppUtils.checkMainThread()
        val node = secondary as IncludedLayouts
        AppUtils.checkMainThread()
        val input = node.config as CaptureInput
        Objects.requireNonNull(input)
        val primaryReader = node.primaryOutput as ImageSession
        Objects.requireNonNull(primaryReader)
        val secondaryReader = node.secondaryOutput as ImageSession?
        val primarySurface = input.primarySurface
        Objects.requireNonNull(primarySurface)
        primarySurface.close()
        val primarySurface2 = input.primarySurface
        Objects.requireNonNull(primarySurface2)
        FutureUtils.toListenableFuture(primarySurface2.terminationFuture)
            .addListener(ReaderCloser(primaryReader, 0), Executors.mainThreadExecutor())
        // The extra surface is closed the same way when one is set.
        val extraSurface = input.extraSurface
        if (extraSurface != null) {
            extraSurface.close()
            FutureUtils.toListenableFuture(input.extraSurface.terminationFuture).addListener(
                ReaderCloser(null, 1),
                Executors.mainThreadExecutor()
            )
        }
        // The secondary surface exists only when two output formats were chosen at construction.
        if (input.outputFormats.size > 1) {
            val secondarySurface = input.secondarySurface
            if (secondarySurface != null) {
                secondarySurface.close()
                FutureUtils.toListenableFuture(input.secondarySurface.terminationFuture).addListener(
                    ReaderCloser(secondaryReader, 2),
                    Executors.mainThreadExecutor()
                )
            }
        }
    }

    /**
     * Acts only while the queue state is 0; setting it to -1 makes any later call return at once.
     * A non-null state is also emitted to the new entry's listeners and published as InProgress.
     */
    fun setError(k1: Vector2, b: TransactionState?) {
        val queue = secondary as DispatchQueue
        if (queue.state != 0) {
            return
        }
        val entry = queue.createEntry(-1)
        queue.currentEntry = entry
        queue.state = -1
        queue.activeCallback = k1
        if (b != null) {
            if (entry != null) {
                entry.listeners.emit(EventCallback(b))
            }
            val taskQueue = queue.stateFlow as TaskQueue
            val state = InProgress(b)
            taskQueue.update(null, state)
        }
    }

    /**
     * Looks up the wrapper by identity with the mode; a mode seen for the first time gets a new
     * wrapper appended. Nothing here removes entries, so the list grows by one per distinct mode.
     */
    fun getWrapper(mode: BaseActionMode): ActionModeWrapper {
        val wrappers: ArrayList<ActionModeWrapper?> = tertiary as ArrayList<ActionModeWrapper?>
        val size: Int = wrappers.size
        for (i in 0 until size) {
            val wrapper: ActionModeWrapper? = wrappers[i]
            if (wrapper != null && wrapper.actionMode === mode) {
                return wrapper
            }
        }
        val created = ActionModeWrapper(
            secondary as Context,
            mode
        )
        wrappers.add(created)
        return created
    }

    /**
     * A cache hit returns a clone, so callers cannot change the cached array, and a cached null
     * returns null. On a miss, a thrown error is logged and treated as null. Only a non-empty,
     * corrected result is cached, so a null or empty result is fetched again on the next call.
     */
    fun getOutputSizes2(i: Int): Array<Size>? {
        val cache: HashMap<Int, Array<Size>?> = tertiary as HashMap<Int, Array<Size>?>
        if (cache.containsKey(i)) {
            if (cache[i] == null) {
                return null
            }
            return cache[i]!!.clone()
        }
        var sizes: Array<Size>? = null
        try {
            val streamConfigurationMap = (primary as s_2).X as StreamConfigurationMap
            sizes = streamConfigurationMap.getOutputSizes(i)
        } catch (e: Throwable) {
            androidx.camera.core.Logger.w("StreamConfigurationMapCompat", "Failed to get output sizes for $i", e)
        }
        if (sizes != null && sizes.isNotEmpty()) {
            val corrected = (secondary as ReviewFlowController).applyCorrections(sizes, i)
            cache[i] = corrected
            return corrected.clone()
        }
        androidx.camera.core.Logger.w(
            "StreamConfigurationMapCompat",
            "Retrieved output sizes array is null or empty for format $i"
        )
        return sizes
    }

    /**
     * The first call stores the permission result in tertiary as a Boolean; later calls return it
     * without checking again.
     */
    fun isNetworkStateGranted(context: Context): Boolean {
        if (tertiary == null) {
            tertiary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") ==
                    PackageManager.PERMISSION_GRANTED
        }
        if (!(tertiary as Boolean)) {
            Log.isLoggable("FirebaseMessaging", 3)
        }
        return tertiary as Boolean
    }

    /**
     * Same caching as the network check, kept in secondary for the wake-lock permission.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if (secondary == null) {
            secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") ==
                    PackageManager.PERMISSION_GRANTED
        }
        if (!(secondary as Boolean)) {
            Log.isLoggable("FirebaseMessaging", 3)
        }
        return secondary as Boolean
    }

    /**
     * Forwards the click to the platform callback with the mode's cached wrapper and a new item
     * wrapper on each call.
     */
    fun onActionItemClicked2(mode: BaseActionMode, item: MenuItem): Boolean {
        return (primary as ActionMode.Callback).onActionItemClicked(
            getWrapper(mode),
            MenuItemWrapper(
                secondary as Context,
                item as SupportMenuItem
            )
        )
    }

    /**
     * The menu wrapper is made once per menu and then taken from the cache in quaternary.
     */
    fun onCreateActionMode(mode: BaseActionMode, menu: Menu): Boolean {
        val callback = primary as ActionMode.Callback
        val wrapper = getWrapper(mode)
        val menuCache = quaternary as SimpleMap
        var wrappedMenu = menuCache.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(secondary as Context, menu as MenuImpl)
            menuCache.put(menu, wrappedMenu)
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu)
    }

    /**
     * Hands the four slots, as String, String, Map and ByteArray, to zzl.zzk together with the
     * writer.
     */
    fun p(buffering: JsonWriter) {
        zzl.zzk(
            primary as String,
            secondary as String,
            tertiary as Map<*, *>,
            quaternary as ByteArray,
            buffering
        )
    }

    override fun toString(): String {
        return when (kind) {
            7 -> (quaternary as DisplayValue).toString()
            else -> super.toString()
        }
    }

    /**
     * All four page actions are removed first, so stale ones disappear even when the method
     * returns early: no adapter, zero items, or pager.v0 false leaves none attached.
     */
    fun updatePageAccessibility() {
        val pageBackward = secondary as DecorViewWrapper
        val pageForward = primary as TimerBinding
        val pager = quaternary as ViewPager2
        val accessibilityActionPageLeft = android.R.id.accessibilityActionPageLeft
        AccessibilityCompat.removeAction(pager, accessibilityActionPageLeft)
        AccessibilityCompat.notifyStateChanged(pager, 0)
        val accessibilityActionPageRight = android.R.id.accessibilityActionPageRight
        AccessibilityCompat.removeAction(pager, accessibilityActionPageRight)
        AccessibilityCompat.notifyStateChanged(pager, 0)
        val accessibilityActionPageUp = android.R.id.accessibilityActionPageUp
        AccessibilityCompat.removeAction(pager, accessibilityActionPageUp)
        AccessibilityCompat.notifyStateChanged(pager, 0)
        val accessibilityActionPageDown = android.R.id.accessibilityActionPageDown
        AccessibilityCompat.removeAction(pager, accessibilityActionPageDown)
        AccessibilityCompat.notifyStateChanged(pager, 0)
        if (pager.adapter == null) {
            return
        }
        val itemCount: Int = pager.adapter!!.itemCount
        if (itemCount == 0 || !pager.v0) {
            return
        }
        if (pager.orientation == 0) {
            // Right-to-left layouts swap the forward and backward page actions
            val z =
                if (pager.k0.G() == 1) 1 else 0
            val accessibilityActionPageLeft2 = if (z != 0) accessibilityActionPageLeft else accessibilityActionPageRight
            val accessibilityActionPageRight2 = if (z != 0) accessibilityActionPageRight else accessibilityActionPageLeft
            // Forward is offered below the last index and backward above 0; with 3 items, h0 = 0
            // adds only forward and h0 = 2 adds only backward.
            if (pager.h0 < itemCount - 1) {
                AccessibilityCompat.replaceAction(
                    pager,
                    AccessibilityAction(accessibilityActionPageLeft2, null),
                    pageForward
                )
            }
            if (pager.h0 > 0) {
                AccessibilityCompat.replaceAction(
                    pager,
                    AccessibilityAction(accessibilityActionPageRight2, null),
                    pageBackward
                )
            }
        } else {
            // Vertical pagers use page down for forward and page up for backward, with the same
            // bounds.
            if (pager.h0 < itemCount - 1) {
                AccessibilityCompat.replaceAction(
                    pager,
                    AccessibilityAction(accessibilityActionPageDown, null),
                    pageForward
                )
            }
            if (pager.h0 > 0) {
                AccessibilityCompat.replaceAction(
                    pager,
                    AccessibilityAction(accessibilityActionPageUp, null),
                    pageBackward
                )
            }
        }
    }

    companion object {
        @JvmField
        var sInstance: MultiTypeHolder? = null


        /**
         * Synchronized, so concurrent first calls still create only one shared instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiTypeHolder {
            if (sInstance == null) {
                sInstance = MultiTypeHolder(0)
            }
            return sInstance!!
        }
    }
}
