package login

import auth.AuthSession

// Yields Unit while a callback is set, null otherwise.
suspend fun AuthSession.checkAuthState(isAppAuthorized: Boolean, error: String): Unit? {
    // Both branches test configLazy, so isAppAuthorized and error never affect the result.
    if (!isAppAuthorized) {
        if (configLazy != null) return Unit
    } else {
        if (configLazy != null) return Unit
    }
    return null
}
