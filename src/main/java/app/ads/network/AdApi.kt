/*
 * Declares Retrofit suspend endpoints that fetch native or HTML ads for an ad unit and log in;
 * each returns the raw Response with an untyped body, leaving status checks and parsing to
 * callers.
 */
package app.ads.network

import json.LoginRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AdApi {

    /**
     * Three methods share this path; Retrofit sends only the query parameters each one declares.
     */
    @GET("/api/v1/ad/native")
    suspend fun getNativeAdWithLimit(
        @Header("Authorization") bearerToken: String,
        @Query("adUnitId") adId: String,
        @Query("assets") assets: String,
        @Query("info") itemInfo: String,
        @Query("maxItems") maxItems: Int
    ): Response<Any>

    @GET("/api/v1/ad/native")
    suspend fun getNativeAdBasic(
        @Header("Authorization") bearerToken: String,
        @Query("adUnitId") adId: String
    ): Response<Any>

    @GET("/api/v1/ad/native")
    suspend fun getNativeAd(
        @Header("Authorization") bearerToken: String,
        @Query("adUnitId") adId: String,
        @Query("assets") assets: String,
        @Query("info") itemInfo: String
    ): Response<Any>

    /**
     * Without a leading slash this path resolves relative to the base URL's path; leading-slash
     * paths replace that path.
     */
    @GET("api/v1/ad/html")
    suspend fun getAdHtml(
        @Header("Authorization") bearerToken: String,
        @Query("adUnitId") adId: String
    ): Response<Any>

    /**
     * headlineTextColor is filled from titleAppTextColor.
     */
    @GET("api/v1/ad/html")
    suspend fun getAdHtmlStyled(
        @Header("Authorization") bearerToken: String,
        @Query("adUnitId") adId: String,
        @Query("backgroundColor") backgroundColor: String,
        @Query("ctaBackgroundColor") ctaBackgroundColor: String,
        @Query("ctaTextColor") ctaTextColor: String,
        @Query("headlineTextColor") titleAppTextColor: String,
        @Query("descriptionTextColor") descriptionTextColor: String,
        @Query("maxItems") maxItems: Int
    ): Response<Any>

    /**
     * Sends no Authorization header.
     */
    @POST("/api/v1/login")
    suspend fun login(@Body data: LoginRequest): Response<Any>
}
