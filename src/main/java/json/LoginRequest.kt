package json

/** The body of the ad service's login call (AdApi.login); nothing in the app sends one yet. */
class LoginRequest
