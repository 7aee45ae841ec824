/*
 * Gathers static helpers for Android activities and views: toasts, opening links, immersive and
 * edge-to-edge window setup, press-feedback touch listeners, fade animations and an overlay menu
 * that slides in and out. It also holds standalone parsers: host canonicalization, which decodes
 * an IPv6 literal (with an optional dotted IPv4 tail) and writes it back in shortest form, and a
 * status-line parser that builds an OkHttp StatusLine. checkDependencyGraph wraps Firebase
 * components in ComponentNode objects, links them by direct dependencies and peels off nodes with
 * no dependents to find cycles. createGlideRegistry builds a complete Glide Registry in a fixed
 * order, then lets the given modules add their own components. The only shared state is the lazily
 * created main-thread Handler in mainHandler.
 */
package app.util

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
import app.recording.StoragePaths
import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewModelScope
import app.remoteconfig.BaseActivity
import app.enhance.AnimationCallbackListener
import app.extensions.hideView
import app.extensions.showView
import app.util5.PressFeedbackListener
import app.video.list.VideoLoadCoroutine
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.model.ByteBufferEncoder
import com.bumptech.glide.load.model.ByteBufferFileLoader
import com.bumptech.glide.load.model.DataUrlLoader
import com.bumptech.glide.load.model.DirectResourceLoader
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.MediaStoreFileLoader
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.ResourceUriLoader
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.model.StringLoader
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.model.UrlUriLoader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader
import com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader
import com.bumptech.glide.load.model.stream.UrlLoader
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapImageDecoderResourceDecoder
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.InputStreamBitmapImageDecoderResourceDecoder
import com.bumptech.glide.load.resource.bitmap.ParcelFileDescriptorBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.ResourceBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.UnitBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder
import com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder
import com.bumptech.glide.load.resource.drawable.UnitDrawableDecoder
import com.bumptech.glide.load.resource.file.FileDecoder
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableEncoder
import com.bumptech.glide.load.resource.gif.GifFrameResourceDecoder
import com.bumptech.glide.load.resource.gif.StreamGifDecoder
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder
import com.bumptech.glide.load.resource.transcode.BitmapDrawableTranscoder
import com.bumptech.glide.load.resource.transcode.DrawableBytesTranscoder
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder
import com.google.firebase.components.Component
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.firebase.components.DependencyCycleException
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.io.InputStream
import java.net.IDN
import java.net.InetAddress
import java.net.ProtocolException
import java.net.URL
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Locale
import androidx.appcompat.app.AppCompatActivity as h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.internal.parseHexDigit

@Suppress("DEPRECATION", "SameParameterValue")
abstract class AppUtils {



    /**
     * The only abstract member; every helper lives in the companion, so none of them needs an
     * instance of this class.
     */
    abstract fun onFailure(error: Throwable)

    companion object {

        // Filled lazily by getMainHandler; @Volatile makes the write done inside its synchronized
        // block visible to the unlocked fast-path read. As a public var it can also be replaced or
        // cleared from outside, after which getMainHandler builds a new handler.
        @JvmField
        @Volatile
        var mainHandler: Handler? = null

        @JvmStatic
        fun h_2.getStatusBarHeight(): Int {
            // Looks up the platform's status bar dimension by name in the android package;
            // getIdentifier returns 0 when no such resource exists.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // Returns 0 rather than throwing when the resource is absent; otherwise the dimension
            // is converted to whole pixels for the current display.
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

        // Builds two CameraX surface combinations that share a PRIV stream of size privSize,
        // pairing it first with a JPEG stream and then with a JPEG_R stream, both of size
        // jpegSize. A new list is returned on each call, so callers may change it.
        @JvmStatic
        fun buildImageFormats(privSize: SurfaceConfig.ConfigSize, jpegSize: SurfaceConfig.ConfigSize): ArrayList<SurfaceCombination> {
            val inputs = arrayListOf<SurfaceCombination>()
            val privType = SurfaceConfig.ConfigType.PRIV
            inputs.add(
                SurfaceCombination(
                    *arrayOf(
                        SurfaceConfig.create(privType, privSize),
                        SurfaceConfig.create(SurfaceConfig.ConfigType.JPEG, jpegSize),
                    ),
                ),
            )
            // Identical to the first entry except that the still-capture stream is JPEG_R, so the
            // list order is PRIV+JPEG then PRIV+JPEG_R.
            inputs.add(
                SurfaceCombination(
                    *arrayOf(
                        SurfaceConfig.create(privType, privSize),
                        SurfaceConfig.create(SurfaceConfig.ConfigType.JPEG_R, jpegSize),
                    ),
                ),
            )
            return inputs
        }

        // Resolves the string through the activity before showing it; Toast.makeText needs a
        // thread with a Looper, normally the main thread.
        @JvmStatic
        fun h_2.showErrorToast(@StringRes stringId: Int) {
            Toast.makeText(this, getString(stringId), Toast.LENGTH_SHORT).show()
        }

        /** Shows the string [stringId] as a short toast. */
        @JvmStatic
        fun showToastRes(context: android.content.Context, @StringRes stringId: Int) {
            Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show()
        }

        /**
         * Returns the canonical form of a host: IPv6 addresses in their shortest text form,
         * other hosts as lowercase ASCII, or null when the host is not valid.
         */
        @JvmStatic
        fun String.toCanonicalHost(): String? {
            // Any colon makes the host an IPv6 literal; everything else goes through IDN
            // conversion below.
            return if (contains(":")) {
                val inetAddress = if (startsWith("[") && endsWith("]")) {
                    // Brackets are dropped by decoding only what lies between them: for "[::1]"
                    // the range is 1 until length - 1.
                    decodeIpv6(1, length - 1, this)
                } else {
                    // Without a matching pair of brackets the whole string is decoded; "[::1"
                    // lands here and its '[' fails hex parsing, so the result is null.
                    decodeIpv6(0, length, this)
                }
                inetAddress?.address?.let { address ->
                    when (address.size) {
                        16 -> {
                            // Find the longest run of zero groups (at least two) to collapse into "::".
                            var longestRunOffset = -1
                            var longestRunLength = 0
                            var i = 0

                            // Walks the address one group (two bytes) at a time, so i stays even.
                            while (i < address.size) {
                                var currentRunOffset = i
                                // Extends the run while both bytes of the current group are zero;
                                // the bound of 16 stops it at the end of the address.
                                while (
                                    currentRunOffset < 16 &&
                                    address[currentRunOffset].toInt() == 0 &&
                                    address[currentRunOffset + 1].toInt() == 0
                                ) {
                                    currentRunOffset += 2
                                }

                                // Run length in bytes, two per zero group.
                                val currentRunLength = currentRunOffset - i
                                // Only runs of at least two groups (4 bytes) qualify, and the
                                // strict > keeps the first of two equally long runs. Example: for
                                // 1:0:0:2:0:0:0:3 the run at offset 2 (length 4) is replaced by
                                // the run at offset 8 (length 6).
                                if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                                    longestRunOffset = i
                                    longestRunLength = currentRunLength
                                }
                                // Skips past the run and the nonzero group that ended it, which
                                // cannot begin a run.
                                i = currentRunOffset + 2
                            }

                            // The text form is written into an okio Buffer and read back at the
                            // end.
                            val result = okio.Buffer()
                            var index = 0
                            while (index < address.size) {
                                // At the chosen run one separator is written and all its bytes are
                                // skipped; the next group adds its own leading separator, so the
                                // run turns into the "::" named above. For 1:0:0:2:0:0:0:3 the
                                // output is "1:0:0:2::3".
                                if (index == longestRunOffset) {
                                    result.writeByte(58)
                                    index += longestRunLength
                                    // A run that reaches the end has no later group to add the
                                    // second separator, so it is written here: an all-zero address
                                    // gives "::" and 1:0:0:0:0:0:0:0 gives "1::".
                                    if (index == 16) {
                                        result.writeByte(58)
                                    }
                                } else {
                                    // Every group except the first is preceded by a separator,
                                    // including the one right after a collapsed run.
                                    if (index > 0) {
                                        result.writeByte(58)
                                    }
                                    // Rebuilds the 16-bit group big-endian; the 0xff masks stop
                                    // the signed bytes from sign-extending into the high bits.
                                    val group =
                                        ((address[index].toInt() and 0xff) shl 8) or
                                                (address[index + 1].toInt() and 0xff)
                                    // Writes hex without leading zeros, so the group 0x0db8
                                    // becomes "db8" and a zero group outside the run becomes "0".
                                    result.writeHexadecimalUnsignedLong(group.toLong())
                                    index += 2
                                }
                            }
                            // Drains the buffer into the returned string.
                            result.readUtf8()
                        }
                        // hostAddress gives the dotted IPv4 form of the mapped address.
                        4 -> inetAddress.hostAddress
                        else -> throw AssertionError("Invalid IPv6 address: '$this'")
                    }
                }
            } else {
                // IDN.toASCII turns internationalized labels into ASCII and throws
                // IllegalArgumentException for input it cannot convert; that exception yields
                // null.
                try {
                    val result = IDN.toASCII(
                        this
                    ).lowercase(Locale.US)
                    // An empty result is rejected.
                    if (result.isEmpty()) return null
                    for (index in result.indices) {
                        val c = result[index]
                        // Control characters, DEL and anything above ASCII are rejected.
                        if (c <= '\u001f' || c >= '\u007f') return null
                        // Characters that delimit parts of a URL, plus space, backslash and
                        // brackets, cannot appear in a host. Example: "Example.COM" returns
                        // "example.com", while "a b.com" returns null.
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
            // The address is built into 16 bytes. b is the next byte to write, compress is the
            // byte offset just after a "::" (-1 if none), and groupOffset marks where the last hex
            // group began, so an IPv4 tail can be reparsed from there.
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1
            var i = pos

            while (i < limit) {
                // A ninth group, or anything after eight full groups, is malformed.
                if (b == address.size) return null

                // A "::" marks the zero run; a second one makes the address malformed.
                if (i + 2 <= limit && input.startsWith("::", i)) {
                    if (compress != -1) return null
                    i += 2
                    // Skipping two bytes reserves at least one zero group for the "::", so "::"
                    // plus seven other groups already fills all 16 bytes and an eighth group trips
                    // the size check above. In "1::2", compress ends up as 4.
                    b += 2
                    compress = b
                    // A trailing "::" ends parsing; the expansion below then moves nothing,
                    // because compress equals b.
                    if (i == limit) break
                } else if (b != 0) {
                    if (input.startsWith(":", i)) {
                        i++
                    } else if (input.startsWith(".", i)) {
                        if (!decodeIpv4Suffix(
                                input,
                                groupOffset,
                                limit,
                                address,
                                b - 2
                            )
                        ) return null
                        // The tail filled four bytes starting at b - 2, so b ends two bytes past
                        // where it was.
                        b += 2
                        // decodeIpv4Suffix reads up to limit, so nothing may follow an IPv4 tail.
                        break
                    } else {
                        // Any other character between groups is malformed.
                        return null
                    }
                }

                var value = 0
                groupOffset = i
                while (i < limit) {
                    // Reads hex digits up to the first character that is not one; parseHexDigit
                    // returns -1 for it.
                    val hexDigit = input[i].parseHexDigit()
                    if (hexDigit == -1) break
                    value = (value shl 4) + hexDigit
                    i++
                }
                val groupLength = i - groupOffset
                // Each group needs one to four hex digits, so "12345" is rejected even though its
                // value fits in an int.
                if (groupLength == 0 || groupLength > 4) return null

                // Stores the group big-endian in two bytes.
                address[b++] = ((value ushr 8) and 0xff).toByte()
                address[b++] = (value and 0xff).toByte()
            }

            // Expand the "::" by moving the groups after it to the end and zero-filling the gap.
            if (b != address.size) {
                // Fewer than eight groups without a "::" is malformed.
                if (compress == -1) return null
                // Moves the bytes written after the "::" to the end of the array. For "1::2", b is
                // 6 and compress is 4, so the two bytes at offset 4 move to offset 14.
                System.arraycopy(
                    address,
                    compress,
                    address,
                    address.size - (b - compress),
                    b - compress
                )
                // Zeroes the gap from compress up to where the moved bytes now start, so no stale
                // copy of them stays in the middle; for "1::2" that is bytes 4 to 13.
                Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
            }
            // getByAddress builds the address from the raw bytes without a name lookup;
            // IPv4-mapped addresses come back as Inet4Address.
            return InetAddress.getByAddress(address)
        }

        // Parses a dotted IPv4 tail from pos to limit into four bytes starting at addressOffset,
        // and returns whether exactly four valid octets were read.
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
                // Stops once the 16-byte array is full, before writing past its end.
                if (b == 16) return false

                // Every octet after the first must be preceded by a dot.
                if (b != addressOffset) {
                    if (input[i] != '.') return false
                    i++
                }

                var value = 0
                val groupOffset = i
                while (i < limit) {
                    val c = input[i]
                    // Stops at the first non-digit; the next pass of the outer loop then expects a
                    // dot there.
                    if (c < '0' || c > '9') break
                    // Leading zeros are rejected.
                    if (value == 0 && groupOffset != i) return false
                    value = value * 10 + (c - '0')
                    // Values above 255 fail as soon as they are read, so "256" is rejected at its
                    // last digit.
                    if (value > 255) return false
                    i++
                }
                val groupLength = i - groupOffset
                // An empty octet, as in "1..2" or a trailing dot, fails here.
                if (groupLength == 0) return false

                address[b++] = value.toByte()
            }
            // Exactly four octets are needed: "1.2.3" returns false here, and a fifth octet either
            // fills the array or leaves b too far along.
            return b == addressOffset + 4
        }

        // Opens url with an ACTION_VIEW intent; FLAG_ACTIVITY_NEW_TASK lets it start from a
        // context that is not an activity, and runCatching swallows every exception, so the call
        // ends silently when nothing can handle the URL.
        @JvmStatic
        fun Context.launchUrl(url: String) {
            runCatching {
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(it)
                }
            }
        }

        // Unlike launchUrl, tells the user when no app can handle the link, using a toast with a
        // string resource id; only ActivityNotFoundException is caught, so other exceptions from
        // startActivity still propagate.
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

        // Lets the window extend past the screen limits, hides the navigation bar with sticky
        // immersive mode and uses dark status-bar icons over a transparent status bar. These View
        // flags are deprecated, which the DEPRECATION suppression covers.
        @JvmStatic
        fun setImmersiveWindow(activity: BaseActivity<*>) {
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            )
            val window = activity.window

            // Assigns the whole systemUiVisibility value instead of adding to it, so any flags set
            // earlier are dropped.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            val attributesWindow = activity.window
            val attributes = attributesWindow.attributes
            // Clears FLAG_TRANSLUCENT_STATUS, because the platform does not apply statusBarColor
            // while that flag is set.
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            attributesWindow.attributes = attributes

            window.statusBarColor = Color.TRANSPARENT
        }

        // Installs a PressFeedbackListener as the view's touch listener, replacing any earlier
        // one. It gets the view, the action and the mode 0; setClickAction and setOnTouchAction
        // both go through here, so they share that mode.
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

        /** Runs [action] on a press of [view], with the same press feedback as applyClickLogic. */
        @JvmStatic
        fun setClickAction(view: View, action: () -> Any?) = view.applyClickLogic { action() }

        // Same as applyClickLogic except that PressFeedbackListener gets the mode 1, for text
        // views.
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

        /** Runs [action] on a press of [view], with the press feedback of applyClickLogic. */
        @JvmStatic
        fun setOnTouchAction(view: View, action: () -> Unit) = view.applyClickLogic(action)

        // A named non-extension entry point. The JvmName keeps it apart from the extension below,
        // since both would otherwise compile to the same static startEnterAnimation(View)
        // signature.
        @JvmStatic
        @JvmName("startEnterAnimationOf")
        fun startEnterAnimation(view: View) = view.startEnterAnimation()

        @JvmStatic
        fun View.startEnterAnimation() {
            // Loads fade_in_slow anew on each call; startAnimation replaces any animation already
            // running on the view.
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
            // Loads fade_out_fast and attaches an AnimationCallbackListener holding this view and
            // the mode 1, so what happens when the animation ends is up to that listener.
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
            // No listener is attached, so unlike startAnimationWithListener nothing runs when this
            // fade ends.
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
            // Linear interpolation: t = 0 gives a and t = 1 gives b, while a = 0, b = 8, t = 0.25
            // gives 2. t is not clamped, so values outside 0..1 extrapolate.
            return a * (1 - t) + b * t
        }

        // Double-checked lazy creation: the volatile read skips locking once the handler exists,
        // and the recheck inside the lock makes concurrent first callers share one instance.
        @JvmStatic
        fun getMainHandler(): Handler {
            mainHandler?.let { return it }
            synchronized(AppUtils::class.java) {
                if (mainHandler == null) {
                    // Messages posted to an async handler are not held back by synchronization
                    // barriers in the main looper.
                    mainHandler = Handler.createAsync(Looper.getMainLooper())
                }
            }
            return mainHandler!!
        }

        // Returns the nested Bundle stored under key; getBundle gives null both when the key is
        // missing and when the value has another type, and both cases throw.
        @JvmStatic
        fun requireSavedState(bundle: Bundle, key: String): Bundle {
            return bundle.getBundle(key)
                ?: throw IllegalArgumentException(
                    "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
                )
        }

        // Opens the overlay: shows the dim background, switches the back button to a close icon
        // and slides primaryList down into place over 300 ms.
        @JvmStatic
        fun ListVideoToolActivity2.showOverlay() {
            binding.apply {

                overBackground.showView()

                backButton.setImageResource(R.drawable.baseline_close_24)

                primaryList.apply {
                    // A translationY of exactly 0 means the list rests in place, so it is first
                    // moved up by its own height to have somewhere to slide from; if a closing
                    // slide left it part way up, it slides from there instead. Before layout the
                    // height is 0, so no slide is seen.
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

        // Reverses showOverlay: hides the background, restores the menu icon and slides
        // primaryList up by its own height, hiding it only once the slide ends.
        @JvmStatic
        fun ListVideoToolActivity2.hideOverlay() {
            binding.apply {

                overBackground.hideView()

                backButton.setImageResource(R.drawable.ic_menu)

                primaryList.apply {
                    // The list is made visible first so the slide out can be seen.
                    showView()
                    // withEndAction runs only when the animation ends normally; if showOverlay
                    // starts a new animation on the list before this one finishes, the list is not
                    // hidden.
                    animate()
                        .translationY(-height.toFloat())
                        .setDuration(300)
                        .withEndAction { hideView() }
                        .start()
                }
            }
        }

        // Lets content draw behind the system bars, then hides the bar types in the given mask
        // through a controller tied to mainContainer; a swipe shows them again for a short time.
        @JvmStatic
        fun android.app.Activity.applySystemBarStyle(mainContainer: View) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val activityWindow = window
            // WindowInsetsControllerCompat picks its implementation by API level.
            val controller = WindowInsetsControllerCompat(activityWindow, mainContainer)
            controller.hide(519)
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        // Replaces the root view's own inset handling with a listener that passes the insets on
        // unchanged, then draws edge to edge and, through the decor view's controller, hides the
        // bar types in the given mask, showing them again for a short time on a swipe.
        @JvmStatic
        fun h_2.setupEdgeToEdge(viewRoot: View) {
            ViewCompat.setOnApplyWindowInsetsListener(viewRoot) { _, insets -> insets }
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val activityWindow = window
            val decorView = window.decorView
            val controller = WindowInsetsControllerCompat(activityWindow, decorView)
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(2)
        }

        // Returns a ListenableFuture whose completion is driven by resolver; the resolver runs at
        // once, inside getFuture, on the calling thread.
        @JvmStatic
        fun <T> startAsync(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> {
            // getFuture hands the resolver a completer bound to the returned future; a non-null tag
            // names it, and an exception while attaching fails the future instead of reaching the
            // caller.
            return CallbackToFutureAdapter.getFuture(resolver)
        }

        // Stores the recording folder path and a loading flag on the activity's view model, then
        // scans on the IO dispatcher inside viewModelScope, so the scan is cancelled with the view
        // model, not with the activity.
        @JvmStatic
        fun scanVideoFolder(activity: ListVideoToolActivity2) {
            val folderPath = StoragePaths.getRecordingPath(activity)

            activity.viewModel.apply {
                mutableFolderPath.value = folderPath
                // postValue hands the flag to the main thread, so observers see it on a later
                // main-thread pass even if this is called there.
                mutableLoading.postValue(true)

                viewModelScope.launch(Dispatchers.IO) {
                    // The loader is built with the view model and the activity, then invoked with
                    // the launched coroutine's scope.
                    VideoLoadCoroutine(this@apply, activity)(this)
                }
            }
        }


        // Parses a line such as "HTTP/1.1 200 OK" or "ICY 200 OK" into protocol, three-digit code
        // and message, and throws ProtocolException for any other shape.
        @JvmStatic
        fun parseStatusLine(statusLine: String): okhttp3.internal.http.StatusLine {
            val codeStart: Int
            var protocol = okhttp3.Protocol.HTTP_1_0
            // For HTTP/1.x the code starts at index 9, after the eight-character prefix and a
            // space that must sit at index 8.
            if (statusLine.startsWith("HTTP/1.")) {
                codeStart = 9
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // The minor version digit picks the protocol: 0 keeps HTTP_1_0, 1 gives HTTP_1_1,
                // and anything else is rejected.
                when (statusLine[7] - '0') {
                    0 -> {}
                    1 -> protocol = okhttp3.Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }
            } else {
                // ICY replies are reported as HTTP/1.0, with the code starting at index 4.
                if (!statusLine.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                codeStart = 4
            }

            // Three characters must follow for the code: "HTTP/1.1 20" is too short and throws.
            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val code = try {
                // Exactly three characters are read as the code, so "HTTP/1.1 2xx" fails toInt and
                // is reported as a ProtocolException.
                statusLine.substring(codeStart, codeStart + 3).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            // Text after the code must be separated by a space: "HTTP/1.1 200" gives an empty
            // message, "HTTP/1.1 200 OK" gives "OK", and "HTTP/1.1 2000" throws.
            val message = if (statusLine.length > codeStart + 3) {
                if (statusLine[codeStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                statusLine.substring(codeStart + 4)
            } else {
                ""
            }
            return okhttp3.internal.http.StatusLine(protocol, code, message)
        }

        /** Links the components by their dependencies and throws when they form a cycle. */
        @JvmStatic
        fun checkDependencyGraph(components: ArrayList<Component<*>>) {
            // Each key pairs an interface with the negation of the component's isValue, and
            // dependencies are looked up with their isSet flag, so a set dependency finds the
            // non-value providers and any other dependency finds the value provider.
            val dependencyGraph =
                HashMap<Pair<Any, Boolean>, MutableSet<ComponentNode>>(components.size)
            for (component in components) {
                val node = ComponentNode(component)
                for (anInterface in component.providedInterfaces) {
                    val isValue = component.isValue
                    val key = Pair<Any, Boolean>(anInterface, !isValue)
                    if (!dependencyGraph.containsKey(key)) {
                        dependencyGraph[key] = HashSet()
                    }
                    val providers = dependencyGraph[key]!!
                    // A second value component for the same interface is rejected; non-value
                    // components may share a key and all become providers.
                    if (providers.isNotEmpty() && isValue) {
                        throw IllegalArgumentException("Multiple components provide $anInterface.")
                    }
                    providers.add(node)
                }
            }

            // Second pass: for each direct dependency, node.b gains the providing node and that
            // provider's c gains the dependent, so edges are kept in both directions.
            for (entry in dependencyGraph.values) {
                for (node in entry) {
                    for (dependency in node.a.dependencies) {
                        // Only direct dependencies create edges; the others never take part in
                        // cycle detection.
                        if (dependency.isDirectInjection) {
                            val dependsOnNodes = dependencyGraph[
                                Pair<Any, Boolean>(dependency.`interface`, dependency.isSet)
                            ] ?: continue
                            for (dependsOn in dependsOnNodes) {
                                node.b.add(dependsOn)
                                dependsOn.c.add(node)
                            }
                        }
                    }
                }
            }

            // Collects each distinct node once; a component providing several interfaces is one
            // node in several buckets, and the set holds it only once.
            val nodes = HashSet<ComponentNode>()
            for (entry in dependencyGraph.values) {
                nodes.addAll(entry)
            }

            // Repeatedly remove nodes nothing depends on; whatever is left belongs to a cycle.
            val unvisitedNodes = HashSet<ComponentNode>()
            // Peeling starts from nodes nothing depends on, those whose c is empty.
            for (node in nodes) {
                if (node.c.isEmpty()) {
                    unvisitedNodes.add(node)
                }
            }

            var visitedNodes = 0
            while (unvisitedNodes.isNotEmpty()) {
                // Any waiting node will do; the order of removal does not affect the outcome.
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

            // Every component was peeled off, so there is no cycle.
            if (visitedNodes == components.size) {
                return
            }

            val cyclicComponents = ArrayList<Component<*>>()
            for (node in nodes) {
                // Reports nodes that still have both dependents and dependencies; a node that
                // hangs off a cycle without depending on anything is left out.
                if (node.c.isNotEmpty() && node.b.isNotEmpty()) {
                    cyclicComponents.add(node.a)
                }
            }
            // The exception's message reads "Dependency cycle detected: " and the components.
            throw DependencyCycleException(cyclicComponents)
        }

        /** Builds the Glide registry with its decoders, encoders, model loaders and transcoders. */
        @JvmStatic
        fun createGlideRegistry(
            glide: com.bumptech.glide.Glide,
            glideModules: List<OkHttpGlideModule>,
            manifestPackages: com.bumptech.glide.module.AppGlideModule?
        ): com.bumptech.glide.Registry {
            // The pools from the Glide instance are shared by every decoder and encoder built
            // here.
            val bitmapPool = glide.bitmapPool
            val arrayPool = glide.arrayPool
            // Glide keeps its GlideContext getter package-private.
            val glideContext = Glide::class.java.getDeclaredMethod("getGlideContext")
                .apply { isAccessible = true }.invoke(glide) as com.bumptech.glide.GlideContext
            val context = glideContext.applicationContext
            val experiments = glideContext.experiments
            // append adds behind what is already registered for the same types, so the order below
            // is the order in which Glide tries these components, and anything the modules append
            // at the end is tried after them.
            val registry = com.bumptech.glide.Registry()
            val byteArrayClass = ByteArray::class.java

            val defaultParser = DefaultImageHeaderParser()
            // The default header parser is registered before the EXIF one, so it is consulted
            // first.
            registry.register(defaultParser)
            val exifParser = ExifInterfaceImageHeaderParser()
            registry.register(exifParser)

            val resources = context.resources
            val imageHeaderParsers = registry.imageHeaderParsers
            // This GIF decoder is used both directly for ByteBuffer sources and inside the
            // InputStream GIF decoder below.
            val byteBufferGifDecoder = ByteBufferGifDecoder(context, imageHeaderParsers, bitmapPool, arrayPool)
            // One ParcelFileDescriptor video decoder serves both the Bitmap and the BitmapDrawable
            // path.
            val parcelVideoDecoder = VideoDecoder.parcel(bitmapPool)
            val downsampler = Downsampler(
                registry.imageHeaderParsers,
                resources.displayMetrics,
                bitmapPool,
                arrayPool
            )
            val streamBitmapDecoder: ResourceDecoder<InputStream, Bitmap>
            val byteBufferBitmapDecoder: ResourceDecoder<ByteBuffer, Bitmap>
            // Which bitmap decoder pair is used depends on whether this experiment class is
            // present. The downsampler is built either way, because the ParcelFileDescriptor
            // decoder below uses it.
            // Glide keeps its experiment types package-private, so the experiment is looked up by name.
            val imageDecoderForBitmaps = Class.forName("com.bumptech.glide.GlideBuilder\$EnableImageDecoderForBitmaps")
            // When the experiment is on, the two ImageDecoder-named decoders are used; otherwise
            // both source types go through the Downsampler built above.
            if (experiments.javaClass.getMethod("isEnabled", Class::class.java).invoke(experiments, imageDecoderForBitmaps) as Boolean) {
                streamBitmapDecoder = InputStreamBitmapImageDecoderResourceDecoder()
                byteBufferBitmapDecoder = ByteBufferBitmapImageDecoderResourceDecoder()
            } else {
                byteBufferBitmapDecoder = ByteBufferBitmapDecoder(downsampler)
                streamBitmapDecoder = StreamBitmapDecoder(downsampler, arrayPool)
            }

            // Animated-image decoders for Drawable output, from stream and buffer sources, in the
            // Animation bucket.
            registry.append(
                "Animation",
                InputStream::class.java,
                Drawable::class.java,
                AnimatedImageDecoder.streamDecoder(imageHeaderParsers, arrayPool)
            )
            registry.append(
                "Animation",
                ByteBuffer::class.java,
                Drawable::class.java,
                AnimatedImageDecoder.byteBufferDecoder(imageHeaderParsers, arrayPool)
            )

            val resourceDrawableDecoder = ResourceDrawableDecoder(context)
            val bitmapEncoder = BitmapEncoder(arrayPool)
            val bitmapBytesTranscoder = BitmapBytesTranscoder()
            val gifBytesTranscoder = GifDrawableBytesTranscoder()
            val contentResolver = context.contentResolver

            // Encoders let Glide write source data of these types to its disk cache.
            registry.append(ByteBuffer::class.java, ByteBufferEncoder())
            registry.append(InputStream::class.java, StreamEncoder(arrayPool))
            registry.append("Bitmap", ByteBuffer::class.java, Bitmap::class.java, byteBufferBitmapDecoder)
            registry.append("Bitmap", InputStream::class.java, Bitmap::class.java, streamBitmapDecoder)
            val fingerprint = Build.FINGERPRINT
            // Build.FINGERPRINT is "robolectric" under Robolectric tests, where this decoder is
            // left out. The same check applies to the ParcelFileDescriptor rewinder below.
            if ("robolectric" != fingerprint) {
                registry.append(
                    "Bitmap",
                    ParcelFileDescriptor::class.java,
                    Bitmap::class.java,
                    ParcelFileDescriptorBitmapDecoder(downsampler)
                )
            }
            // AssetFileDescriptor sources are decoded as video frames.
            registry.append("Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java, VideoDecoder.asset(bitmapPool))
            // Appended after the ParcelFileDescriptorBitmapDecoder, so a descriptor is tried as an
            // image first and as video second; under Robolectric only the video decoder is
            // present.
            registry.append("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, parcelVideoDecoder)
            // A unit loader passes its model through unchanged, so a Bitmap, GifDecoder, File, Uri
            // or Drawable can be loaded as itself.
            registry.append(Bitmap::class.java, Bitmap::class.java, UnitModelLoader.Factory.getInstance())
            registry.append("Bitmap", Bitmap::class.java, Bitmap::class.java, UnitBitmapDecoder())
            // Bitmap results are written to the disk cache by this encoder.
            registry.append(Bitmap::class.java, bitmapEncoder)

            registry.append(
                "BitmapDrawable",
                ByteBuffer::class.java,
                BitmapDrawable::class.java,
                BitmapDrawableDecoder(resources, byteBufferBitmapDecoder)
            )
            registry.append(
                "BitmapDrawable",
                InputStream::class.java,
                BitmapDrawable::class.java,
                BitmapDrawableDecoder(resources, streamBitmapDecoder)
            )
            // The BitmapDrawable path for descriptors wraps the video decoder, not the image
            // decoder.
            registry.append(
                "BitmapDrawable",
                ParcelFileDescriptor::class.java,
                BitmapDrawable::class.java,
                BitmapDrawableDecoder(resources, parcelVideoDecoder)
            )
            registry.append(BitmapDrawable::class.java, BitmapDrawableEncoder(bitmapPool, bitmapEncoder))

            // The stream GIF decoder delegates to the shared ByteBuffer GIF decoder.
            registry.append(
                "Animation",
                InputStream::class.java,
                GifDrawable::class.java,
                StreamGifDecoder(imageHeaderParsers, byteBufferGifDecoder, arrayPool)
            )
            registry.append("Animation", ByteBuffer::class.java, GifDrawable::class.java, byteBufferGifDecoder)
            registry.append(GifDrawable::class.java, GifDrawableEncoder())
            registry.append(GifDecoder::class.java, GifDecoder::class.java, UnitModelLoader.Factory.getInstance())
            // Frames of an existing GifDecoder decode to bitmaps using bitmapPool.
            registry.append("Bitmap", GifDecoder::class.java, Bitmap::class.java, GifFrameResourceDecoder(bitmapPool))

            // Uri models pointing at drawable resources decode through the legacy_append bucket.
            registry.append("legacy_append", Uri::class.java, Drawable::class.java, resourceDrawableDecoder)
            registry.append(
                "legacy_append",
                Uri::class.java,
                Bitmap::class.java,
                ResourceBitmapDecoder(resourceDrawableDecoder, bitmapPool)
            )

            // Rewinders let a data source be read more than once, for example by the header
            // parsers and then by the decoder.
            registry.register(ByteBufferRewinder.Factory())
            registry.append(File::class.java, ByteBuffer::class.java, ByteBufferFileLoader.Factory())
            registry.append(File::class.java, InputStream::class.java, FileLoader.StreamFactory())
            registry.append("legacy_append", File::class.java, File::class.java, FileDecoder())
            registry.append(File::class.java, ParcelFileDescriptor::class.java, FileLoader.FileDescriptorFactory())
            registry.append(File::class.java, File::class.java, UnitModelLoader.Factory.getInstance())

            registry.register(InputStreamRewinder.Factory(arrayPool))
            if ("robolectric" != fingerprint) {
                registry.register(ParcelFileDescriptorRewinder.Factory())
            }

            val directStreamFactory = DirectResourceLoader.inputStreamFactory(context)
            val directAssetFactory = DirectResourceLoader.assetFileDescriptorFactory(context)
            val directDrawableFactory = DirectResourceLoader.drawableFactory(context)
            // Int::class.java is the primitive int class and javaObjectType is Integer; both are
            // registered because a resource id model may arrive as either.
            val intClass = Int::class.java
            // These DirectResourceLoader factories are appended before the ResourceLoader ones for
            // the same pairs, so they are tried first.
            registry.append(intClass, InputStream::class.java, directStreamFactory)
            registry.append(Int::class.javaObjectType, InputStream::class.java, directStreamFactory)
            registry.append(intClass, AssetFileDescriptor::class.java, directAssetFactory)
            registry.append(Int::class.javaObjectType, AssetFileDescriptor::class.java, directAssetFactory)
            registry.append(intClass, Drawable::class.java, directDrawableFactory)
            registry.append(Int::class.javaObjectType, Drawable::class.java, directDrawableFactory)
            registry.append(Uri::class.java, InputStream::class.java, ResourceUriLoader.newStreamFactory(context))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, ResourceUriLoader.newAssetFileDescriptorFactory(context))

            val resourceUriFactory = ResourceLoader.UriFactory(resources)
            val resourceAssetFactory = ResourceLoader.AssetFileDescriptorFactory(resources)
            val resourceStreamFactory = ResourceLoader.StreamFactory(resources)
            // ResourceLoader factories come after the direct loaders, and the Uri one lets an id
            // be loaded through the Uri loaders.
            registry.append(Int::class.javaObjectType, Uri::class.java, resourceUriFactory)
            registry.append(intClass, Uri::class.java, resourceUriFactory)
            registry.append(Int::class.javaObjectType, AssetFileDescriptor::class.java, resourceAssetFactory)
            registry.append(intClass, AssetFileDescriptor::class.java, resourceAssetFactory)
            registry.append(Int::class.javaObjectType, InputStream::class.java, resourceStreamFactory)
            registry.append(intClass, InputStream::class.java, resourceStreamFactory)

            // DataUrlLoader is appended before StringLoader for String models, so data URLs are
            // tried before general string handling.
            registry.append(String::class.java, InputStream::class.java, DataUrlLoader.StreamFactory())
            registry.append(Uri::class.java, InputStream::class.java, DataUrlLoader.StreamFactory())
            registry.append(String::class.java, InputStream::class.java, StringLoader.StreamFactory())
            registry.append(String::class.java, ParcelFileDescriptor::class.java, StringLoader.FileDescriptorFactory())
            registry.append(String::class.java, AssetFileDescriptor::class.java, StringLoader.AssetFileDescriptorFactory())
            registry.append(Uri::class.java, InputStream::class.java, AssetUriLoader.StreamFactory(context.assets))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, AssetUriLoader.FileDescriptorFactory(context.assets))
            registry.append(Uri::class.java, InputStream::class.java, MediaStoreImageThumbLoader.Factory(context))
            registry.append(Uri::class.java, InputStream::class.java, MediaStoreVideoThumbLoader.Factory(context))
            // QMediaStoreUriLoader factories are only added on Android Q and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                registry.append(Uri::class.java, InputStream::class.java, QMediaStoreUriLoader.InputStreamFactory(context))
                registry.append(
                    Uri::class.java,
                    ParcelFileDescriptor::class.java,
                    QMediaStoreUriLoader.FileDescriptorFactory(context)
                )
            }

            // The general content-resolver loaders come after the more specific Uri loaders above.
            registry.append(Uri::class.java, InputStream::class.java, UriLoader.StreamFactory(contentResolver))
            registry.append(
                Uri::class.java,
                ParcelFileDescriptor::class.java,
                UriLoader.FileDescriptorFactory(contentResolver)
            )
            registry.append(
                Uri::class.java,
                AssetFileDescriptor::class.java,
                UriLoader.AssetFileDescriptorFactory(contentResolver)
            )
            registry.append(Uri::class.java, InputStream::class.java, UrlUriLoader.StreamFactory())
            registry.append(URL::class.java, InputStream::class.java, UrlLoader.StreamFactory())
            registry.append(Uri::class.java, File::class.java, MediaStoreFileLoader.Factory(context))
            registry.append(GlideUrl::class.java, InputStream::class.java, HttpGlideUrlLoader.Factory())
            registry.append(byteArrayClass, ByteBuffer::class.java, ByteArrayLoader.ByteBufferFactory())
            registry.append(byteArrayClass, InputStream::class.java, ByteArrayLoader.StreamFactory())
            registry.append(Uri::class.java, Uri::class.java, UnitModelLoader.Factory.getInstance())
            registry.append(Drawable::class.java, Drawable::class.java, UnitModelLoader.Factory.getInstance())
            registry.append("legacy_append", Drawable::class.java, Drawable::class.java, UnitDrawableDecoder())

            // Transcoders convert a decoded result into the requested class, such as Bitmap into
            // BitmapDrawable or into bytes.
            registry.register(Bitmap::class.java, BitmapDrawable::class.java, BitmapDrawableTranscoder(resources))
            registry.register(Bitmap::class.java, byteArrayClass, bitmapBytesTranscoder)
            // Drawable-to-bytes reuses the Bitmap and GIF byte transcoders built earlier.
            registry.register(
                Drawable::class.java,
                byteArrayClass,
                DrawableBytesTranscoder(bitmapPool, bitmapBytesTranscoder, gifBytesTranscoder)
            )
            registry.register(GifDrawable::class.java, byteArrayClass, gifBytesTranscoder)

            // ByteBuffer video decoding goes into the legacy_append bucket, which Glide consults
            // after the named buckets.
            val byteBufferVideoDecoder = VideoDecoder.byteBuffer(bitmapPool)
            registry.append("legacy_append", ByteBuffer::class.java, Bitmap::class.java, byteBufferVideoDecoder)
            registry.append(
                "legacy_append",
                ByteBuffer::class.java,
                BitmapDrawable::class.java,
                BitmapDrawableDecoder(resources, byteBufferVideoDecoder)
            )

            // An AbstractMethodError here is reported as a Glide v3 module on the classpath.
            for (module in glideModules) {
                try {
                    // Modules run after all defaults, so anything they append comes after them,
                    // while any prepend or replace they call takes precedence.
                    module.registerComponents(context, glide, registry)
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
            // The app-level module registers last of all.
            if (manifestPackages != null) {
                manifestPackages.registerComponents(context, glide, registry)
            }
            return registry
        }

        /**
         * Asks the in-house ad backend for a new app token. That backend is not rebuilt (see
         * AdCache), so no login response comes back: [onResponse] gets null.
         */
        @JvmStatic
        suspend fun requestAppToken(onResponse: suspend (loginResponse: Any?) -> Unit) {
            // Calls the callback exactly once, on the caller's coroutine.
            onResponse(null)
        }
    }

    /** A component in the cycle check: the nodes it depends on (b) and those that depend on it (c). */
    private class ComponentNode(val a: Component<*>) {
        /**
         * Both sets are filled fresh on each checkDependencyGraph call and emptied of dependents
         * as the peeling loop runs.
         */
        val b = HashSet<ComponentNode>()
        val c = HashSet<ComponentNode>()
    }
}
