package login

import auth.AuthSession
import retrofit2.M_2

suspend fun AuthSession.checkApiResponse(response: M_2<*>) {
    // Only a null b reports failure; nothing is returned either way.
    if (response.b == null) {
        notifyFailure("Response null", false)
    }
}
