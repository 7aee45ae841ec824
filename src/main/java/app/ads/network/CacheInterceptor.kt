package app.ads.network

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The cached ad clients' interceptor (AdApiFactory): when preferCache is set, an answer stored in
 * the client's disk cache is served first and the network is asked only when none is stored.
 * kind tells the two cached clients apart.
 */
class CacheInterceptor(val preferCache: Boolean, val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!preferCache) return chain.proceed(request)
        val cached = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
        // 504 is OkHttp's answer to FORCE_CACHE when nothing is stored.
        if (cached.code != 504) return cached
        cached.close()
        return chain.proceed(request)
    }
}
