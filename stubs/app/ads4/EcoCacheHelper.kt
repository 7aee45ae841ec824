/* Stand-in for the in-house ad SDK's ad cache (its ad server is not rebuilt here, so it holds nothing). */
package app.ads4

object EcoCacheHelper
