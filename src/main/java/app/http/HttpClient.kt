/*
 * Holds the default settings for an HTTP client: a dispatcher, a connection pool, two empty
 * interceptor lists, shared default objects for authentication, cookies, DNS, protocols and TLS
 * checks, and three timeouts of 10_000 each. Most fields are val, so only cache, connectTimeout
 * and readTimeout can change after construction. connectTimeout changes through setConnectTimeout,
 * which stores whatever Timeouts.checkDuration returns for the given value.
 */
package app.http

import net.TimerBinding
import app.httputil.Timeouts
import app.util3.MiscHelper
import app.dispatch4.RecyclerPanelBinding
import app.tls.CertificateCheck
import javax.net.SocketFactory

class HttpClientBuilder {
    var cache: ExportPanelBinding? = null
    val dispatcher: RecyclerPanelBinding = RecyclerPanelBinding(1)
    val connectionPool: TimerBinding = TimerBinding(10)
    /**
     * Both interceptor lists start empty and take elements of any type, null included.
     */
    val interceptors = ArrayList<Any?>()
    val networkInterceptors = ArrayList<Any?>()
    val eventListenerFactory: MiscHelper = MiscHelper(15)
    val retryOnConnectionFailure: Boolean = true
    val authenticator: HttpDefaults = HttpDefaults.DEFAULT_AUTHENTICATOR
    val followRedirects: Boolean = true
    val followSslRedirects: Boolean = true
    val cookieJar: HttpDefaults = HttpDefaults.DEFAULT_COOKIE_JAR
    val dns: HttpDefaults = HttpDefaults.DEFAULT_DNS
    /**
     * Reuses the same default object as authenticator, so both fields refer to one instance.
     */
    val proxyAuthenticator: HttpDefaults = authenticator
    val socketFactory: SocketFactory = SocketFactory.getDefault()
    val protocols: List<*> = HttpClient.DEFAULT_PROTOCOLS
    val connectionSpecs: List<*> = HttpClient.DEFAULT_CONNECTION_SPECS
    val certificatePinner: CertificateCheck = CertificateCheck.DEFAULT
    val securityPolicy: SecurityPolicy = SecurityPolicy.DEFAULT
    var connectTimeout: Int = 10_000
    var readTimeout: Int = 10_000
    val writeTimeout: Int = 10_000

    // Duration is given in seconds
    fun setConnectTimeout(duration: Long) {
        // The stored value is the result of Timeouts.checkDuration, not the raw argument.
        this.connectTimeout = Timeouts.checkDuration(duration)
    }
}
