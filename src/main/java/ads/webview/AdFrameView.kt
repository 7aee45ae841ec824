/*
 * Hosts an ad WebView in a frame and loads ad HTML from serverUrl. start() keeps the container and
 * takes one of two paths. With an empty serverUrl it runs AdIdLoader on the main thread. Otherwise
 * it launches a background job through a DialogLoader. login() fetches the HTML and routes by HTTP
 * status: a 200 response goes to ResponseCheckCoroutine, a 401 may ask for a new app token, and
 * anything else goes to showError(), which hides the frame. webView and serverUrl are lateinit, so
 * they must be assigned before start() or release() reads them.
 */
package ads.webview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import app.ads.network.AdApiFactory
import app.ads4.RunnableTask
import app.purchase.PurchaseHelper
import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import retrofit2.Response
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdFrameView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    companion object {
        const val IDLE_CODE = 0
    }

    /**
     * release() calls destroy() on this unconditionally, so it must be assigned first or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var webView: WebView
    lateinit var serverUrl: String

    var listener: PurchaseHelper? = null
    /**
     * Assigned only on the serverUrl path of start(), and cancelled by release(). The main-thread
     * AdIdLoader launch is never stored here.
     */
    var job: Job? = null
    var container: ViewGroup? = null
    var view: View? = null
    /**
     * Starts true so the first start() with a url launches a request. start() clears it, and every
     * outcome of login(), including the catch block, sets it back to true.
     */
    var hasError = true

    fun release() {
        webView.destroy()
        job?.cancel()
    }

    fun start(viewGroup: ViewGroup) {
        this.container = viewGroup
        // Chooses the loader by whether serverUrl is empty. A url of any length goes to the
        // request branch below.
        if (serverUrl.isEmpty()) {
            CoroutineScope(Dispatchers.Main).launch {
                AdIdLoader(this@AdFrameView).run()
            }
        } else {
            // Reload only after the previous request has finished
            if (hasError) {
                hasError = false
                val insertDialogCoroutine = DialogLoader(this, viewGroup)
                val context: Context? = getContext()
                if (context != null) {
                    // An AppCompatActivity ties the request to its lifecycle scope. Any other context
                    // gets an unscoped IO job that only release() cancels.
                    job = if (context is AppCompatActivity) {
                        context.lifecycleScope.launch(Dispatchers.IO) {
                            LoginLoader(insertDialogCoroutine).run()
                        }
                    } else {
                        CoroutineScope(Dispatchers.IO).launch {
                            AdLoader(insertDialogCoroutine).run()
                        }
                    }
                }
            }
        }
    }

    suspend fun login(token2: String?, container: ViewGroup?, tokenExpired: Boolean) {
        try {
            // The token is sent as a "Bearer " string along with serverUrl.
            val response: Response<*> =

                AdApiFactory.createAdApi().getAdHtml("Bearer $token2", serverUrl)
            // raw().code is the HTTP status of the underlying response, so 200, 401 and any other
            // code each take a separate branch.
            when (response.raw().code) {
                200 -> {
                    hasError = true
                    // ResponseCheckCoroutine works with views, so it runs on the main dispatcher
                    // while the network call stays on the caller's dispatcher.
                    withContext(Dispatchers.Main) {
                        ResponseCheckCoroutine(response, this@AdFrameView, container, this@AdFrameView).run()
                    }
                    return
                }

                401 -> {
                    hasError = true
                    // Only a caller that reports an expired token triggers a token request for
                    // this frame and container. A 401 with tokenExpired false is reported as a
                    // login failure.
                    if (tokenExpired) {
                        AppUtils.requestAppToken(
                            InsertDialogCoroutine(this@AdFrameView, container)
                        )
                    } else {
                        showError("Login failure")
                    }
                }

                else -> {
                    hasError = true
                    // A missing error body becomes empty text, so a 500 with no body gives "Error
                    // code: 500, ".
                    showError("Error code: ${response.raw().code}, ${response.errorBody()?.string() ?: ""}")
                }
            }
        } catch (th: Throwable) {
            // Any thrown error ends here and reopens the start() gate. A null message is shown as
            // empty text.
            hasError = true
            showError(th.message ?: "")
        }
    }

    suspend fun showError(error: String?) {
        // ErrorDisplayCoroutine changes view visibility, which Android allows only on the UI
        // thread, so the call hops to Dispatchers.Main.
        withContext(Dispatchers.Main) {
            ErrorDisplayCoroutine(this@AdFrameView, error).run()
        }
    }

    fun setInfoAdsCallback(infoAdsCallback: RunnableTask) {
    }
}

/** The ad could not be shown: the frame gives its place back to the screen. */
class ErrorDisplayCoroutine(private val frame: AdFrameView, private val error: String?) {
    fun run() {
        frame.visibility = View.GONE
    }
}
