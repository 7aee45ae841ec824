package app.ads.network

import app.ads4.AdCache
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the ad service's Retrofit clients; its callers name it AdApiFactory.createAdApi() and so on. */
object AdApiFactory {
    /**
     * The ad service's address is set by a string-protected part of the Retrofit setup that is not
     * part of the project; .invalid names never resolve, so the clients run against no server.
     */
    private const val SERVICE_URL = "https://ad-service.invalid/"

    /**
     * Builds an uncached client with 30 s timeouts.
     */
    fun createAdApi(): AdApi {
        val cacheDir = AdCache.getCacheDir()
        File(cacheDir, "")
        val client = OkHttpClient.Builder()
        // 30 s timeouts
        client.connectTimeout(30L, TimeUnit.SECONDS)
        client.readTimeout(30L, TimeUnit.SECONDS)
        val request = client.build()
        val builder = Retrofit.Builder()
        builder.baseUrl(SERVICE_URL)
        builder.addConverterFactory(GsonConverterFactory.create(Gson()))
        builder.client(request)
        val build = builder.build()
        return build.create(AdApi::class.java)
    }

    fun createCachedAdApi(adId: String, preferCache: Boolean): AdApi {
        val cacheDir = AdCache.getCacheDir()
        val cacheFile = File(cacheDir, adId)
        val client: OkHttpClient.Builder
        // With an empty adId the cache file would be the cache directory itself, so this branch builds
        // an uncached client instead.
        if (adId.isNotEmpty()) {
            client = OkHttpClient.Builder()
            // per-ad-unit disk cache
            client.cache(Cache(cacheFile, 10L * 1024 * 1024))
            // The interceptor's second argument is the only difference from createCachedAdApiAlt,
            // which passes 1.
            client.addInterceptor(CacheInterceptor(preferCache, 0))
            // 10 s timeout
            client.connectTimeout(10L, TimeUnit.SECONDS)
        } else {
            client = OkHttpClient.Builder()
            // 30 s timeouts
            client.connectTimeout(30L, TimeUnit.SECONDS)
            client.readTimeout(30L, TimeUnit.SECONDS)
        }
        val request = client.build()
        val builder = Retrofit.Builder()
        builder.baseUrl(SERVICE_URL)
        builder.addConverterFactory(GsonConverterFactory.create(Gson()))
        builder.client(request)
        val build = builder.build()
        return build.create(AdApi::class.java)
    }

    /**
     * Same as createCachedAdApi except that CacheInterceptor gets 1 instead of 0.
     */
    fun createCachedAdApiAlt(adId: String, preferCache: Boolean): AdApi {
        val cacheDir = AdCache.getCacheDir()
        val cacheFile = File(cacheDir, adId)
        val client: OkHttpClient.Builder
        if (adId.isNotEmpty()) {
            client = OkHttpClient.Builder()
            // per-ad-unit disk cache
            client.cache(Cache(cacheFile, 10L * 1024 * 1024))
            client.addInterceptor(CacheInterceptor(preferCache, 1))
            // 10 s timeout
            client.connectTimeout(10L, TimeUnit.SECONDS)
        } else {
            client = OkHttpClient.Builder()
            // 30 s timeouts
            client.connectTimeout(30L, TimeUnit.SECONDS)
            client.readTimeout(30L, TimeUnit.SECONDS)
        }
        val request = client.build()
        val builder = Retrofit.Builder()
        builder.baseUrl(SERVICE_URL)
        builder.addConverterFactory(GsonConverterFactory.create(Gson()))
        builder.client(request)
        val build = builder.build()
        return build.create(AdApi::class.java)
    }
}
