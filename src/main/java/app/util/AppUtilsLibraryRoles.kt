/*
 * Sends a token value for the app's package to a cross-promotion backend and then calls
 * onComplete. Every path (a 200 reply, another status or a thrown error) passes null, so the
 * callback learns that the check ended but not how. The value sent is a fixed string for the
 * sample package and otherwise comes from two helper calls on the package manager and package
 * name. The request is one JSON object with a single property, built fresh per call, and nothing
 * is stored between calls.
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
import app.crosspromo.CrossPromoConfig
import app.crosspromo.api.getApiService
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
import com.google.common.util.concurrent.D_2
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

// Not built (listed in build-excludes.txt). The roles R8 merged into app.util.AppUtils from a cross-promotion SDK (app token check against its backend) and OkHttp's callback (onResult with an exchange); moved here unchanged from AppUtils.kt: nothing in the app calls them.
internal class AppUtilsLibraryRoles {
    /**
     * Has no body, so each class that implements it decides what a result leads to; checkAppToken
     * does not call it.
     */
    abstract fun onResult(result: f3.i_2)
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
                    // The package manager and package name are read from CrossPromoConfig at the
                    // moment of the call; a throw from this step or the next ends the check
                    // through onFailure like any network error.
                    val signature = D_2.p(CrossPromoConfig.packageManager, CrossPromoConfig.packageName)
                    // Its return value becomes tokenSha unchanged and is what the backend
                    // receives.
                    D_2.j(signature, CrossPromoConfig.packageName)
                }
                // A new object on every call, for example
                // {"googleAppTokenSha":"com.example.cross.testing"} for the sample package.
                val body = JsonObject()
                body.add("googleAppTokenSha", JsonPrimitive(tokenSha))
                // Any exception that getApiService or verifyAppToken throws is caught by
                // runCatching, so none leaves this function from here.
                val response = getApiService().verifyAppToken(body)
                // Only the exact code 200 takes this branch: 201 or 204 go to the else branch,
                // which also passes null.
                if (response.code() == 200) {
                    // A 200 response with a non-null body throws here, which reaches onFailure, so
                    // onComplete still gets null.
                    if (response.body() != null) {
                        // The exception carries no message and never reaches the caller, since the
                        // onFailure block ignores it.
                        throw ClassCastException()
                    }
                    // Reached only for a 200 with a null body. onComplete runs inside runCatching,
                    // so if it throws, onFailure calls it a second time with null.
                    onComplete(null)
                } else {
                    // Same call as the 200 path, so a caller cannot tell a non-200 reply from a
                    // 200 one; a throw here also triggers the second call in onFailure.
                    onComplete(null)
                }
            }.onFailure {
                // Runs outside runCatching, so an exception from onComplete here propagates to the
                // caller of checkAppToken; after a cancellation, onComplete is still invoked from
                // the cancelled coroutine.
                onComplete(null)
            }
        }
}
