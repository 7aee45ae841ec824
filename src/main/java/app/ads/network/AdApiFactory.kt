package app.ads.network

import Fb.D_2
import Fb.E_2
import Fb.G_2
import Fb.h_2
import app.ads4.AdCache
import java.io.File

/** Builds the ad service's Retrofit clients; its callers name it AdApiFactory.createAdApi() and so on. */
object AdApiFactory {
    /**
     * Builds an uncached client with 30 s timeouts.
     */
    fun createAdApi(): AdApi {
        val cacheDir = AdCache.getCacheDir()
        File(cacheDir, "")
        val client = D_2()
        // 30 s timeouts
        client.a(30L)
        client.t = Gb.b_2.b(30L)
        val request = E_2(client)
        val builder = G_2(19)
        builder.b()
        (builder.f0 as ArrayList<Any?>).add(yc.a_2(h7.d_2()))
        builder.e0 = request
        val build = builder.h()
        return build.k() as AdApi
    }

    fun createCachedAdApi(adId: String, preferCache: Boolean): AdApi {
        val cacheDir = AdCache.getCacheDir()
        val cacheFile = File(cacheDir, adId)
        val client: D_2
        // With an empty adId the cache file would be the cache directory itself, so this branch builds
        // an uncached client instead.
        if (adId.isNotEmpty()) {
            client = D_2()
            // per-ad-unit disk cache
            client.k = h_2(cacheFile)
            // The interceptor's second argument is the only difference from createCachedAdApiAlt,
            // which passes 1.
            client.c.add(CacheInterceptor(preferCache, 0))
            // 10 s timeout
            client.a(10L)
        } else {
            client = D_2()
            // 30 s timeouts
            client.a(30L)
            client.t = Gb.b_2.b(30L)
        }
        val request = E_2(client)
        val builder = G_2(19)
        builder.b()
        (builder.f0 as ArrayList<Any?>).add(yc.a_2(h7.d_2()))
        builder.e0 = request
        val build = builder.h()
        return build.k() as AdApi
    }

    /**
     * Same as createCachedAdApi except that CacheInterceptor gets 1 instead of 0.
     */
    fun createCachedAdApiAlt(adId: String, preferCache: Boolean): AdApi {
        val cacheDir = AdCache.getCacheDir()
        val cacheFile = File(cacheDir, adId)
        val client: D_2
        if (adId.isNotEmpty()) {
            client = D_2()
            // per-ad-unit disk cache
            client.k = h_2(cacheFile)
            client.c.add(CacheInterceptor(preferCache, 1))
            // 10 s timeout
            client.a(10L)
        } else {
            client = D_2()
            // 30 s timeouts
            client.a(30L)
            client.t = Gb.b_2.b(30L)
        }
        val request = E_2(client)
        val builder = G_2(19)
        builder.b()
        (builder.f0 as ArrayList<Any?>).add(yc.a_2(h7.d_2()))
        builder.e0 = request
        val build = builder.h()
        return build.k() as AdApi
    }
}
