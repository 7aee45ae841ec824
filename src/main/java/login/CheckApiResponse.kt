/*
 * Reports a failure when a response has no body; otherwise does nothing.
 */
package login

import auth.AuthSession
import retrofit2.Response

suspend fun AuthSession.checkApiResponse(response: Response<*>) {
    if (response.body() == null) {
        notifyFailure("Response null", false)
    }
}
