/*
 * Checks, while holding the call's lock, that the call still expects exchanges and has no finished
 * or closed exchange. It then asks the exchange finder for a codec, connects it, and stores the
 * resulting RealExchange on the call. It sets both exchange flags and hands the next interceptor a
 * chain copy that carries the exchange. On failure, it reports the error to the finder before
 * throwing, wrapping plain IOExceptions in RouteException.
 */
package app.network.interceptor

import app.dispatch4.RealExchange
import app.http.HttpResponse
import app.http.Interceptor
import okhttp3.internal.connection.RouteException
import pipeline.RealInterceptorChain
import java.io.IOException

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : Interceptor {
  override fun intercept(chain: RealInterceptorChain): HttpResponse {
    val realCall = chain.call
    synchronized(realCall) {
      check(realCall.expectMoreExchanges) { "released" }
      check(!realCall.exchangeFinished)
      check(!realCall.exchangeClosed)
    }

    val exchangeFinder = realCall.exchangeFinder!!

    val client = realCall.client
    val connection = try {
      val codec = exchangeFinder.find(
        chain.connectTimeout,
        client.pingIntervalMillis,
        chain.request.method != "GET",
        chain.readTimeout,
        chain.writeTimeout,
      )
      codec.connect(client, chain)

    } catch (e: RouteException) {
      exchangeFinder.trackFailure(e.X)
      throw e
    } catch (e: IOException) {
      exchangeFinder.trackFailure(e)
      throw RouteException(e)
    }

    val exchange = RealExchange(realCall, exchangeFinder, connection)
    realCall.exchange = exchange
    realCall.interceptorScopedExchange = exchange

    synchronized(realCall) {
      realCall.exchangeClosed = true
      realCall.exchangeFinished = true
    }

    // A cancel that arrives after the exchange is installed still stops the call before it
    // proceeds.
    if (realCall.canceled) {
      throw IOException("Canceled")
    }

    return chain.copy(exchange = exchange).proceed(chain.request)
  }
}
