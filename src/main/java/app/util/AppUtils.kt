package app.util

import G0.C0_2
import G0.D0_2
import G0.I_2
import J.P0
import J.Q0_2
import J.S0_2
import J.T0_2
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import app.remoteconfig.BaseActivity
import app.crosspromo.CrossPromoConfig
import app.crosspromo.api.getApiService
import app.enhance.AnimationCallbackListener
import app.ext.hideView
import app.ext.showView
import app.util5.PressFeedbackListener
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.bumptech.glide.load.resource.bitmap.B_2
import com.bumptech.glide.load.resource.bitmap.j_2
import com.bumptech.glide.load.resource.bitmap.x_2
import com.bumptech.glide.load.resource.bitmap.z_2
import com.google.common.util.concurrent.D_2
import com.google.firebase.components.DependencyCycleException
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2
import java.io.File
import java.io.InputStream
import java.net.IDN
import java.net.InetAddress
import java.net.ProtocolException
import java.net.URL
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Locale
import k.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("DEPRECATION", "SameParameterValue")
abstract class AppUtils {

    abstract fun onResult(result: f3.i_2)


    abstract fun onFailure(error: Throwable)

    companion object {

        @JvmField
        @Volatile
        var mainHandler: Handler? = null

        @JvmStatic
        fun h_2.getStatusBarHeight(): Int {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the dimension does not exist, so the height falls back
            // to 0.
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

        // Returns two combinations with the same sizes, PRIV with JPEG and then PRIV with JPEG_R,
        // in that order.
        @JvmStatic
        fun buildImageFormats(privSize: Q0_2, jpegSize: Q0_2): ArrayList<P0> {
            val inputs = arrayListOf<P0>()
            val privType = S0_2.PRIV
            inputs.add(
                P0(
                    arrayOf(
                        T0_2.a(privType, privSize),
                        T0_2.a(S0_2.JPEG, jpegSize),
                    ),
                ),
            )
            inputs.add(
                P0(
                    arrayOf(
                        T0_2.a(privType, privSize),
                        T0_2.a(S0_2.JPEG_R, jpegSize),
                    ),
                ),
            )
            return inputs
        }

        @JvmStatic
        fun h_2.showErrorToast(@StringRes stringId: Int) {
            Toast.makeText(this, getString(stringId), Toast.LENGTH_SHORT).show()
        }

        /**
         * Returns the canonical form of a host: IPv6 addresses in their shortest text form,
         * other hosts as lowercase ASCII, or null when the host is not valid.
         */
        @JvmStatic
        fun String.toCanonicalHost(): String? {
            // Any colon marks an IPv6 literal, and the host is then never passed to IDN.
            return if (contains(":")) {
                // The bracketed URL form "[::1]" is parsed without its brackets.
                val inetAddress = if (startsWith("[") && endsWith("]")) {
                    decodeIpv6(1, length - 1, this)
                } else {
                    decodeIpv6(0, length, this)
                }
                // A malformed literal makes decodeIpv6 return null, so the whole call returns
                // null.
                inetAddress?.address?.let { address ->
                    when (address.size) {
                        16 -> {
                            // Find the longest run of zero groups (at least two) to collapse into "::".
                            var longestRunOffset = -1
                            var longestRunLength = 0
                            var i = 0

                            while (i < address.size) {
                                var currentRunOffset = i
                                while (
                                    currentRunOffset < 16 &&
                                    address[currentRunOffset].toInt() == 0 &&
                                    address[currentRunOffset + 1].toInt() == 0
                                ) {
                                    currentRunOffset += 2
                                }

                                val currentRunLength = currentRunOffset - i
                                // Only runs of at least two zero groups (four bytes) are
                                // collapsed. Because the test is strictly greater, the first of
                                // two equally long runs wins: 2001:db8:0:0:1:0:0:1 becomes
                                // 2001:db8::1:0:0:1.
                                if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                                    longestRunOffset = i
                                    longestRunLength = currentRunLength
                                }
                                // Skips past the run and the non-zero group that ended it, which
                                // is never the start of a new run.
                                i = currentRunOffset + 2
                            }

                            val result = Rb.g_2()
                            var index = 0
                            while (index < address.size) {
                                // A run at index 0 writes one ':' here, and the next group adds
                                // another, so ::1 starts with "::".
                                if (index == longestRunOffset) {
                                    result.R(58)
                                    index += longestRunLength
                                    // A run reaching the end of the address needs the second colon
                                    // here, since no later group will write it, so 1:: keeps its
                                    // trailing "::".
                                    if (index == 16) {
                                        result.R(58)
                                    }
                                } else {
                                    if (index > 0) {
                                        result.R(58)
                                    }
                                    val group =
                                        ((address[index].toInt() and 0xff) shl 8) or
                                                (address[index + 1].toInt() and 0xff)
                                    result.T(group.toLong())
                                    index += 2
                                }
                            }
                            result.E()
                        }
                        4 -> inetAddress.hostAddress
                        else -> throw AssertionError("Invalid IPv6 address: '$this'")
                    }
                }
            } else {
                try {
                    // IDN.toASCII turns Unicode labels into their ASCII form and throws
                    // IllegalArgumentException on invalid labels, which the catch below turns into
                    // null.
                    val result = IDN.toASCII(
                        this
                    ).lowercase(Locale.US)
                    if (result.isEmpty()) return null
                    for (index in result.indices) {
                        val c = result[index]
                        // Control characters and anything outside 7-bit ASCII are rejected after
                        // conversion.
                        if (c <= '\u001f' || c >= '\u007f') return null
                        // These characters would change how a URL around the host is split, so a
                        // host containing any of them is rejected.
                        if (" #%/:?@[\\]".indexOf(c) != -1) return null
                    }
                    result
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }

        /** Decodes an IPv6 address from [input] between [pos] and [limit], or returns null if it is malformed. */
        @JvmStatic
        fun decodeIpv6(pos: Int, limit: Int, input: String): InetAddress? {
            // Parses into 16 bytes, where b is the next byte to write, compress is the byte index
            // where the "::" gap begins (-1 if none), and groupOffset is where the last group
            // started.
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1
            var i = pos

            while (i < limit) {
                // All eight groups are already filled, so any further input is too long.
                if (b == address.size) return null

                // A "::" reserves one zero group at once and marks where the gap starts, so it
                // always stands for at least one zero group; the zero fill below adds the rest.
                if (i + 2 <= limit && input.startsWith("::", i)) {
                    // Only one "::" is allowed per address.
                    if (compress != -1) return null
                    i += 2
                    b += 2
                    compress = b
                    // A trailing "::" ends parsing, and the gap is expanded below.
                    if (i == limit) break
                } else if (b != 0) {
                    if (input.startsWith(":", i)) {
                        i++
                    } else if (input.startsWith(".", i)) {
                        // A dot means the group just read was really the first octet of a dotted
                        // IPv4 tail. It is parsed again from groupOffset and overwrites the two
                        // bytes just written (b - 2).
                        if (!decodeIpv4Suffix(
                                input,
                                groupOffset,
                                limit,
                                address,
                                b - 2
                            )
                        ) return null
                        // The IPv4 tail fills four bytes, two more than the group it replaced, and
                        // must end the address.
                        b += 2
                        break
                    } else {
                        return null
                    }
                }

                var value = 0
                groupOffset = i
                while (i < limit) {
                    val hexDigit = Gb.b_2.q(input[i])
                    // The first character that gives -1 ends the group; the outer loop then
                    // decides whether it is a valid separator.
                    if (hexDigit == -1) break
                    value = (value shl 4) + hexDigit
                    i++
                }
                val groupLength = i - groupOffset
                // An empty group or one with more than four digits makes the whole address
                // invalid.
                if (groupLength == 0 || groupLength > 4) return null

                address[b++] = ((value ushr 8) and 0xff).toByte()
                address[b++] = (value and 0xff).toByte()
            }

            // Expand the "::" by moving the groups after it to the end and zero-filling the gap.
            if (b != address.size) {
                // Without "::", fewer than eight groups cannot be padded, so the input is
                // rejected.
                if (compress == -1) return null
                System.arraycopy(
                    address,
                    compress,
                    address,
                    address.size - (b - compress),
                    b - compress
                )
                Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
            }
            // Given a literal byte array, this does no lookup. A 16-byte IPv4-mapped address comes
            // back as a 4-byte Inet4Address, which the 4 branch in toCanonicalHost relies on.
            return InetAddress.getByAddress(address)
        }

        private fun decodeIpv4Suffix(
            input: String,
            pos: Int,
            limit: Int,
            address: ByteArray,
            addressOffset: Int,
        ): Boolean {
            var b = addressOffset

            var i = pos
            while (i < limit) {
                // The address is already full, so there is no room for another octet.
                if (b == 16) return false

                // Octets after the first must each be preceded by a dot.
                if (b != addressOffset) {
                    if (input[i] != '.') return false
                    i++
                }

                var value = 0
                val groupOffset = i
                while (i < limit) {
                    val c = input[i]
                    if (c < '0' || c > '9') break
                    // Leading zeros are rejected.
                    if (value == 0 && groupOffset != i) return false
                    value = value * 10 + (c - '0')
                    // Each octet must fit in one byte, so 256 or more fails at once.
                    if (value > 255) return false
                    i++
                }
                val groupLength = i - groupOffset
                if (groupLength == 0) return false

                address[b++] = value.toByte()
            }
            // Exactly four octets are required, so "1.2.3" and "1.2.3.4.5" both fail.
            return b == addressOffset + 4
        }

        @JvmStatic
        fun Context.launchUrl(url: String) {
            // Parse errors and a missing handler are swallowed, so the call does nothing on
            // failure. NEW_TASK is needed because this Context may not be an Activity.
            runCatching {
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(it)
                }
            }
        }

        @JvmStatic
        fun openInBrowser(activity: h_2, link: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, activity.getString(2131952504), Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun setImmersiveWindow(activity: BaseActivity<*>) {
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            )
            val window = activity.window

            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        // LIGHT_STATUS_BAR asks for dark status bar icons over the transparent
                        // bar.
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            val attributesWindow = activity.window
            val attributes = attributesWindow.attributes
            // statusBarColor only takes effect with FLAG_TRANSLUCENT_STATUS cleared, so this must
            // come before the transparent color is set.
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            attributesWindow.attributes = attributes

            window.statusBarColor = Color.TRANSPARENT
        }

        @JvmStatic
        fun View.applyClickLogic(interaction: () -> Unit) {

            setOnTouchListener(
                PressFeedbackListener(
                    this,
                    interaction,
                    0
                )
            )
        }

        @JvmStatic
        fun setTextTouchAction(
            targetView: AppCompatTextView,
            interactionHandler: () -> Unit
        ) {
            targetView.setOnTouchListener(
                PressFeedbackListener(
                    targetView,
                    interactionHandler,
                    1
                )
            )
        }

        @JvmStatic
        fun View.startEnterAnimation() {
            val transitionAnim = AnimationUtils.loadAnimation(
                this.context,
                R.anim.fade_in_slow
            )
            this.startAnimation(
                transitionAnim
            )
        }

        @JvmStatic
        fun View.startAnimationWithListener() {
            val animation = AnimationUtils.loadAnimation(
                context,
                R.anim.fade_out_fast
            ).apply {
                setAnimationListener(
                    AnimationCallbackListener(
                        this@startAnimationWithListener,
                        1
                    )
                )
            }
            this.startAnimation(
                animation
            )
        }

        @JvmStatic
        fun View.startExitAnimation() {
            val animFadeOut = AnimationUtils.loadAnimation(
                this.context,
                R.anim.fade_out_slow
            )
            this.startAnimation(
                animFadeOut
            )
        }

        @JvmStatic
        fun lerp(a: Float, b: Float, t: Float): Float {
            // t is not clamped, so values outside 0..1 extrapolate. For example, lerp(10, 20,
            // 0.25) = 12.5. This form returns exactly b at t = 1.
            return a * (1 - t) + b * t
        }

        @JvmStatic
        fun getMainHandler(): Handler {
            // The field is volatile, so a handler created under the lock is seen by other threads
            // on this unlocked fast path. The second null check stops two threads from each
            // creating one.
            mainHandler?.let { return it }
            synchronized(AppUtils::class.java) {
                if (mainHandler == null) {
                    // Messages on an async handler are not held back by synchronization barriers
                    // on the main looper.
                    mainHandler = Handler.createAsync(Looper.getMainLooper())
                }
            }
            return mainHandler!!
        }

        @JvmStatic
        fun requireSavedState(bundle: Bundle, key: String): Bundle {
            // Throws, rather than returning null, when the key is absent or holds something other
            // than a Bundle.
            return bundle.getBundle(key)
                ?: throw IllegalArgumentException(
                    "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
                )
        }

        @JvmStatic
        fun ListVideoToolActivity2.showOverlay() {
            binding.apply {

                overBackground.showView()

                backButton.setImageResource(R.drawable.baseline_close_24)

                primaryList.apply {
                    // The list is moved above its own height only when it is at rest at 0, so a
                    // show that interrupts a hide continues from the current offset.
                    if (translationY == 0f) {
                        translationY = -height.toFloat()
                    }
                    showView()
                    animate()
                        .translationY(0f)
                        .setDuration(300)
                        .start()
                }
            }
        }

        @JvmStatic
        fun ListVideoToolActivity2.hideOverlay() {
            binding.apply {

                overBackground.hideView()

                backButton.setImageResource(R.drawable.ic_menu)

                primaryList.apply {
                    // The list is made visible first so the slide-up is seen. It is hidden only
                    // when the 300 ms animation ends normally, and an animation cancelled by a new
                    // animate() call on the list skips that end action.
                    showView()
                    animate()
                        .translationY(-height.toFloat())
                        .setDuration(300)
                        .withEndAction { hideView() }
                        .start()
                }
            }
        }

        @JvmStatic
        fun BaseActivity<*>.applySystemBarStyle(mainContainer: View) {
            k6.b_2.s(window, false)
            val activityWindow = window
            val keyboardController = V2.i_2(mainContainer)
            // The controller is chosen by API level. setupEdgeToEdge makes the same choice, so
            // change both together.
            val controller: w4.k_2 = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ->
                    D0_2(activityWindow, keyboardController, 1)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                    C0_2(activityWindow, keyboardController, 1)
                else ->
                    C0_2(activityWindow, keyboardController, 0)
            }
            controller.v(519)
            controller.M()
        }

        @JvmStatic
        fun h_2.setupEdgeToEdge(viewRoot: View) {
            // The listener passes the insets on unchanged.
            I_2.c(viewRoot) { _, insets -> insets }
            k6.b_2.s(window, false)
            val activityWindow = window
            val decorView = window.decorView
            val keyboardController = V2.i_2(decorView)
            val controller: w4.k_2 = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ->
                    D0_2(activityWindow, keyboardController, 1)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                    C0_2(activityWindow, keyboardController, 1)
                else ->
                    C0_2(activityWindow, keyboardController, 0)
            }
            controller.M()
            controller.v(2)
        }

        @JvmStatic
        fun startAsync(resolver: l0.i_2): l0.k_2 {
            val completer = l0.h_2()
            completer.c = l0.m()
            val future = l0.k_2(completer)
            completer.b = future
            completer.a = resolver.javaClass
            try {
                // The completer's fields are set before the resolver receives it, so it can
                // complete the future right away. A non-null tag replaces the class used as the
                // default label.
                val tag = resolver.attachCompleter(completer)
                if (tag != null) completer.a = tag
            } catch (e: Exception) {
                // An exception while attaching fails the returned future instead of reaching the
                // caller.
                future.Y.j(e)
            }
            return future
        }

        @JvmStatic
        fun scanVideoFolder(activity: ListVideoToolActivity2) {
            val folderPath = activity.storagePaths.getFolderPath(activity)

            activity.viewModel.apply {
                // The folder path and the loading flag are set before the background scan starts.
                // The scan runs on Dispatchers.IO and is cancelled with viewModelScope.
                mutableFolderPath.k(folderPath)
                mutableLoading.j(true)

                viewModelScope.launch(Dispatchers.IO) {
                    getAllVideoModels(activity)
                }
            }
        }

        /** Sends the app token hash to the backend and reports completion to [onComplete], also on failure. */
        @JvmStatic
        suspend fun checkAppToken(onComplete: suspend (Any?) -> Unit) {
            // runCatching also catches CancellationException, so cancellation, network errors and
            // a non-200 status all end in onComplete(null).
            runCatching {
                // The sample package skips the signature lookup and sends a fixed string instead.
                val tokenSha = if (CrossPromoConfig.packageName == "com.example.sample") {
                    "com.example.cross.testing"
                } else {
                    val signature = D_2.p(CrossPromoConfig.packageManager, CrossPromoConfig.packageName)
                    D_2.j(signature, CrossPromoConfig.packageName)
                }
                val body = h7.h_2()
                body.X.put("googleAppTokenSha", h7.i_2(tokenSha))
                val response = getApiService().verifyAppToken(body)
                if (response.a.f0 == 200) {
                    // A 200 response with a non-null b throws here, which reaches onFailure, so
                    // onComplete still gets null.
                    if (response.b != null) {
                        throw ClassCastException()
                    }
                    onComplete(null)
                } else {
                    onComplete(null)
                }
            }.onFailure {
                onComplete(null)
            }
        }

        // Accepts "HTTP/1.0 ...", "HTTP/1.1 ..." and "ICY ...". In "HTTP/1.1 200 OK" the code
        // starts at index 9, and in "ICY 200 OK" at index 4.
        @JvmStatic
        fun parseStatusLine(statusLine: String): B2.y_2 {
            val codeStart: Int
            var protocol = Fb.F_2.HTTP_1_0
            if (statusLine.startsWith("HTTP/1.")) {
                codeStart = 9
                // Index 8 must be the space after the version, and the length check keeps that
                // index in range.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Only minor versions 0 and 1 are accepted, and 0 keeps the HTTP_1_0 default.
                when (statusLine[7] - '0') {
                    0 -> {}
                    1 -> protocol = Fb.F_2.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }
            } else {
                if (!statusLine.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // ICY responses keep the HTTP_1_0 protocol.
                codeStart = 4
            }

            // The status code is always exactly three characters.
            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val code = try {
                statusLine.substring(codeStart, codeStart + 3).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            // The reason phrase is optional: "HTTP/1.1 200" gives "". If anything follows the
            // code, it must start with a space.
            val message = if (statusLine.length > codeStart + 3) {
                if (statusLine[codeStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                statusLine.substring(codeStart + 4)
            } else {
                ""
            }
            return B2.y_2(protocol, code, message, 4)
        }

        /** Links the components by their dependencies and throws when they form a cycle. */
        @JvmStatic
        fun checkDependencyGraph(components: ArrayList<com.google.firebase.components.c_2<*>>) {
            // Keys pair an interface with the component's set flag, so a single provider and set
            // members of the same interface fall into different buckets.
            val dependencyGraph =
                HashMap<com.google.firebase.components.i_2, MutableSet<com.google.firebase.components.h_2>>(components.size)
            for (component in components) {
                // Each component gets one node, shared by every interface it provides.
                val node = com.google.firebase.components.h_2(component)
                for (anInterface in component.b) {
                    val isValue = component.e == 0
                    val key = com.google.firebase.components.i_2(anInterface, !isValue)
                    if (!dependencyGraph.containsKey(key)) {
                        dependencyGraph[key] = HashSet()
                    }
                    val providers = dependencyGraph[key]!!
                    // A non-set key may have only one provider. Set components may add any number.
                    if (providers.isNotEmpty() && isValue) {
                        throw IllegalArgumentException("Multiple components provide $anInterface.")
                    }
                    providers.add(node)
                }
            }

            for (entry in dependencyGraph.values) {
                for (node in entry) {
                    for (dependency in node.a.c) {
                        // Only dependencies with c == 0 create edges; the others never take part
                        // in cycle detection.
                        if (dependency.c == 0) {
                            val dependsOnNodes = dependencyGraph[
                                com.google.firebase.components.i_2(dependency.a, dependency.b == 2)
                            ] ?: continue
                            for (dependsOn in dependsOnNodes) {
                                // node.b holds the nodes this node depends on, and dependsOn.c
                                // holds the nodes that depend on dependsOn.
                                node.b.add(dependsOn)
                                dependsOn.c.add(node)
                            }
                        }
                    }
                }
            }

            val nodes = HashSet<com.google.firebase.components.h_2>()
            for (entry in dependencyGraph.values) {
                nodes.addAll(entry)
            }

            // Repeatedly remove nodes nothing depends on; whatever is left belongs to a cycle.
            val unvisitedNodes = HashSet<com.google.firebase.components.h_2>()
            for (node in nodes) {
                if (node.c.isEmpty()) {
                    unvisitedNodes.add(node)
                }
            }

            var visitedNodes = 0
            while (unvisitedNodes.isNotEmpty()) {
                val node = unvisitedNodes.iterator().next()
                unvisitedNodes.remove(node)
                visitedNodes++

                for (childNode in node.b) {
                    childNode.c.remove(node)
                    if (childNode.c.isEmpty()) {
                        unvisitedNodes.add(childNode)
                    }
                }
            }

            // For example, if A depends on B and B on A, neither starts with an empty c, nothing
            // is visited, and 0 != 2 so both are reported.
            if (visitedNodes == components.size) {
                return
            }

            val cyclicComponents = ArrayList<Any?>()
            for (node in nodes) {
                // Only nodes still linked both ways are reported, which leaves out leftovers that
                // merely hang off a cycle.
                if (node.c.isNotEmpty() && node.b.isNotEmpty()) {
                    cyclicComponents.add(node.a)
                }
            }
            throw DependencyCycleException(
                "Dependency cycle detected: " + Arrays.toString(cyclicComponents.toArray())
            )
        }

        /** Builds the Glide registry with its decoders, encoders, model loaders and transcoders. */
        @JvmStatic
        fun createGlideRegistry(
            glide: com.bumptech.glide.b_2,
            glideModules: List<OkHttpGlideModule>,
            manifestPackages: k6.b_2?
        ): com.bumptech.glide.k_2 {
            val bitmapPool = glide.X
            val arrayPool = glide.e0
            val glideContext = glide.Z
            val context = glideContext.applicationContext
            val experiments = glideContext.h
            val registry = com.bumptech.glide.k_2()
            val byteArrayClass = ByteArray::class.java

            val defaultParser = j_2()
            // The parser list is only changed while holding registry.g's lock.
            synchronized(registry.g) {
                registry.g.a.add(defaultParser)
            }
            val exifParser = com.bumptech.glide.load.resource.bitmap.q_2()
            synchronized(registry.g) {
                registry.g.a.add(exifParser)
            }

            val resources = context.resources
            val imageHeaderParsers = registry.e()
            val byteBufferGifDecoder = S3.a_2(context, imageHeaderParsers, bitmapPool, arrayPool)
            val parcelVideoDecoder = B_2(bitmapPool, z_2(1))
            val downsampler = com.bumptech.glide.load.resource.bitmap.m(
                registry.e(),
                resources.displayMetrics,
                bitmapPool,
                arrayPool
            )
            val streamBitmapDecoder: H3.j_2
            val byteBufferBitmapDecoder: H3.j_2
            // Which bitmap decoder pair is used depends on whether this experiment class is
            // present. The downsampler is built either way, because the ParcelFileDescriptor
            // decoder below uses it.
            if ((experiments.Y as Map<*, *>).containsKey(com.bumptech.glide.c_2::class.java)) {
                streamBitmapDecoder = com.bumptech.glide.load.resource.bitmap.e_2(1)
                byteBufferBitmapDecoder = com.bumptech.glide.load.resource.bitmap.e_2(0)
            } else {
                byteBufferBitmapDecoder = com.bumptech.glide.load.resource.bitmap.d_2(downsampler, 0)
                streamBitmapDecoder = c8.e_2(3, downsampler, arrayPool)
            }

            registry.d(
                "Animation",
                InputStream::class.java,
                Drawable::class.java,
                Q3.a_2(f3.e_2(11, imageHeaderParsers, arrayPool), 1)
            )
            registry.d(
                "Animation",
                ByteBuffer::class.java,
                Drawable::class.java,
                Q3.a_2(f3.e_2(11, imageHeaderParsers, arrayPool), 0)
            )

            val resourceDrawableDecoder = Q3.d_2(context)
            val bitmapEncoder = com.bumptech.glide.load.resource.bitmap.a_2(arrayPool)
            val bitmapBytesTranscoder = A6.b_2(7, 0.toByte())
            val gifBytesTranscoder = T3.c_2(1)
            val contentResolver = context.contentResolver

            registry.a(ByteBuffer::class.java, M3.c_2(2))
            registry.a(InputStream::class.java, V2.i_2(arrayPool, 13))
            registry.d("Bitmap", ByteBuffer::class.java, Bitmap::class.java, byteBufferBitmapDecoder)
            registry.d("Bitmap", InputStream::class.java, Bitmap::class.java, streamBitmapDecoder)
            val fingerprint = Build.FINGERPRINT
            // Build.FINGERPRINT is "robolectric" under Robolectric tests, where this decoder is
            // left out. The same check applies at 812.
            if ("robolectric" != fingerprint) {
                registry.d(
                    "Bitmap",
                    ParcelFileDescriptor::class.java,
                    Bitmap::class.java,
                    com.bumptech.glide.load.resource.bitmap.d_2(downsampler, 1)
                )
            }
            registry.d("Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java, B_2(bitmapPool, x_2(0)))
            registry.d("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, parcelVideoDecoder)
            val unitLoaderFactory = M3.B_2.b
            registry.c(Bitmap::class.java, Bitmap::class.java, unitLoaderFactory)
            registry.d("Bitmap", Bitmap::class.java, Bitmap::class.java, Q3.e_2(2))
            registry.b(Bitmap::class.java, bitmapEncoder)

            registry.d(
                "BitmapDrawable",
                ByteBuffer::class.java,
                BitmapDrawable::class.java,
                c8.e_2(resources, byteBufferBitmapDecoder)
            )
            registry.d(
                "BitmapDrawable",
                InputStream::class.java,
                BitmapDrawable::class.java,
                c8.e_2(resources, streamBitmapDecoder)
            )
            registry.d(
                "BitmapDrawable",
                ParcelFileDescriptor::class.java,
                BitmapDrawable::class.java,
                c8.e_2(resources, parcelVideoDecoder)
            )
            registry.b(BitmapDrawable::class.java, f3.s_2(bitmapPool, bitmapEncoder, false, 18))

            registry.d(
                "Animation",
                InputStream::class.java,
                S3.b_2::class.java,
                S3.j_2(imageHeaderParsers, byteBufferGifDecoder, arrayPool)
            )
            registry.d("Animation", ByteBuffer::class.java, S3.b_2::class.java, byteBufferGifDecoder)
            registry.b(S3.b_2::class.java, R4.c_2())
            registry.c(F3.d_2::class.java, F3.d_2::class.java, unitLoaderFactory)
            registry.d("Bitmap", F3.d_2::class.java, Bitmap::class.java, S3.h_2(bitmapPool))

            registry.d("legacy_append", Uri::class.java, Drawable::class.java, resourceDrawableDecoder)
            registry.d(
                "legacy_append",
                Uri::class.java,
                Bitmap::class.java,
                c8.e_2(2, resourceDrawableDecoder, bitmapPool)
            )

            registry.h(P3.a_2(0))
            registry.c(File::class.java, ByteBuffer::class.java, M3.B_2(3))
            registry.c(File::class.java, InputStream::class.java, M3.g_2(M3.c_2(5)))
            registry.d("legacy_append", File::class.java, File::class.java, Q3.e_2(1))
            registry.c(File::class.java, ParcelFileDescriptor::class.java, M3.g_2(M3.c_2(4)))
            registry.c(File::class.java, File::class.java, unitLoaderFactory)

            registry.h(com.bumptech.glide.load.data.k_2(arrayPool))
            if ("robolectric" != fingerprint) {
                registry.h(P3.a_2(2))
            }

            val directStreamFactory = M3.e_2(context, 2)
            val directAssetFactory = M3.e_2(context, 0)
            val directDrawableFactory = M3.e_2(context, 1)
            // int.class and Integer.class are different Class keys, so each factory is registered
            // for both to match primitive and boxed resource ids.
            val intClass = Int::class.java
            registry.c(intClass, InputStream::class.java, directStreamFactory)
            registry.c(Int::class.javaObjectType, InputStream::class.java, directStreamFactory)
            registry.c(intClass, AssetFileDescriptor::class.java, directAssetFactory)
            registry.c(Int::class.javaObjectType, AssetFileDescriptor::class.java, directAssetFactory)
            registry.c(intClass, Drawable::class.java, directDrawableFactory)
            registry.c(Int::class.javaObjectType, Drawable::class.java, directDrawableFactory)
            registry.c(Uri::class.java, InputStream::class.java, M3.e_2(context, 5))
            registry.c(Uri::class.java, AssetFileDescriptor::class.java, M3.e_2(context, 4))

            val resourceUriFactory = M3.z_2(resources, 2)
            val resourceAssetFactory = M3.z_2(resources, 0)
            val resourceStreamFactory = M3.z_2(resources, 1)
            registry.c(Int::class.javaObjectType, Uri::class.java, resourceUriFactory)
            registry.c(intClass, Uri::class.java, resourceUriFactory)
            registry.c(Int::class.javaObjectType, AssetFileDescriptor::class.java, resourceAssetFactory)
            registry.c(intClass, AssetFileDescriptor::class.java, resourceAssetFactory)
            registry.c(Int::class.javaObjectType, InputStream::class.java, resourceStreamFactory)
            registry.c(intClass, InputStream::class.java, resourceStreamFactory)

            registry.c(String::class.java, InputStream::class.java, G3.b_2(1))
            registry.c(Uri::class.java, InputStream::class.java, G3.b_2(1))
            registry.c(String::class.java, InputStream::class.java, M3.B_2(6))
            registry.c(String::class.java, ParcelFileDescriptor::class.java, M3.B_2(5))
            registry.c(String::class.java, AssetFileDescriptor::class.java, M3.B_2(4))
            registry.c(Uri::class.java, InputStream::class.java, M3.a_2(context.assets, 1))
            registry.c(Uri::class.java, AssetFileDescriptor::class.java, M3.a_2(context.assets, 0))
            registry.c(Uri::class.java, InputStream::class.java, M3.e_2(context, 6))
            registry.c(Uri::class.java, InputStream::class.java, M3.e_2(context, 7))
            // These two loaders are only registered from Android Q on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                registry.c(Uri::class.java, InputStream::class.java, N3.b_2(context, InputStream::class.java))
                registry.c(
                    Uri::class.java,
                    ParcelFileDescriptor::class.java,
                    N3.b_2(context, ParcelFileDescriptor::class.java)
                )
            }

            val useMediaStoreApis = (experiments.Y as Map<*, *>).containsKey(com.bumptech.glide.g_2::class.java)
            registry.c(Uri::class.java, InputStream::class.java, M3.D_2(contentResolver, useMediaStoreApis, 2))
            registry.c(
                Uri::class.java,
                ParcelFileDescriptor::class.java,
                M3.D_2(contentResolver, useMediaStoreApis, 1)
            )
            registry.c(
                Uri::class.java,
                AssetFileDescriptor::class.java,
                M3.D_2(contentResolver, useMediaStoreApis, 0)
            )
            registry.c(Uri::class.java, InputStream::class.java, M3.B_2(7))
            registry.c(URL::class.java, InputStream::class.java, N3.e_2())
            registry.c(Uri::class.java, File::class.java, M3.e_2(context, 3))
            registry.c(M3.h_2::class.java, InputStream::class.java, G3.b_2(2))
            registry.c(byteArrayClass, ByteBuffer::class.java, M3.B_2(1))
            registry.c(byteArrayClass, InputStream::class.java, M3.B_2(2))
            registry.c(Uri::class.java, Uri::class.java, unitLoaderFactory)
            registry.c(Drawable::class.java, Drawable::class.java, unitLoaderFactory)
            registry.d("legacy_append", Drawable::class.java, Drawable::class.java, Q3.e_2(0))

            registry.i(Bitmap::class.java, BitmapDrawable::class.java, W6.c_2(resources, 18))
            registry.i(Bitmap::class.java, byteArrayClass, bitmapBytesTranscoder)
            registry.i(
                Drawable::class.java,
                byteArrayClass,
                A6.a_2(bitmapPool, bitmapBytesTranscoder, gifBytesTranscoder, 15, false)
            )
            registry.i(S3.b_2::class.java, byteArrayClass, gifBytesTranscoder)

            val byteBufferVideoDecoder = B_2(bitmapPool, z_2(0))
            registry.d("legacy_append", ByteBuffer::class.java, Bitmap::class.java, byteBufferVideoDecoder)
            registry.d(
                "legacy_append",
                ByteBuffer::class.java,
                BitmapDrawable::class.java,
                c8.e_2(resources, byteBufferVideoDecoder)
            )

            // The module is only used to name it in the error. An AbstractMethodError here is
            // reported as a Glide v3 module on the classpath.
            for (module in glideModules) {
                try {
                    registry.j(G3.b_2(0))
                } catch (e: AbstractMethodError) {
                    throw IllegalStateException(
                        "Attempting to register a Glide v3 module. If you see this, you or one of your"
                                + " dependencies may be including Glide v3 even though you're using Glide v4."
                                + " You'll need to find and remove (or update) the offending dependency."
                                + " The v3 module name is: " + module.javaClass.name,
                        e
                    )
                }
            }
            // With no manifest packages, the registry is returned with only the built-in entries.
            if (manifestPackages != null) {
                manifestPackages.p(context, glide, registry)
            }
            return registry
        }
    }
}
