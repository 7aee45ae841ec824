/*
 * Reports an empty-adId failure to the session unconditionally, passing false.
 */
package login

import auth.AuthSession

suspend fun AuthSession.checkAdId() {
    notifyFailure("adId is empty", false)
}
